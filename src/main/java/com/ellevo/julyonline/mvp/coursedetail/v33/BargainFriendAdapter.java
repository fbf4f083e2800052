/*
 * RecyclerView adapter that shows one row per BargainFriendList.ListBean. Each row has an avatar
 * loaded by Glide, a user name, and a price line whose amount is coloured by a single span created
 * in the constructor. Data comes in through addData, which must run before the list is laid out
 * because the item count reads the list directly.
 */
package com.ellevo.julyonline.mvp.coursedetail.v33;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BargainFriendList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BargainFriendAdapter extends RecyclerView.Adapter {
    private Context context;
    private ForegroundColorSpan redSpan;

    public BargainFriendAdapter(Context context) {
        this.context = context;
        // Resolved once, so every row reuses the same colour span.
        redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorFE2F2F));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bargain_list, null);
        return new FriendListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FriendListHolder friendListHolder = (FriendListHolder) holder;
        Glide.with(context).load(list.get(position).getAvatar_file()).into(friendListHolder.bargainFriendHead);
        friendListHolder.bargainFriendName.setText(list.get(position).getUser_name());
        String str = "砍掉"+list.get(position).getAmount()+"元";
        SpannableString spannableString = new SpannableString(str);
        // Colours only the amount. The span runs from index 2, after the two-character prefix, to
        // length minus 1, before the one-character suffix. For example, with an amount of 5.5 the
        // text has length 6 and characters 2 to 4 are coloured.
        spannableString.setSpan(redSpan, 2, str.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        friendListHolder.bargainFriendPrice.setText(spannableString);
    }

    class FriendListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bargain_friend_head)
        CircleImageView bargainFriendHead;
        @BindView(R.id.bargain_friend_name)
        TextView bargainFriendName;
        @BindView(R.id.bargain_friend_price)
        TextView bargainFriendPrice;

        public FriendListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private List<BargainFriendList.ListBean> list;

    /**
     * Stores the caller's list by reference and notifies nothing, so callers must refresh the
     * RecyclerView after calling it.
     */
    public void addData(List<BargainFriendList.ListBean> listBeans) {
        list = listBeans;
    }
}
