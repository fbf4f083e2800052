/*
 * Shows a dialog anchored to the bottom of the screen with a grid of numbered cells, one for each
 * entry in a list of collection ids. It highlights the current position and reports a tapped
 * position to a listener. build creates the Dialog, inflates the layout and attaches the inner
 * Adapter, and it must run before show, dismiss, setCurrent or setOutsideTouchEnabled, which use
 * what it creates. Unlike the question-list dialog, cells carry no answered state and the listener
 * receives only the position. The content view is also given explicit layout parameters.
 */
package com.ellevo.julyonline.mvp.queslookcollec;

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
import com.ellevo.julyonline.api.retrofit.bean.CollectionIdEntity;

import java.util.List;

public class BottomShiftDialog2 implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private Display display;
    private Adapter adapter;
    private Window window;
    private TextView tv_close;
    private GridView grid_content;
    private OnItemClickListener listener;
    /**
     * Zero-based position of the highlighted cell, read by the Adapter on every redraw.
     */
    private int current;
    /**
     * Backing list that the Adapter reads directly; when it is null, getCount reports no cells.
     */
    List<CollectionIdEntity.InfoBean> dataList;

    public BottomShiftDialog2(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public BottomShiftDialog2 build(List<CollectionIdEntity.InfoBean> dataList, int current) {
        this.dataList = dataList;
        this.current = current;
        dialog = new Dialog(context, R.style.BottomSheetDialog);
        window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置并更新布局属性
        dialog.onWindowAttributesChanged(lp);
        //设置dialog从底部出现
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        View view = View.inflate(context, R.layout.dialog_view, null);

        // The minimum size is the full display width and 40% of the display height, truncated to
        // an int.
        view.setMinimumWidth(display.getWidth());
        view.setMinimumHeight((int) (display.getHeight() * 0.4));

        grid_content = (GridView) view.findViewById(R.id.gv_content);
        // These parameters ask for full width and 40% of the display height and are passed along
        // with the content view below; on a 1920-pixel-tall display the height is 768.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                (int) (display.getHeight() * 0.4));
        tv_close = (TextView) view.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(this);

        adapter = new Adapter();
        grid_content.setAdapter(adapter);
        dialog.setContentView(view, params);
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

    /**
     * Moves the highlight by updating current and making the grid rebuild its cells.
     */
    public void setCurrent(int index) {
        current = index;
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public BottomShiftDialog2 setOutsideTouchEnabled(boolean outsideTouch) {
        dialog.setCanceledOnTouchOutside(outsideTouch);
        return this;
    }

    public void show() {
        dialog.show();
    }


    class Adapter extends BaseAdapter implements View.OnClickListener {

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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CollectionIdEntity.InfoBean data = dataList.get(position);
            // Each call inflates a new cell rather than reusing convertView, so a cell that has
            // lost the highlight needs no reset.
            View create = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_dialog, parent, false);
            TextView tv = (TextView) create.findViewById(R.id.cell_item_dialog);
            // Labels count from 1, so position 0 shows "1".
            tv.setText((position + 1) + "");
            //点击了的
            if (current == position) {
                tv.setBackgroundResource(R.drawable.shape_blue_solid);
                tv.setTextColor(Color.parseColor("#FFFFFF"));
            }
            // Only the position is tagged; the click handler reads it back and passes it to the
            // listener.
            tv.setTag(R.id.position_dialog, position);
            tv.setOnClickListener(this);

            return create;
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener has been set.
            if (listener != null) {
                listener.onItemClick((Integer) v.getTag(R.id.position_dialog));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
