/*
 * Turns an img tag met during Html.fromHtml parsing into a tappable image that opens a
 * CommentViewDialog. handleTag lays a ClickableImage over the last character of the output and
 * reuses the source of the ImageSpan already sitting there. On tap, that source is split into a
 * numeric id and the remaining head, and both go to the dialog.
 */
package com.ellevo.julyonline.mvp.commentpage.common;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import java.util.Locale;

import org.xml.sax.XMLReader;

public class DetailTagHandler implements Html.TagHandler {
    private Context context;

    public DetailTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("img".equals(tag.toLowerCase(Locale.getDefault()))) {
            int len = output.length();
            // Requires an ImageSpan on the last character; images[0] throws if none is found
            // there.
            ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
            String imgURL = images[0].getSource();
            output.setSpan(new ClickableImage(context,images[0].getSource()), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    class ClickableImage extends ClickableSpan{
        private Context context;
        private String imgurl;

        public ClickableImage(Context context,String imgurl) {
            this.context = context;
            this.imgurl = imgurl;
        }

        @Override
        public void onClick(View widget) {
            // the last character of the source is the image id, the rest is the url head
            String _id = imgurl.substring(imgurl.length() - 1);
            // E.g. source "x7" gives id 7 and head "x"; parseInt throws if the last character is
            // not a digit.
            String imgHead = imgurl.substring(0, imgurl.length() - 1);
            new CommentViewDialog(context).build(Integer.parseInt(_id),imgHead).setOutsideTouchEnabled(false).show();

        }
    }
}
