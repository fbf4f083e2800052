/*
 * Shows a list of comment rows built from DataBean entries. getView fills each row from
 * cell_comment2 with the avatar, names, date, floor number, text and like state. Each row starts
 * two click paths. The reply button opens a BottomReplyComment dialog, and a reply sent from it
 * may be put at the top of the list. The like button calls gotoZan, which toggles the like on the
 * server and then updates the row and its bean. The list methods replace, append or prepend
 * entries, then call notifyDataSetChanged so the ListView redraws from dataList.
 */
package com.ellevo.julyonline.mvp.commentelse;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.DataBean;
import com.ellevo.julyonline.api.retrofit.bean.DianZanBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.DianZanService;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.utils.dialog.BottomReplyComment;
import com.ellevo.julyonline.mvp.exercisecomment.ExerciseCommentView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentElseAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Backing list for every row; positions given to getView and stored as button tags index into
     * it, so every change must be followed by notifyDataSetChanged.
     */
    private List<DataBean> dataList = new ArrayList<>();
    private FragmentActivity activity;
    private int ques_id;
    @BindView(R.id.ib_tip_message)
    ImageButton ib_tip_message;

    public CommentElseAdapter(FragmentActivity activity, int ques_id) {
        this.activity = activity;
        this.ques_id = ques_id;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * Replaces the rows with the given list; a null or empty list leaves the current rows in place
     * rather than clearing them.
     */
    public void clearDataAndRefresh(List<DataBean> dataBeanList) {

        if (dataBeanList != null && dataBeanList.size() > 0) {
            dataList.clear();
            dataList.addAll(dataBeanList);
            notifyDataSetChanged();
        }

    }


    public void addDataAndRefresh(List<DataBean> dataBeanList) {
        if (dataBeanList != null && dataBeanList.size() > 0) {
            dataList.addAll(dataBeanList);
            notifyDataSetChanged();
        }

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.cell_comment2, parent, false);

        CircleImageView profileImage = view.findViewById(R.id.profile_image);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvReplyName = view.findViewById(R.id.tv_replyName);
        TextView tvDate = view.findViewById(R.id.tv_date);
        final ExerciseCommentView tvComment = view.findViewById(R.id.tv_comment);
        TextView tvCount = view.findViewById(R.id.tv_count);
        ImageButton ibGood = view.findViewById(R.id.ib_good);
        final TextView tv_good_count = view.findViewById(R.id.tv_good_count);
        ImageButton ibTipMessage = view.findViewById(R.id.ib_tip_message);

        //进行数据填充
        final DataBean dataBean = dataList.get(position);
        Glide.with(activity).load(dataBean.getAvatar()).dontAnimate().into(profileImage);

        tvName.setText(dataBean.getUser_name() + "");

        // A positive parent id marks this comment as a reply, so getReply() must be non-null then;
        // INVISIBLE rather than GONE keeps the space the label takes.
        if (dataBean.getParent_id() > 0) {
            tvReplyName.setVisibility(View.VISIBLE);
            tvReplyName.setText("回复 " + dataBean.getReply().getReply_name());
        } else {
            tvReplyName.setVisibility(View.INVISIBLE);
        }

        tvDate.setText(dataBean.getAdd_at() + "");
        // Image level 6 shows the unliked state and level 1 the liked state; gotoZan sets the same
        // two levels when the server answers.
        if (dataBean.getIs_like() == 0) {
            ibGood.setImageLevel(6);
        } else {
            ibGood.setImageLevel(1);
        }

        tv_good_count.setText(dataBean.getLike_num() + "");

        tvCount.setText(dataBean.getStorey() + "楼");


        tvComment.setCommentText(dataBean.getContent());


        // The row position is stored as the tag so the shared onClick can find its DataBean; e.g.
        // the third row gets tag 2 and onClick reads dataList.get(2).
        ibTipMessage.setOnClickListener(this);
        ibTipMessage.setTag(position);

        ibGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageButton imageButton = (ImageButton) view;


                gotoZan(dataBean, imageButton, tv_good_count);


            }
        });
        return view;
    }


    @Override
    public void onClick(View v) {

        int position = (int) v.getTag();
        DataBean dataBean = dataList.get(position);
        // The dialog gets the question id, the id of the comment being replied to, and "@" plus
        // that user's name.
        BottomReplyComment comment = new BottomReplyComment(activity, ques_id, dataBean.getId(), "@" + dataBean.getUser_name()).build().setOutsideTouchEnabled(true);
        comment.show();

        comment.setListener(new BottomReplyComment.onSendCommitClickListener() {
            @Override
            public void onSendCommit(DataBean dataBean) {

                //仅当 pageSize 为 1 时把新回复插入到列表顶部
                int pageSize = ((CommentElseActivity) activity).getPageSize();

                // The activity passed to the constructor must be a CommentElseActivity, or the
                // cast above throws ClassCastException when a reply is sent.
                if (pageSize == 1) {

                    insertDataAndRefresh(dataBean);
                    notifyDataSetChanged();

                }

            }
        });
    }

    /**
     * Unlike addDataAndRefresh, an empty list is still accepted and triggers a redraw; only null
     * is ignored.
     */
    public void addDataAndRefreshed(List<DataBean> list) {


        if (list != null) {
            dataList.addAll(list);

            notifyDataSetChanged();
        }

    }


    /**
     * Sends the like request for this comment id and, on reply, updates the button level, the
     * bean's is_like and the count text together, so a row rebuilt later shows the same state.
     */
    public void gotoZan(final DataBean dataBean, final ImageButton likeButton, final TextView tv_good_count) {


        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(DianZanService.class)
                .gotoZan(dataBean.getId(), 1)
                .compose(RetrofitUtils.<DianZanBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<DianZanBean>(activity) {
                    @Override
                    public void onSuccess(DianZanBean dianZanBean) {

                        // State 1 means the comment is now liked. The count is read back from the
                        // TextView, so "3" becomes "4" here and "2" in the other branch; the text
                        // must hold a plain integer or parseInt throws.
                        if (dianZanBean.getState() == 1) {
                            likeButton.setImageLevel(1);
                            dataBean.setIs_like(1);
                            tv_good_count.setText((Integer.parseInt(tv_good_count.getText().toString().trim()) + 1) + "");


                        } else {
                            likeButton.setImageLevel(6);
                            dataBean.setIs_like(0);

                            tv_good_count.setText((Integer.parseInt(tv_good_count.getText().toString().trim()) - 1) + "");


                        }

                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        ToastUtils.showShort("网络不可用");
                    }
                });
    }


    /**
     * Existing rows shift down by one, and their position tags are reset when getView rebuilds
     * them.
     */
    public void insertDataAndRefresh(DataBean dataBean) {


        dataList.add(0, dataBean);

        notifyDataSetChanged();
    }
}
