/*
 * Shows a bottom sheet with a grid of numbered cells, one for each entry in a QuesListEntity's
 * info list, and reports which cell is tapped. build() stores the list and the current index,
 * creates the dialog and connects an inner Adapter to the grid. show, dismiss, setCurrent and
 * setOutsideTouchEnabled depend on the objects that build() creates. Each cell shows its 1-based
 * position; it is outlined when its entry is marked done and filled when it is the current cell.
 * Tapping a cell passes its position and entry to the OnItemClickListener, while the close text
 * only dismisses the dialog.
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
import com.ellevo.julyonline.api.retrofit.bean.QuesListEntity;

public class BottomShiftDialog implements View.OnClickListener {
    private Adapter adapter;
    private QuesListEntity bottomDataList;
    /**
     * Zero-based index of the filled cell; a value outside the list's range leaves every cell
     * unfilled.
     */
    private int current;
    private Dialog dialog;
    private GridView grid_content;
    private OnItemClickListener listener;
    private TextView tv_close;
    private Window window;
    private Context context;
    private Display display;

    public BottomShiftDialog(Context context) {
        this.context = context;
        this.display = ((WindowManager) this.context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public BottomShiftDialog build(QuesListEntity bottomDataList, int current) {
        this.bottomDataList = bottomDataList;
        this.current = current;
        this.dialog = new Dialog(this.context, R.style.BottomSheetDialog);
        this.window = dialog.getWindow();
        WindowManager.LayoutParams attributes = this.window.getAttributes();
        this.dialog.onWindowAttributesChanged(attributes);
        this.window.setGravity(Gravity.BOTTOM);
        this.window.getDecorView().setPadding(0, 0, 0, 0);
        View inflate = View.inflate(this.context, R.layout.dialog_view, null);
        // The minimum height is 40% of the display height truncated to an int; for example, 1920
        // px gives 768 px.
        int height = (int) (this.display.getHeight() * 0.4);
        inflate.setMinimumWidth(this.display.getWidth());
        inflate.setMinimumHeight(height);
        this.grid_content = (GridView) inflate.findViewById(R.id.gv_content);
        this.tv_close = (TextView) inflate.findViewById(R.id.tv_close);
        this.tv_close.setOnClickListener(this);
        this.adapter = new Adapter();
        this.grid_content.setAdapter(this.adapter);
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
     * notifyDataSetChanged makes the grid rebind its cells through getView, which moves the fill
     * to the new index.
     */
    public void setCurrent(int current) {
        this.current = current;
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public BottomShiftDialog setOutsideTouchEnabled(boolean enabled) {
        this.dialog.setCanceledOnTouchOutside(enabled);
        return this;
    }

    public void show() {
        this.dialog.show();
    }

    class Adapter extends BaseAdapter implements View.OnClickListener {
        Adapter() {
        }

        /**
         * A null entity gives an empty grid; otherwise the count is the size of its info list.
         */
        public int getCount() {
            if (bottomDataList == null) {
                return 0;
            }

            return bottomDataList.getInfo().size();
        }

        /**
         * getItem and getItemId return placeholders; clicks read the position and entry from view
         * tags instead.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0L;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            QuesListEntity.InfoBean infoBean = bottomDataList.getInfo().get(position);
            // A new cell is inflated on every call and convertView is ignored, so each bind starts
            // from the layout's default look.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_dialog, parent, false);
            TextView textView = (TextView) inflate.findViewById(R.id.cell_item_dialog);
            textView.setText("" + (position + 1));

            // This check runs before the current-cell check, so a cell that is both done and
            // current ends up filled, because the second setBackgroundResource wins.
            if (infoBean.getIs_done() == 1) {
                textView.setBackgroundResource(R.drawable.shape_blue_stroke);
                textView.setTextColor(Color.parseColor("#0099FF"));
            }

            if (current == position) {
                textView.setBackgroundResource(R.drawable.shape_blue_solid);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
            }
            // onClick reads both tags back; the position is stored boxed and cast back to int
            // there.
            textView.setTag(R.id.position_dialog, position);
            textView.setTag(R.id.data_dialog, bottomDataList.getInfo().get(position));
            textView.setOnClickListener(this);
            return inflate;
        }

        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick((int) view.getTag(R.id.position_dialog), (QuesListEntity.InfoBean) view.getTag(R.id.data_dialog));
            }
        }
    }

    /**
     * Receives the zero-based position and the InfoBean of the tapped cell.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, QuesListEntity.InfoBean infoBean);
    }
}
