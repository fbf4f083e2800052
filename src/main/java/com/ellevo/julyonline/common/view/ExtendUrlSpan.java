/*
 * URL span whose click shows the span's URL in a short toast instead of opening it.
 */
package com.ellevo.julyonline.common.view;

import android.os.Parcel;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Toast;

public class ExtendUrlSpan extends URLSpan {

    String url;
    public ExtendUrlSpan(String url) {
        super(url);
        this.url = url;
    }
    public ExtendUrlSpan(Parcel src) {
        super(src);
    }
    @Override
    public void onClick(View widget) {
        // Reads getURL() rather than the url field, so spans built from a Parcel, which leave the
        // field unset, show the same text.
        Toast.makeText(widget.getContext(), getURL(), Toast.LENGTH_SHORT).show();
    }
}
