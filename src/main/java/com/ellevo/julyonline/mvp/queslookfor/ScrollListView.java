/*
 * Builds a question-bank page in code: a header with the collection count (plus the wrong-answer
 * count in written-exercise mode), then one row per category in an order taken from a
 * shared-preferences helper. The mode passed to initView is stored by addHeaderView and then
 * decides row order, which screen a click opens and which observer updates apply. Each click first
 * checks login and opens the login screen when the user is logged out. Rows carry their category
 * bean as a tag, which handleStatus and update read back to find a row by kp_id and change its
 * highlight, done count or the header collection count in place, without rebuilding.
 */
package com.ellevo.julyonline.mvp.queslookfor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.bean.BackInfoBean;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.exercisecomment.QuestionObserve;
import com.ellevo.julyonline.mvp.exercisecomment.QusetionObservable;
import com.ellevo.julyonline.mvp.queslookcollec.QuesLookCollecActivity;
import com.ellevo.julyonline.mvp.queslookforlist.QuesLookforListActivity;
import com.ellevo.julyonline.mvp.queslookforlist.SharedPreferencesHelper;
import com.ellevo.julyonline.mvp.smallcollec.SmallCollecActivity;
import com.ellevo.julyonline.mvp.smallerror.WrittenErrorListActivity;
import com.ellevo.julyonline.mvp.smallpractise.SmallPractiseActivity;

import java.util.List;

public class ScrollListView extends ScrollView implements View.OnClickListener, QuestionObserve {
    /**
     * The interview mode: the header says "面试收藏", the wrong-answer row is hidden, and rows are
     * ordered by getBigData.
     */
    public static final int TYPE_QUES_LOOKFOR = 1;
    /**
     * The written-exercise mode: the header says "笔试收藏" and shows the wrong-answer count, and rows
     * are ordered by getCellData.
     */
    public static final int TYPE_QUES_LOOKEXERCISE= 2;

    private Context context;
    private LinearLayout ll_content;
    private LinearLayout ll_multip;
    /**
     * Stays 0 until initView runs addHeaderView, so before that every mode check in onClick,
     * update and setWrongNum fails to match.
     */
    private int type;

    /**
     * Header views, which are null until initView has inflated the header.
     */
    LinearLayout ll_error;
    TextView tv_collec;
    TextView tv_collecMore;
    TextView tv_errowMore;
    TextView tv_errow;

    public ScrollListView(Context context) {
        // Unlike the XML constructor, this one does not register with the question observable.
        super(context);
        this.context = context;
    }

    /**
     * Only this constructor registers with the question observable. Views inflated from XML get
     * update callbacks; views built in code do not. The view unregisters when it leaves its
     * window, as its page inflates a new one each time it is shown again.
     */
    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        QusetionObservable.getInstance().addobserve(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        QusetionObservable.getInstance().removeObserve(this);
        super.onDetachedFromWindow();
    }

    /**
     * Throws away all existing content and rebuilds it. quesEntity and its info must be non-null,
     * because both the header and the rows read from them.
     */
    public void initView(int type, QuesEntity quesEntity) {
        removeAllViews();
        ll_content = new LinearLayout(context);
        ll_content.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(ll_content, layoutParams);
        // Must run before addContentMultipView, because addHeaderView is the call that stores
        // type, and the row ordering reads it.
        addHeaderView(type, quesEntity);

        ll_multip = new LinearLayout(context);
        ll_multip.setOrientation(LinearLayout.VERTICAL);
        ll_content.addView(ll_multip, layoutParams);

        addContentMultipView(quesEntity.getInfo().getCategory());

        View view = new View(context);

        // A blank spacer 30dp tall closes the content below the last row.
        ll_content.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 30)));
    }

    /**
     * A null or empty list adds no rows. The early return also keeps the last-element lookup below
     * from failing on an empty list.
     */
    private void addContentMultipView(List<QuesEntity.InfoBean.CategoryBean> list) {
        if(list == null) {
            return;
        }
        if(list.size() == 0) {
            return;
        }
        // 数据重新排序
        if(type == ScrollListView.TYPE_QUES_LOOKEXERCISE) {
            // Written-exercise mode replaces the list with whatever getCellData returns. With type
            // 0, the server order is kept.
            list = SharedPreferencesHelper.getInstance().getCellData(list);
        }else if (type == ScrollListView.TYPE_QUES_LOOKFOR){
            list = SharedPreferencesHelper.getInstance().getBigData(list);
        }
        // Rows are compared by kp_id, not position, so every row sharing the last element's kp_id
        // gets the end divider.
        int lastCid = list.get(list.size() - 1).getKp_id();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for(QuesEntity.InfoBean.CategoryBean categoryBean : list) {
            // ll_content is passed only as the parent that supplies layout params; the row is
            // attached to ll_multip further down.
            LinearLayout ll_item = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.cell_ques_small, ll_content, false);
            TextView tv_name = ll_item.findViewById(R.id.tv_name);
            TextView tv_new = ll_item.findViewById(R.id.tv_new);
            TextView tv_lastsee = ll_item.findViewById(R.id.tv_lastsee);
            TextView tv_next = ll_item.findViewById(R.id.tv_next);
            TextView tv_total = ll_item.findViewById(R.id.tv_total);
            View view_divider = ll_item.findViewById(R.id.view_divider);
            View end_divider = ll_item.findViewById(R.id.end_divider);

            // The else branch leaves the name color as the layout sets it, which works only
            // because each row is freshly inflated.
            if(categoryBean.getIs_cate() == 1) {
                tv_name.setTextColor(Color.parseColor("#0099FF"));
                tv_lastsee.setVisibility(View.VISIBLE);
            } else {
                tv_lastsee.setVisibility(View.INVISIBLE);
            }
            if(categoryBean.isNew()) {
                tv_new.setVisibility(View.VISIBLE);
            } else {
                tv_new.setVisibility(View.GONE);
            }
            tv_name.setText(categoryBean.getKp_name());
            tv_total.setText("/" + categoryBean.getQues_num() + "题");
            tv_next.setText(categoryBean.getIs_done() + "");
            // The tag is the only link from a row view back to its bean; onClick, handleStatus and
            // update all cast it back.
            ll_item.setTag(categoryBean);
            ll_item.setOnClickListener(this);
            // 末尾item 分割线换色
            if (lastCid == categoryBean.getKp_id()) {
                view_divider.setVisibility(GONE);
                end_divider.setVisibility(VISIBLE);
            } else {
                view_divider.setVisibility(VISIBLE);
                end_divider.setVisibility(GONE);
            }

            ll_multip.addView(ll_item, layoutParams);
        }
    }

    private void addHeaderView(int type, QuesEntity quesEntity) {
        // Storing the mode here is a side effect the rest of the class depends on.
        this.type = type;
        View view = View.inflate(context, R.layout.header_small, null);
        tv_collec = view.findViewById(R.id.tv_collec);
        tv_collecMore = view.findViewById(R.id.tv_collecMore);
        tv_errow = view.findViewById(R.id.tv_errow);
        tv_errowMore = view.findViewById(R.id.tv_errowMore);
        ll_error = view.findViewById(R.id.ll_error);

        tv_collec.setOnClickListener(this);
        tv_collecMore.setOnClickListener(this);
        tv_errow.setOnClickListener(this);
        tv_errowMore.setOnClickListener(this);
        // For example, 12 collected gives "12题"; update later recovers the 12 by dropping the last
        // character.
        tv_collecMore.setText(quesEntity.getInfo().getCollection() +"题");
        if(type == ScrollListView.TYPE_QUES_LOOKFOR) {
            tv_collec.setText("面试收藏");
            // The wrong-answer row is hidden in interview mode, so setWrongNum also skips this
            // mode.
            ll_error.setVisibility(GONE);
        }else if (type == ScrollListView.TYPE_QUES_LOOKEXERCISE) {
            tv_collec.setText("笔试收藏");
            tv_errowMore.setText(quesEntity.getInfo().getWrong() +"题");
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ll_content.addView(view, layoutParams);
    }

    @Override
    public void onClick(View v) {
        // A click is routed by view id: the header collection views, the header wrong-answer
        // views, or a category row.
        if(v.getId() == R.id.tv_collec || v.getId() == R.id.tv_collecMore) {
            // When logged out, only the login screen opens; the collection screen is not opened
            // afterwards.
            if(MyTokenKeeper.isLogin()) {
                if(type == ScrollListView.TYPE_QUES_LOOKEXERCISE) {
                    Intent intent = new Intent(getContext(), SmallCollecActivity.class);
                    context.startActivity(intent);
                }else if (type == ScrollListView.TYPE_QUES_LOOKFOR) {
                    Intent intent = new Intent(getContext(), QuesLookCollecActivity.class);
                    context.startActivity(intent);
                }
            }else{
                context.startActivity(new Intent(context, LoginQuickActivity.class));
            }
        }else if(v.getId() == R.id.tv_errow || v.getId() == R.id.tv_errowMore) {
            if(MyTokenKeeper.isLogin()) {
                Intent intent = new Intent(getContext(), WrittenErrorListActivity.class);
                context.startActivity(intent);
            }else{
                context.startActivity(new Intent(context, LoginQuickActivity.class));
            }
        }else if(v.getId() == R.id.ll_item) {
            // init data
            QuesEntity.InfoBean.CategoryBean categoryBean = (QuesEntity.InfoBean.CategoryBean) v.getTag();
            // The bean comes from the row's tag set in addContentMultipView. The highlight is
            // moved to this row before the next screen opens.
            if(MyTokenKeeper.isLogin()) {
                // handle dealWithStatus
                handleStatus(categoryBean);

                // go into next item
                Intent intent = null;
                // The bean travels under a different extra key per mode: "practise" for exercise
                // and "data" for interview.
                if(type == ScrollListView.TYPE_QUES_LOOKEXERCISE) {
                    intent = new Intent(getContext(), SmallPractiseActivity.class);
                    intent.putExtra("practise", categoryBean);
                }else if (type == ScrollListView.TYPE_QUES_LOOKFOR){
                    intent = new Intent(getContext(), QuesLookforListActivity.class);
                    intent.putExtra("data", categoryBean);
                }
                getContext().startActivity(intent);
            }else{
                //去登录界面
                getContext().startActivity(new Intent(getContext(), LoginQuickActivity.class));
            }
        }
    }

    /**
     * 功能 处理状态
     */
    private void handleStatus(QuesEntity.InfoBean.CategoryBean categoryBean) {
        // Finds each row's views by child position, so it depends on cell_ques_small keeping a
        // LinearLayout first with name at 0, last-seen at 2 and done count at 3. Reordering that
        // layout breaks these casts. For example, with rows of kp_id 3, 7 and 9, clicking 7 turns
        // 7 blue with its marker shown, and greys 3 and 9 with their markers hidden.
        for(int a = 0; a < ll_multip.getChildCount(); a++) {
            LinearLayout ll_item = (LinearLayout) ll_multip.getChildAt(a);
            LinearLayout ll_content = (LinearLayout) ll_item.getChildAt(0);
            TextView tv_name = (TextView) ll_content.getChildAt(0);
            TextView tv_lastsee = (TextView) ll_content.getChildAt(2);
            TextView tv_next = (TextView) ll_content.getChildAt(3);
            QuesEntity.InfoBean.CategoryBean categoryBean1 = (QuesEntity.InfoBean.CategoryBean) ll_item.getTag();
            if(categoryBean1.getKp_id() == categoryBean.getKp_id()) {
                tv_name.setTextColor(Color.parseColor("#0099FF"));
                tv_lastsee.setVisibility(View.VISIBLE);
            } else {
                tv_name.setTextColor(Color.parseColor("#333333"));
                tv_lastsee.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void update(BackInfoBean bean, int type) {
        // Events for the other mode, or any event arriving before initView sets type, are ignored
        // here.
        if(type == this.type && type == TYPE_QUES_LOOKFOR){
            String readed = tv_collecMore.getText().toString().trim();
            // Parses the header text back into a number, for example "12题" becomes 12. This throws
            // if the text is not digits followed by one character.
            int readedInt = Integer.parseInt(readed.substring(0,readed.length()-1));
            // Events coming from a collection screen change nothing here.
            if(!bean.isFromCollec()) {
                for(int a = 0; a < ll_multip.getChildCount(); a++) {
                    LinearLayout ll_item = (LinearLayout) ll_multip.getChildAt(a);
                    LinearLayout ll_content = (LinearLayout) ll_item.getChildAt(0);
                    TextView tv_name = (TextView) ll_content.getChildAt(0);
                    TextView tv_lastsee = (TextView) ll_content.getChildAt(2);
                    TextView tv_next = (TextView) ll_content.getChildAt(3);
                    QuesEntity.InfoBean.CategoryBean categoryBean1 = (QuesEntity.InfoBean.CategoryBean) ll_item.getTag();
                    if(bean.getKp_id() == categoryBean1.getKp_id()) {
                        int collNumInt = bean.getDoneNum();
                        int collNumExtrainInt = bean.getCollNumExtra();
                        // The count is read once before the loop, so a matching row sets the total
                        // and does not add to it. For example, 12 plus a collNumExtra of 2 gives
                        // "14题".
                        tv_collecMore.setText((readedInt + collNumExtrainInt) + "题");
                    }
                }
            }
        }
        if(type == this.type && type == TYPE_QUES_LOOKEXERCISE){
            String readed = tv_collecMore.getText().toString().trim();
            int readedInt = Integer.parseInt(readed.substring(0,readed.length()-1));
            int collNumExtrainInt = bean.getCollNumExtra();
            if(!bean.isFromCollec()) {
                for(int a = 0; a < ll_multip.getChildCount(); a++) {
                    LinearLayout ll_item = (LinearLayout) ll_multip.getChildAt(a);
                    LinearLayout ll_content = (LinearLayout) ll_item.getChildAt(0);
                    TextView tv_name = (TextView) ll_content.getChildAt(0);
                    TextView tv_lastsee = (TextView) ll_content.getChildAt(2);
                    TextView tv_next = (TextView) ll_content.getChildAt(3);
                    QuesEntity.InfoBean.CategoryBean categoryBean1 = (QuesEntity.InfoBean.CategoryBean) ll_item.getTag();
                    if(bean.getKp_id() == categoryBean1.getKp_id()) {
                        // The row's shown done count rises by doneNum but never exceeds ques_num.
                        // For example, 18 plus 5 with a total of 20 becomes 23, which is capped to
                        // 20.
                        int nextInt = Integer.parseInt(tv_next.getText().toString()) + bean.getDoneNum();
                        int totalInt = categoryBean1.getQues_num();
                        if(nextInt >= totalInt) {
                            nextInt = totalInt;
                        }
                        tv_next.setText(nextInt + "");
                        // The last-seen marker moves to the updated row and is hidden on every
                        // other row.
                        tv_lastsee.setVisibility(View.VISIBLE);
                    }else{
                        tv_lastsee.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    public void setWrongNum(int wrongNum) {
        // Only written-exercise mode shows the wrong-answer row. For example, 3 gives "3题".
        if(type == TYPE_QUES_LOOKEXERCISE) {
            tv_errowMore.setText(wrongNum+"题");
        }
    }
}
