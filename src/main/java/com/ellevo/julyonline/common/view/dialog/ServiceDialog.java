/*
 * Shows a bottom-anchored, screen-wide dialog that lists service strings in a vertical
 * RecyclerView and has a close view. The constructor inflates and binds the layout, so the views
 * are ready as soon as the dialog exists. Call setServiceData afterwards to fill the list; the
 * close view dismisses the dialog through the bound click handler.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.mvp.coursedetail.v33.ServiceAdapter;

import java.util.List;

public class ServiceDialog extends Dialog {


    @BindView(R.id.service_list)
    RecyclerView serviceList;
    @BindView(R.id.service_close)
    TextView serviceClose;
    @BindView(R.id.ll_service)
    LinearLayout llService;

    public ServiceDialog(Context context, int themeResId) {
        // themeResId goes straight to Dialog. initView runs here, so the bound fields are set once
        // construction returns.
        super(context, themeResId);
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_service, null);
        // Binds against the inflated view rather than the window, because the dialog's content has
        // not been set yet.
        ButterKnife.bind(this, contentView);

        // The cast requires ll_service to sit inside a LinearLayout. Setting its width to the
        // screen width makes the sheet span the display.
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) llService.getLayoutParams();
        llParams.width = MobileInfo.getScreenWidth();
        llService.setLayoutParams(llParams);

        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Taps outside the dialog do not dismiss it, so the close view or the back key is the way
        // out.
        setCanceledOnTouchOutside(false);
        window.setAttributes(params);
        onWindowAttributesChanged(params);


    }

    public void setServiceData(List<String> listService){
        // A null or empty list leaves the RecyclerView untouched, so any adapter from an earlier
        // call stays on screen.
        if (listService != null && listService.size()>0){
            serviceList.setLayoutManager(new LinearLayoutManager(getContext()));
            ServiceAdapter adapter = new ServiceAdapter(getContext(),listService);
            serviceList.setAdapter(adapter);
        }

    }

    @OnClick(R.id.service_close)
    public void onViewClicked() {
        this.dismiss();
    }
}
