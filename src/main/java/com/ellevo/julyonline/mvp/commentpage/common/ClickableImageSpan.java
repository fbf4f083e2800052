/*
 * An ImageSpan that draws its drawable vertically centred on the text line and carries a url
 * string plus an abstract onClick that each subclass supplies. The comment views create one for
 * each marker icon, passing the marker's content as url.
 */
package com.ellevo.julyonline.mvp.commentpage.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;
import android.view.View;

public abstract class ClickableImageSpan extends ImageSpan {

    public int start;
    public int end;
    public String url;

    /**
     * url stays null when the one-argument constructor is used.
     */
    public ClickableImageSpan(Drawable d, String url) {
        super(d);
        this.url = url;
    }

    public ClickableImageSpan(Drawable b) {
        super(b);
    }


    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

        Drawable b = getDrawable();

        // center the drawable vertically on the text line
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline and ascent is negative. With y 40, ascent -28, descent 7 and a
        // drawable 20 tall, the midpoint is (7+40+40-28)/2 = 29 and transY is 29-10 = 19, so the
        // icon spans 19 to 39.
        int transY = ((fm.descent + y +
                y + fm.ascent) / 2
                - b.getBounds().bottom / 2);
        // Save and restore keep this translation from shifting whatever the canvas draws after the
        // span.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();


    }

    public abstract void onClick(View view, String url);

}
