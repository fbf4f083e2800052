/*
 * Shows a dialog anchored to the bottom of the screen that holds a grid of numbered question cells
 * built from a QuesListEntity. It marks answered questions and the current one, and reports taps
 * to a listener. The constructor only captures the default display. build creates the Dialog,
 * inflates the layout, sizes it from the display and attaches the inner Adapter, so build must run
 * before show, dismiss, setCurrent or setOutsideTouchEnabled, which all use the dialog or adapter
 * it creates. The Adapter reads the outer fields bottomDataList and current directly, so
 * setCurrent changes the highlight by updating current and asking the grid to redraw.
 */
package com.ellevo.julyonline.mvp.QuesLookDetail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.QuesListEntity;

public class BottomShiftDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private Display display;
    private Adapter adapter;
    private Window window;
    private TextView tv_close;
    private GridView grid_content;
    private OnItemClickListener listener;
    /**
     * Zero-based position of the highlighted cell, compared against each grid position in getView.
     */
    private int current;
    private QuesListEntity bottomDataList;

    public BottomShiftDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public BottomShiftDialog build(QuesListEntity infoBeanList,int current) {
        this.bottomDataList=infoBeanList;
        this.current=current;
        dialog = new Dialog(context, R.style.BottomSheetDialog);
        window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置并更新布局属性
        dialog.onWindowAttributesChanged(lp);
        //设置dialog从底部出现
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor view's padding lets the inflated view reach the window edges instead
        // of sitting inside the dialog's default inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        View view = View.inflate(context, R.layout.dialog_view, null);

        // The minimum size is the full display width and 40% of the display height, truncated to
        // an int; on a 1080x1920 display that is 1080 by 768 pixels.
        view.setMinimumWidth(display.getWidth());
        view.setMinimumHeight((int) (display.getHeight() * 0.4));

        grid_content = (GridView) view.findViewById(R.id.gv_content);
        tv_close = (TextView) view.findViewById(R.id.tv_close);
        // The close text routes to this class's onClick, which only dismisses the dialog.
        tv_close.setOnClickListener(this);

        adapter = new Adapter();
        grid_content.setAdapter(adapter);
        dialog.setContentView(view);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public GridView getGridView() {
        return grid_content;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    public void setCurrent(int index) {
        current = index;
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public BottomShiftDialog setOutsideTouchEnabled(boolean outsideTouch) {
        dialog.setCanceledOnTouchOutside(outsideTouch);
        return this;
    }

    public void show() {
        dialog.show();
    }


    class Adapter extends BaseAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            // A null entity gives an empty grid; otherwise there is one cell per entry in
            // getInfo().
            return bottomDataList == null ? 0 : bottomDataList.getInfo().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            QuesListEntity.InfoBean data = bottomDataList.getInfo().get(position);
            // A fresh cell is inflated on every call and convertView is not reused, so no styling
            // from an earlier position can carry over.
            View create = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_dialog, parent,false);
            TextView tv = (TextView) create.findViewById(R.id.cell_item_dialog);
            // Cells are labelled from 1, so position 0 shows "1".
            tv.setText((position + 1)+ "");
            //已作答的
            if(1 == data.getIs_done()){
                tv.setBackgroundResource(R.drawable.shape_blue_stroke);
                tv.setTextColor(Color.parseColor("#0099FF"));
            }
            //点击了的
            if(current==position){
                tv.setBackgroundResource(R.drawable.shape_blue_solid);
                tv.setTextColor(Color.parseColor("#FFFFFF"));
            }

            // Position and entry are stored on the view itself so the shared click handler can
            // tell which cell was tapped without going through getItem.
            tv.setTag(R.id.position_dialog, position);
            tv.setTag(R.id.data_dialog, bottomDataList.getInfo().get(position));
            tv.setOnClickListener(this);

            return create;
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener has been set.
            if (listener != null) {
                listener.onItemClick((Integer) v.getTag(R.id.position_dialog),
                        (QuesListEntity.InfoBean) v.getTag(R.id.data_dialog));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, QuesListEntity.InfoBean infoEntity);
    }

}
