/*
 * Shows a dialog anchored to the bottom of the screen with a grid of numbered cells, one for each
 * entry in a list of error ids. It highlights the current position and passes a tapped position to
 * a listener. build creates the Dialog, fixes its window height, inflates the layout and attaches
 * the inner Adapter. show, dismiss, setCurrent and setOutsideTouchEnabled all use what build
 * creates, so build must be called first. The Adapter reads idList and current from the outer
 * object, so setCurrent only has to change current and trigger a redraw.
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
import com.ellevo.julyonline.api.retrofit.bean.SmallErrorIdEntity;

import java.util.List;

public class BottomShiftDialog3 implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private Display display;
    private Adapter adapter;
    private Window window;
    private TextView tv_close;
    private GridView grid_content;
    private OnItemClickListener listener;
    /**
     * Zero-based position of the highlighted cell, compared against each position in getView.
     */
    private int current;
    /**
     * List behind the grid; the Adapter makes one cell per entry and none when the list is null.
     */
    private List<SmallErrorIdEntity.InfoBean> idList;

    public BottomShiftDialog3(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public BottomShiftDialog3 build(List<SmallErrorIdEntity.InfoBean> idList, int current) {
        this.idList = idList;
        this.current = current;
        dialog = new Dialog(context, R.style.BottomSheetDialog);
        window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置并更新布局属性
        lp.height = (int) (display.getHeight() * 0.4);
        // The height was set on the attributes before they are applied here and through
        // setAttributes, so the window itself is fixed at 40% of the display height (768 pixels on
        // a 1920-pixel display), not just given a minimum content size.
        dialog.onWindowAttributesChanged(lp);
        window.setAttributes(lp);
        //设置dialog从底部出现
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor view's padding lets the content reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        View view = View.inflate(context, R.layout.dialog_view, null);

        view.setMinimumWidth(display.getWidth());
        // This minimum height matches the window height set above, so the grid fills the sheet.
        view.setMinimumHeight((int) (display.getHeight() * 0.4));

        grid_content = (GridView) view.findViewById(R.id.gv_content);
        tv_close = (TextView) view.findViewById(R.id.tv_close);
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

    public BottomShiftDialog3 setOutsideTouchEnabled(boolean outsideTouch) {
        dialog.setCanceledOnTouchOutside(outsideTouch);
        return this;
    }

    public void show() {
        dialog.show();
    }


    class Adapter extends BaseAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            return idList == null ? 0 : idList.size();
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
            SmallErrorIdEntity.InfoBean data = idList.get(position);
            // A new cell is inflated on every call and convertView is not reused, so styling from
            // another position never carries over.
            View create = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_dialog, parent, false);
            TextView tv = (TextView) create.findViewById(R.id.cell_item_dialog);
            tv.setText((position + 1) + "");
            //点击了的
            if (current == position) {
                // Only the current cell is restyled; every other cell keeps the cell layout's
                // default look.
                tv.setBackgroundResource(R.drawable.shape_blue_solid);
                tv.setTextColor(Color.parseColor("#FFFFFF"));
            }
            // The tagged position is read back by the click handler below and handed to the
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
