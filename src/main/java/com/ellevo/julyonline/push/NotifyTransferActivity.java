/*
 * Routes a tapped push notification to MainActivity. On resume it reads a target type and value
 * from the launching intent, wraps them in a PushDataBean, starts MainActivity and posts the bean
 * as a sticky EventBus event. It handles two shapes: a URI containing "jump_ellevo", which is
 * parsed by hand, and a URI containing "oppo", which is read from the extras.
 */
package com.ellevo.julyonline.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.utils.BadgeNumberUtils;
import com.ellevo.julyonline.mvp.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

public class NotifyTransferActivity extends Activity {
    private String after_type;
    private String value;
    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent(); // 获取已有的intent对象
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent is flattened to its intent: URI form. In that form the extras section begins
        // at '#', so the parsing below treats the first '#' after a value as that value's end.
        String notifyUri = intent.toUri(Intent.URI_INTENT_SCHEME); // 获取intent里面的参数对：

        if (TextUtils.isEmpty(notifyUri)) {
            return;
        }

        if (!TextUtils.isEmpty(notifyUri)&&notifyUri.contains("jump_ellevo")) {
            Log.e("pushtag","notifyUri: "+notifyUri);
            try {
                int typeEnd = notifyUri.lastIndexOf("#");
                // Adding 11 skips the 11 characters of "after_type=". Example: with
                // …after_type=course&value=12#Intent;…, after_type is "course" (cut at the first
                // '&'). valueEquals then finds the '=' of "value=", and value becomes "12" (cut at
                // the next '#').
                int typeStart = notifyUri.indexOf("after_type=") + 11;
                if (notifyUri.contains("&")) {
                    typeEnd = notifyUri.indexOf("&", 0);
                }
                after_type = notifyUri.substring(typeStart, typeEnd);
                int valueEquals = notifyUri.indexOf("=", typeEnd);
                // With a badge, value runs up to the last '&', and the count lies between "badge="
                // and the next '#'. For example, …&value=12&badge=3#Intent… gives value "12" and a
                // badge of 3.
                if (notifyUri.contains("badge")){
                    value = notifyUri.substring(valueEquals + 1, notifyUri.lastIndexOf("&"));
                    int badgeStart=notifyUri.indexOf("badge=") + 6;
                    int badgeEnd=notifyUri.indexOf("#",badgeStart);
                    // An out-of-range substring or a non-numeric badge throws and drops into the
                    // catch below, which replaces both fields.
                    BadgeNumberUtils.addNumShortCut(this,true,Integer.parseInt(notifyUri.substring(badgeStart,badgeEnd)),false);

                }else {
                    value = notifyUri.substring(valueEquals + 1, notifyUri.indexOf("#", valueEquals));
                }
            } catch (Exception e) {
                after_type = "main";//解析失败时默认去首页
                value = "";
            }
        }else if (!TextUtils.isEmpty(notifyUri)&&notifyUri.contains("oppo")){
            // In this shape the target comes from the "after_type" and "after_value" extras.
            // Without extras, both fields keep their previous values.
            Bundle bundle = getIntent().getExtras();
            String content = "";
            if (bundle != null) {
                content = (String) bundle.get("action_parameters");
                if (bundle != null) {
                    after_type = bundle.getString("after_type");
                    value = bundle.getString("after_value");
                }
            }
        }

        // If neither branch set them, the fields still hold what an earlier onResume stored, or
        // null on the first run.
        PushDataBean pushData = new PushDataBean();
        pushData.setAfter_type(after_type);
        pushData.setValue(value);


        Intent intent2 = new Intent(NotifyTransferActivity.this,MainActivity.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent2);
        // The event is posted sticky, so MainActivity still receives it if it registers with
        // EventBus only after being started above.
        EventBus.getDefault().postSticky(new Event<PushDataBean>(MainActivity.PUSH_EVENT_CODE,pushData));
    }


}
