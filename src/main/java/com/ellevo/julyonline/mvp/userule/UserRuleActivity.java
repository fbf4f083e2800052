package com.ellevo.julyonline.mvp.userule;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.BaseSwipeRefreshLayout;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.utils.ToastUtils;

/**
 * User rules: the rule text from /app/algorithm/agr, reloaded by pulling down.
 */
public class UserRuleActivity extends BaseActivity implements UserRuleContract.View {
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.rule)
    TextView textViewRule;
    @BindView(R.id.refresh)
    BaseSwipeRefreshLayout refresh;
    private UserRulePresenter presenter;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_user_rule;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setTitle(getString(R.string.title_user_rule));
        toolbar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new UserRulePresenter(this, this);
        refresh.setRefreshing(true);
        presenter.getUserRule();
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getUserRule();
            }
        });
    }

    @Override
    public void onRequestSuccess(String rule) {
        refresh.setRefreshing(false);
        textViewRule.setText(rule == null ? "" : Html.fromHtml(rule));
    }

    @Override
    public void onRequestError(String msg) {
        refresh.setRefreshing(false);
        ToastUtils.showShort(msg);
    }

    @Override
    public String getPVKey() {
        return getClass().getSimpleName();
    }

    @Override
    public String getEventID() {
        return getClass().getSimpleName();
    }
}
