/*
 * Builds a SpannableString from the text, colours every case-insensitive, non-overlapping match of
 * the keyword, then sets the result on the TextView; a null text shows as empty and an empty
 * keyword leaves it uncoloured.
 */
package com.ellevo.julyonline.common.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows a search result's text with each place where the search keyword occurs in colour.
 */
public class SearchKeywordUtils {
    private static final int KEYWORD_COLOR = Color.parseColor("#0099FF");

    public void searchIndex(TextView textView, String text, String keyword) {
        if (text == null) {
            text = "";
        }
        SpannableString span = new SpannableString(text);
        if (!TextUtils.isEmpty(keyword)) {
            String lowText = text.toLowerCase(Locale.ROOT);
            String lowKey = keyword.toLowerCase(Locale.ROOT);
            int start = lowText.indexOf(lowKey);
            while (start >= 0) {
                span.setSpan(new ForegroundColorSpan(KEYWORD_COLOR), start, start + lowKey.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes at the end of the last match, so matches never overlap:
                // keyword "aa" in "aaaa" colours 0 to 2 and 2 to 4, not 1 to 3.
                start = lowText.indexOf(lowKey, start + lowKey.length());
            }
        }
        textView.setText(span);
    }
}
