/*
 * Builds a vertical list of notice rows directly as child views, one cell_sixin layout per notice,
 * and appends each given list in reverse order. A row's date label is hidden when its first five
 * characters match those of the row added just before it. previousDate carries that comparison
 * across addData calls.
 */
package com.ellevo.julyonline.mvp.sixin;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.OfficalNotifyBean;

import java.util.List;

public class MySiXinView extends LinearLayout {
    private Context context;

    /**
     * Key of the last row that showed its date; it starts empty, so the first row always shows its
     * date.
     */
    private String previousDate = "";

    public MySiXinView(Context context) {
        super(context);

    }

    public MySiXinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        setOrientation(VERTICAL);
    }

    public MySiXinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addData(List<OfficalNotifyBean> list) {

        // addData needs an instance built with the two-argument constructor, the only one that
        // assigns context.
        if (list != null && list.size() != 0) {
            for (int i = list.size() - 1; i >= 0; i--) {
                inflateViewAndData(list.get(i));
            }

        }
    }

    private void inflateViewAndData(OfficalNotifyBean officalNotifyBean) {
        View child = LayoutInflater.from(context).inflate(R.layout.cell_sixin, this, false);
        NotifySiXinView notifySiXinView = (NotifySiXinView) child.findViewById(R.id.notifySiXinView);
        TextView tv_date = (TextView) child.findViewById(R.id.tv_date);
        notifySiXinView.setText(officalNotifyBean.getMessage());
        // add_time must have at least 16 characters or substring throws; the label shows
        // characters 5 through 15.
        String date = officalNotifyBean.getAdd_time().substring(5, 16);

        tv_date.setText(date);

        // Only the first row in a run of equal keys shows its date: keys "A", "A", "B" give
        // visible, hidden, visible.
        if (date.substring(0, 5).equals(previousDate)) {
            tv_date.setVisibility(GONE);
        } else {
            tv_date.setVisibility(VISIBLE);
            previousDate = date.substring(0, 5);

        }
        addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    }
}
