/*
 * Lays out one message as a vertical stack of text and image views. setText removes the old
 * children, then either shows the whole message in one CellTextView or, when it contains {{,
 * splits it recursively through handleText. Text before each {{url}} marker becomes a
 * CellTextView, the marker becomes an ImageView loaded by Glide, and the remainder is handled the
 * same way.
 */
package com.ellevo.julyonline.mvp.sixin;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

public class NotifySiXinView extends LinearLayout{

    private Context context;

    public NotifySiXinView(@NonNull Context context) {
        super(context);


    }

    public NotifySiXinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setText(String content){

        setOrientation(LinearLayout.VERTICAL);
        // Removing the earlier children lets the same view be reused for another message without
        // keeping old content.
        removeAllViews();

        if (!content.contains("{{")) {

            CellTextView cellTextView = new CellTextView(context);
            addView(cellTextView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));

            cellTextView.setCellText(content);

        } else {
            if (content.contains("{{")) {
                handleText(content);

            }
        }

    }

    private void handleText(String content) {

        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

        if (content.contains("{{")) {
            int imgStart = content.indexOf("{{");
            // The first }} must come after the first {{; otherwise the substring calls throw.
            int imgEnd = content.indexOf("}}");
            // For "hi {{u}} bye" this gives a text view "hi ", an image loaded from u, then a text
            // view " bye". Empty text pieces are skipped, so "{{u}}" alone gives only the image.
            String prefix = content.substring(0, imgStart);
            String img = content.substring(imgStart+2,imgEnd);
            String suffix = content.substring(imgEnd+2);

            if (!TextUtils.isEmpty(prefix)){
                CellTextView cellTextView = new CellTextView(context);
                cellTextView.setCellText(prefix);
                addView(cellTextView,layoutParams);
            }

            ImageView imageView = new ImageView(context);
            Glide.with(context).load(img).into(imageView);
            addView(imageView);
            handleText(suffix);

        } else {
            if (!TextUtils.isEmpty(content)) {
                CellTextView cellTextView = new CellTextView(context);
                addView(cellTextView,layoutParams);
                cellTextView.setCellText(content);
            }
        }
    }


}
