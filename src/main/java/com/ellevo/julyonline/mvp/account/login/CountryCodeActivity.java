/*
 * Builds an area-code picker from DataSource. The code list becomes grouped AreaCodeItem rows for
 * the RecyclerView and index labels for a side column. Tapping a label scans the rows for the
 * matching group head and smooth-scrolls to it; tapping a row returns its code through setResult
 * and closes. The adapter and the label handlers both read the items field, which initView fills
 * once before either is attached.
 */
package com.ellevo.julyonline.mvp.account.login;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.mvp.account.area.AreaCode;
import com.ellevo.julyonline.mvp.account.area.AreaCodeDividerDecoration;
import com.ellevo.julyonline.mvp.account.area.AreaCodeItem;
import com.ellevo.julyonline.mvp.account.area.DataSource;
import com.ellevo.julyonline.mvp.account.area.LinearLayoutManagerWithSmoothScroller;

import java.util.List;

/**
 * Area-code picker: a grouped list with a letter index; a tapped row returns result 1231 with
 * extra "code" (e.g. "+86").
 */
public class CountryCodeActivity extends BaseActivity {
    /**
     * Sent as the result code instead of RESULT_OK, so a caller must check for 1231 to find the
     * picked code.
     */
    public static final int RESULT_CODE = 1231;
    private RecyclerView rvAreaCode;
    /**
     * Built once in initView and shared by the adapter and scrollToGroup; list positions equal
     * adapter positions, which is why the index found in scrollToGroup goes straight to
     * smoothScrollToPosition.
     */
    private List<AreaCodeItem> items;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_country_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BaseToolBar toolbar = (BaseToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_country_code));
        toolbar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<AreaCode> codeList = DataSource.getAreaCodeList(this);
        items = DataSource.getAreaCodeItemList(codeList);
        rvAreaCode = (RecyclerView) findViewById(R.id.rv_area_code);
        rvAreaCode.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this));
        rvAreaCode.addItemDecoration(new AreaCodeDividerDecoration(
                new ColorDrawable(getResources().getColor(R.color.divider_area_code)), 0, 0));
        rvAreaCode.setAdapter(new AreaCodeAdapter());

        LinearLayout llIndex = (LinearLayout) findViewById(R.id.ll_index);
        // One label per entry of getIndexList; index is final so each click listener captures its
        // own label.
        for (final String index : DataSource.getIndexList(codeList)) {
            // Inflated with llIndex as parent but not attached (false), so the layout params of
            // item_area_index are built for llIndex before addView adds it.
            TextView tvIndex = (TextView) LayoutInflater.from(this).inflate(R.layout.item_area_index, llIndex, false);
            tvIndex.setText(index);
            tvIndex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToGroup(index);
                }
            });
            llIndex.addView(tvIndex);
        }
    }

    /**
     * The index shows "常" for the common group and the first letter for the others.
     */
    private void scrollToGroup(String index) {
        // Linear scan from the top: the first head row whose group name equals the label or starts
        // with it wins. A label "B" matches a head "B" by equality, but an earlier head whose name
        // begins with "B" would be picked first. With no match, nothing scrolls.
        for (int i = 0; i < items.size(); i++) {
            AreaCodeItem item = items.get(i);
            // Head rows need a non-null group name: when TextUtils.equals is false for null,
            // startsWith is called on null and throws.
            if (item.isHead() && (TextUtils.equals(item.getGroupName(), index)
                    || item.getGroupName().startsWith(index))) {
                rvAreaCode.smoothScrollToPosition(i);
                return;
            }
        }
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {

    }

    @Override
    public String getPVKey() {
        return getClass().getSimpleName();
    }

    @Override
    public String getEventID() {
        return getClass().getSimpleName();
    }

    private class AreaCodeAdapter extends RecyclerView.Adapter<AreaCodeHolder> {
        @Override
        public AreaCodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AreaCodeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_code, parent, false));
        }

        @Override
        public void onBindViewHolder(AreaCodeHolder holder, int position) {
            final AreaCodeItem item = items.get(position);
            // Holders are reused, so visibility is set both ways; only head rows show the group
            // title, giving one title per group.
            holder.tvGroup.setVisibility(item.isHead() ? View.VISIBLE : View.GONE);
            holder.tvGroup.setText(item.getGroupName());
            holder.tvArea.setText(item.data.getArea());
            holder.tvCode.setText(item.data.getCode());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extra "code" carries the row's area code string; finish() right after
                    // hands the result back to the caller.
                    setResult(RESULT_CODE, new Intent().putExtra("code", item.data.getCode()));
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Static, so it keeps no reference to the activity; the three views are looked up once per
     * holder instead of on every bind.
     */
    private static class AreaCodeHolder extends RecyclerView.ViewHolder {
        TextView tvGroup;
        TextView tvArea;
        TextView tvCode;

        AreaCodeHolder(View itemView) {
            super(itemView);
            tvGroup = (TextView) itemView.findViewById(R.id.tv_group);
            tvArea = (TextView) itemView.findViewById(R.id.tv_area);
            tvCode = (TextView) itemView.findViewById(R.id.tv_code);
        }
    }
}
