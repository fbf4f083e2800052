/*
 * Shows a bottom sheet with a grid of numbered cells for a list of InfoBean entries and reports
 * the zero-based position of a tapped cell. build() stores the list and the current index, sizes
 * the dialog window to 40% of the display height, and connects an inner Adapter to the grid. show,
 * dismiss, setCurrent and setOutsideTouchEnabled depend on the objects that build() creates. Each
 * cell shows its 1-based position, and only the current cell is filled. The close text dismisses
 * the dialog.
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

public class BottomShiftDialog3 implements View.OnClickListener {
    private Adapter adapter;
    private int current;
    private Dialog dialog;
    private GridView grid_content;
    private OnItemClickListener listener;
    private TextView tv_close;
    private Window window;
    private Context context;
    private Display display;
    /**
     * The inner Adapter reads this for the count and for each cell; null gives an empty grid.
     */
    private List<InfoBean> idList;

    public BottomShiftDialog3(Context context) {
        this.context = context;
        this.display = ((WindowManager) this.context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public BottomShiftDialog3 build(List<InfoBean> idList, int current) {
        this.idList = idList;
        this.current = current;
        this.dialog = new Dialog(this.context, R.style.BottomSheetDialog);
        this.window = dialog.getWindow();
        WindowManager.LayoutParams attributes = this.window.getAttributes();
        // The window itself gets 40% of the display height, for example 768 px on a 1920 px
        // display; the view's minimum height below uses the same figure.
        attributes.height = (int) (this.display.getHeight() * 0.4);
        // The change callback sees the attributes with the new height before setAttributes applies
        // them to the window.
        this.dialog.onWindowAttributesChanged(attributes);
        this.window.setAttributes(attributes);
        this.window.setGravity(Gravity.BOTTOM);
        // Zero decor padding and the display-width minimum below let the content run edge to edge.
        this.window.getDecorView().setPadding(0, 0, 0, 0);
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.dialog_view, null);
        int height = (int) (this.display.getHeight() * 0.4);
        inflate.setMinimumWidth(this.display.getWidth());
        inflate.setMinimumHeight(height);
        this.grid_content = (GridView) inflate.findViewById(R.id.gv_content);

        this.tv_close = (TextView) inflate.findViewById(R.id.tv_close);
        this.tv_close.setOnClickListener(this);
        this.adapter = new Adapter();
        this.grid_content.setAdapter(adapter);
        this.dialog.setContentView(inflate);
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

    public BottomShiftDialog3 setOutsideTouchEnabled(boolean enabled) {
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
            return idList == null ? 0 : idList.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0L;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            InfoBean container = idList.get(position);
            // convertView is replaced with a new inflation, so each bind starts from the layout's
            // default look.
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
     * Only the zero-based position of the tapped cell is passed.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
