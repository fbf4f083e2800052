/*
 * Shows a bottom sheet with a grid of numbered cells for a plain list of InfoBean entries and
 * reports the zero-based position of a tapped cell. build() stores the list and the current index,
 * creates the dialog, connects an inner Adapter, and sets the content with explicit width and
 * height params. show, dismiss, setCurrent and setOutsideTouchEnabled depend on the objects that
 * build() creates. Each cell shows its 1-based position, and only the current cell gets the filled
 * style. The close text dismisses the dialog.
 */
package com.ellevo.julyonline.common.utils.dialog;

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
import com.ellevo.julyonline.api.retrofit.bean.InfoBean;

import java.util.List;

public class BottomShiftDialog2 implements View.OnClickListener {
    private Adapter adapter;
    private int current;
    private Dialog dialog;
    private GridView grid_content;
    private OnItemClickListener listener;
    private TextView tv_close;
    /**
     * Package-private, unlike the other fields; the inner Adapter reads it for the count and for
     * each cell.
     */
    List<InfoBean> dataList;
    private Window window;
    private Context context;
    private Display display;

    public BottomShiftDialog2(Context context) {
        this.context = context;
        this.display = ((WindowManager) this.context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public BottomShiftDialog2 build(List<InfoBean> dataList, int current) {
        this.dataList = dataList;
        this.current = current;
        this.dialog = new Dialog(this.context, R.style.BottomSheetDialog);
        this.window = this.dialog.getWindow();
        WindowManager.LayoutParams attributes = this.window.getAttributes();
        this.dialog.onWindowAttributesChanged(attributes);
        this.window.setGravity(Gravity.BOTTOM);
        this.window.getDecorView().setPadding(0, 0, 0, 0);
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.dialog_view, null);
        // 40% of the display height, truncated to an int; the same value serves as the view's
        // minimum height and as the height in the layout params below.
        int height = (int) (this.display.getHeight() * 0.4);
        inflate.setMinimumWidth(this.display.getWidth());
        inflate.setMinimumHeight(height);
        this.grid_content = (GridView) inflate.findViewById(R.id.gv_content);

        // setContentView applies these params, so the content gets MATCH_PARENT width and the
        // computed height.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, height);
        this.tv_close = (TextView) inflate.findViewById(R.id.tv_close);
        this.tv_close.setOnClickListener(this);
        this.adapter = new Adapter();
        this.grid_content.setAdapter(adapter);
        this.dialog.setContentView(inflate, layoutParams);
        return this;
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public GridView getGridView() {
        return this.grid_content;
    }

    /**
     * Only the close text registers this listener, so a click that arrives here dismisses the
     * dialog.
     */
    public void onClick(View view) {
        this.dialog.dismiss();
    }

    /**
     * notifyDataSetChanged makes the grid rebind its cells, which moves the filled style to the
     * new index.
     */
    public void setCurrent(int current) {
        this.current = current;
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public BottomShiftDialog2 setOutsideTouchEnabled(boolean enabled) {
        this.dialog.setCanceledOnTouchOutside(enabled);
        return this;
    }

    public void show() {
        this.dialog.show();
    }

    class Adapter extends BaseAdapter implements View.OnClickListener {

        Adapter() {
        }

        public int getCount() {
            // A null list is treated as empty.
            return dataList == null ? 0 : dataList.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0L;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            InfoBean container = dataList.get(position);
            // convertView is replaced with a new inflation, so each bind starts from the layout's
            // default look and no earlier highlight carries over.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_dialog, parent, false);
            TextView textView = (TextView) convertView.findViewById(R.id.cell_item_dialog);
            textView.setText("" + (position + 1));

            // Only the current cell is styled; every other cell keeps the layout's defaults.
            if (current == position) {
                textView.setBackgroundResource(R.drawable.shape_blue_solid);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
            }

            // The position is stored as a boxed Integer so that onClick can unbox it.
            textView.setTag(R.id.position_dialog, Integer.valueOf(position));
            textView.setOnClickListener(this);
            return convertView;
        }

        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(((Integer) view.getTag(R.id.position_dialog)).intValue());
            }
        }
    }

    /**
     * Only the zero-based position is passed; the entry itself is not.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
