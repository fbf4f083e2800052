/*
 * Builds and shows a centred popup for one comment marker. Type 1 loads the content as an image
 * with Glide; any other type shows the content as text in a one-row list half the screen tall.
 * build creates the Dialog that setOutsideTouchEnabled, show and dismiss act on, so it must be
 * called first; build and setOutsideTouchEnabled return this for chaining. Taps on the image, the
 * text row or the root view dismiss the popup.
 */
package com.ellevo.julyonline.mvp.commentpage.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;

public class CommentViewDialog implements View.OnClickListener {

    private Context context;
    private Display display;
    private Dialog dialog;
    private Window window;


    public CommentViewDialog(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The default display supplies the screen size used by every minimum size and list height
        // below.
        display = wm.getDefaultDisplay();
    }

    public CommentViewDialog build(int type, String realContent) {
        dialog = new Dialog(context, R.style.tipdialog);
        window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        dialog.onWindowAttributesChanged(params);
        window.setGravity(Gravity.CENTER);
        // Zero decor padding lets the content reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);

        View view = View.inflate(context, R.layout.comment_view, null);
        // A later call raises this to half the screen height; on a 1920-pixel display that is 768,
        // then 960.
        view.setMinimumHeight((int) (display.getHeight() * 0.4));

        FrameLayout fl_contain = (FrameLayout) view.findViewById(R.id.fl_contain);
        if (type == 1) {
            ImageView imageView = new ImageView(context);
            fl_contain.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Here realContent is loaded as an image address.
            Glide.with(context).load(realContent).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            ListView listView = new ListView(context);
            listView.setDividerHeight(0);
            // The adapter always reports one row, so getView builds a single cell holding the
            // whole content.
            listView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return 1;
                }

                @Override
                public Object getItem(int i) {
                    return null;
                }

                @Override
                public long getItemId(int i) {
                    return 0;
                }

                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {

                    // The recycled view argument is ignored and the cell is inflated on each call.
                    View itemView = View.inflate(context, R.layout.cell_comm, null);
                    TextView textView = (TextView) itemView.findViewById(R.id.textView);
                    textView.setText(realContent);
                    // With a 1080 by 1920 display the text is at least 1080 wide and 960 tall.
                    textView.setMinimumHeight((int) (display.getHeight() * 0.5));
                    textView.setMinimumWidth(display.getWidth());

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                        }
                    });
                    return itemView;
                }
            });

            fl_contain.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (display.getHeight() * 0.5)));

        }
        // The root's minimum size is the full screen width and half its height, whichever type was
        // built.
        view.setMinimumWidth(display.getWidth());
        view.setMinimumHeight((int) (display.getHeight() * 0.5));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        dialog.setContentView(view);

        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Chains after build; true lets a touch outside the window cancel the dialog.
     */
    public CommentViewDialog setOutsideTouchEnabled(boolean enabled) {
        dialog.setCanceledOnTouchOutside(enabled);
        return this;
    }

    public void show() {
        dialog.show();
    }


    @Override
    public void onClick(View view) {

        // Dismisses on any click delivered through this listener.
        dismiss();
    }
}
