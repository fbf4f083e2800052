/*
 * Receives Umeng push messages, parses the JSON "body" extra into a UMessage and reads its extra
 * map. The "after_type" value picks the activity a tap opens, and the matching id or url is copied
 * into that intent. The "title" extra is stored in a field that showNotifications reads, so
 * onMessage must set it before calling. The tap opens MainActivity first, with the target screen
 * on top of it. An exception before showNotifications, such as an unknown type or a non-numeric
 * id, is swallowed and no notification appears.
 */
package com.ellevo.julyonline;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;

import com.ellevo.julyonline.cclive.PcLivePlayActivity;
import com.ellevo.julyonline.mvp.commentpage.CommentPageActivity;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.main.MainActivity;
import com.ellevo.julyonline.mvp.sixin.SiXingActivity;
import com.ellevo.julyonline.mvp.sixin.WebLinkActivity;
import com.ellevo.julyonline.mvp.zanpage.ZanPageActivity;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONObject;

public class UmPushService extends UmengMessageService {
    /**
     * Every onMessage call overwrites both fields, and they carry its values into
     * showNotifications, where contentTitle becomes the notification title.
     */
    private String messageType = "";
    private String contentTitle = "";

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            String message = intent.getStringExtra("body");
            UMessage msg = null;
            JSONObject jsonObject = new JSONObject(message);
            msg = new UMessage(jsonObject);

            //消息对象
            Map<String, String> map = msg.extra;
            //响应类
            Intent clickIntent = new Intent();

            // Without extras there is no type to route on, so the message is dropped without a
            // notification.
            if(map == null)
                return;
            //获取消息类型和消息标题
            messageType = map.get("after_type");
            // A missing "after_type" leaves messageType null, so the first equals check throws and
            // the empty catch drops the message.
            contentTitle = map.get("title");


            //根据不同的消息类型跳转不同的页面
            if (messageType.equals("go_url")) {
                clickIntent.setClass(context, WebLinkActivity.class);
                clickIntent.putExtra("url",map.get("url"));
            } else if (messageType.equals("go_reply")) {
                clickIntent.setClass(context, CommentPageActivity.class);
                // Integer.parseInt throws on a missing or non-numeric id, for example "abc", and
                // the empty catch swallows it.
                clickIntent.putExtra("comment_id",Integer.parseInt(map.get("comment_id")));
            } else if (messageType.equals("go_thumbup")) {
                clickIntent.setClass(context, ZanPageActivity.class);
                clickIntent.putExtra("thumbup_id", map.get("thumbup_id"));
            } else if (messageType.equals("go_course")) {
                clickIntent.setClass(context, CourseDetailV33Activity.class);
                clickIntent.putExtra("course_id",Integer.parseInt(map.get("course_id")));
            } else if (messageType.equals("go_messsage")) {
                clickIntent.setClass(context, SiXingActivity.class);
                clickIntent.putExtra("message_id",Integer.parseInt(map.get("message_id")));
            } else if(messageType.equals("go_live")){
                clickIntent.setClass(context, PcLivePlayActivity.class);
                clickIntent.putExtra("roome_id",map.get("room_id"));
            } else {
                // An unknown type is turned into an exception, so the catch below skips both the
                // notification and the click tracking.
                throw new RuntimeException("~不存在的推送类型~");
            }

            // The intent is started from a service context rather than an activity, which Android
            // only allows with FLAG_ACTIVITY_NEW_TASK.
            clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            showNotifications(context, msg,clickIntent);
            //数据统计
            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);

        } catch (Exception e) {
        }

    }

    /**
     * Uses the stored contentTitle as the title and msg.custom as the text, and opens MainActivity
     * and then clickIntent when tapped.
     */
    public void showNotifications(Context context, UMessage msg, Intent clickIntent) {
        //创建通知栏管理工具
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //创建通知栏建造器
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setContentTitle(contentTitle)//设置通知栏标题
                .setContentText(msg.custom)//设置通知栏显示内容
                .setWhen(0)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setColor(Color.parseColor("#41b5ea"))
                .setDefaults(Notification.DEFAULT_ALL)//三色灯提醒，震动提醒，声音提醒
                .setAutoCancel(true);//设置点击通知消息实现自动消失

        // The current time in milliseconds, cut to an int, is the notification id, so each message
        // posts a new entry instead of replacing the last one. Two messages in the same
        // millisecond would share an id.
        int notifyId = (int) System.currentTimeMillis();
        //点击后先放入主页面，再打开目标页面
        PendingIntent pendingIntent = PendingIntent.getActivities(context, notifyId, new Intent[]{new Intent(context,MainActivity.class),clickIntent},PendingIntent.FLAG_UPDATE_CURRENT);
        // Each notification uses its own id as the request code, so its extras are kept apart
        // from those of other notifications of the same type.
        builder.setContentIntent(pendingIntent);
        //创建通知并显示
        notificationManager.notify(notifyId, builder.build());
    }
}
