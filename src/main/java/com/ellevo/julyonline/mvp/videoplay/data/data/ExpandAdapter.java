/*
 * Adapts a list of VideoDataBean folders to an ExpandableListView: each bean is a group named by
 * its dir_name, and its files are the children. Group rows show a lock when auth is not 1 and an
 * up or down arrow otherwise, while child rows color previewable files blue. Tapping a child
 * checks login, then the group's auth, then the file extension. It opens PdfActivity for PDFs and
 * PicActivity for images, and shows a toast for any other type.
 */
package com.ellevo.julyonline.mvp.videoplay.data.data;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoDataBean;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;

import java.util.List;

public class ExpandAdapter extends BaseExpandableListAdapter {
    List<VideoDataBean> videoList;

    public ExpandAdapter(List<VideoDataBean> videoList) {
        this.videoList = videoList;
    }

    @Override
    public int getGroupCount() {
        return videoList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's getFiles() list must be non-null, since its size is read directly.
        return videoList.get(groupPosition).getFiles().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_group, parent, false);
        TextView textView = (TextView) convertView.findViewById(R.id.groupName);
        ImageView iv_lock = (ImageView) convertView.findViewById(R.id.iv_lock);
        ImageView iv_indicator = (ImageView) convertView.findViewById(R.id.iv_indicator);
        textView.setText("" + videoList.get(groupPosition).getDir_name());
        // auth 1 shows the expand arrow and hides the lock; any other value shows the lock
        // instead.
        if (videoList.get(groupPosition).getAuth() == 1) {
            iv_lock.setVisibility(View.GONE);
            iv_indicator.setVisibility(View.VISIBLE);
        } else {
            iv_lock.setVisibility(View.VISIBLE);
            iv_indicator.setVisibility(View.GONE);
        }
        if (isExpanded) {
            iv_indicator.setImageResource(R.drawable.expand_up);
        } else {
            iv_indicator.setImageResource(R.drawable.expand_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_child, parent, false);
        TextView textView = (TextView) convertView.findViewById(R.id.childName);
        String file_name = videoList.get(groupPosition).getFiles().get(childPosition).getFile_name();
        textView.setText("" + file_name);
        String path = videoList.get(groupPosition).getFiles().get(childPosition).getPath();
        // Extension matching is case-sensitive, so "a.pdf" is blue and "a.PDF" is grey; a null or
        // empty path leaves the layout's default color.
        if (!TextUtils.isEmpty(path)) {
            if (path.endsWith(".pdf") || path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".jpeg")) {
                textView.setTextColor(Color.parseColor("#0099FF"));
            } else {
                textView.setTextColor(Color.parseColor("#333333"));
            }
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is always sent to LoginQuickActivity, whatever the
                // file. A logged-in tap on an empty path does nothing.
                if (MyTokenKeeper.isLogin()) {
                    if (!TextUtils.isEmpty(path)) {
                        // Only auth 0 is refused here; other values that are not 1 pass, although
                        // onGroupClick keeps such groups from expanding.
                        if (videoList.get(groupPosition).getAuth() == 0) {
                            ToastUtils.showShort("~没有权限查看~");
                        } else {
                            if (path.endsWith(".pdf")) {
                                Intent intent = new Intent(parent.getContext(), PdfActivity.class);
                                // PdfActivity reads the "path" and "name" extras to download the
                                // document and title it.
                                intent.putExtra("path", path);
                                intent.putExtra("name", file_name);
                                parent.getContext().startActivity(intent);
                            } else if (path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".jpeg")) {
                                Intent intent = new Intent(parent.getContext(), PicActivity.class);
                                intent.putExtra("path", path);
                                intent.putExtra("name", file_name);
                                parent.getContext().startActivity(intent);
                                ((Activity) parent.getContext()).overridePendingTransition(R.anim.bottom_sheet_dialog_in, R.anim.bottom_sheet_dialog_out);

                            } else {
                                // Any other extension, for example .docx, only gets a toast saying
                                // preview is not supported and pointing to the PC page.
                                ToastUtils.showShort("不支持预览,请到PC端播放页下载");
                            }
                        }
                    }
                } else {
                    Intent intent = new Intent(parent.getContext(), LoginQuickActivity.class);
                    parent.getContext().startActivity(intent);
                }

            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
