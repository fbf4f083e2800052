/*
 * List adapter for ZanPageBean rows. Each row shows an avatar loaded with Glide, a time, a user
 * name and comment text. The adapter keeps its own list, filled from the constructor's list and
 * extended by addDataAndRefreshed for later pages.
 */
package com.ellevo.julyonline.mvp.zanpage;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.ZanPageBean;
import com.ellevo.julyonline.mvp.commentpage.common.CommentView2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ZanPageAdapter extends BaseAdapter {
    /**
     * The adapter owns this list; the caller's elements are copied in, so later changes to the
     * caller's list are not seen here.
     */
    private List<ZanPageBean> data = new ArrayList<>();
    private FragmentActivity activity;

    public ZanPageAdapter(ZanPageActivity activity, List<ZanPageBean> result) {
        this.activity = activity;
        // result must not be null, because addAll is called on it directly.
        data.addAll(result);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not used.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_zanpage, parent, false);
        CircleImageView profileImage = view.findViewById(R.id.profile_image);
        TextView tv_time = view.findViewById(R.id.tv_time);
        TextView tv_name = view.findViewById(R.id.tv_name);
        CommentView2 tv_comment = view.findViewById(R.id.tv_comment);

        ZanPageBean bean = data.get(position);

        // Glide is tied to the activity's lifecycle, and dontAnimate shows the avatar without a
        // fade.
        Glide.with(activity)
                .load(bean.getAvatar())
                .dontAnimate()
                .into(profileImage);


        tv_time.setText(bean.getAdd_time());
        tv_name.setText(bean.getUser_name());
        tv_comment.setCommentText(bean.getContent());
        return view;
    }

    public void addDataAndRefreshed(List<ZanPageBean> result) {
        // A null or empty page changes nothing and does not redraw the list; otherwise rows are
        // appended after the existing ones.
        if (result != null && result.size() > 0) {
            data.addAll(result);
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
