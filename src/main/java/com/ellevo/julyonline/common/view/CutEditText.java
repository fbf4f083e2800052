package com.ellevo.julyonline.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Phone number field that groups a mainland number as it is typed, "138 1234 5678" (3-4-4);
 * callers strip the spaces. With setHasNoSeparator(true) (a country code other than +86) the
 * digits stay ungrouped.
 */
public class CutEditText extends AppCompatEditText {

    private boolean hasNoSeparator;
    private boolean formatting;
    private int deletedSpaceAt = -1;

    public CutEditText(Context context) {
        this(context, null);
    }

    public CutEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                deletedSpaceAt = (!formatting && count == 1 && after == 0 && s.charAt(start) == ' ') ? start : -1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                format(s);
            }
        });
    }

    public void setHasNoSeparator(boolean hasNoSeparator) {
        this.hasNoSeparator = hasNoSeparator;
        format(getText());
    }

    private void format(Editable s) {
        if (formatting || s == null) {
            return;
        }
        String text = s.toString();
        int cursor = getSelectionEnd();
        if (deletedSpaceAt > 0 && deletedSpaceAt <= text.length()) {
            text = text.substring(0, deletedSpaceAt - 1) + text.substring(deletedSpaceAt);
            cursor = deletedSpaceAt - 1;
        }
        deletedSpaceAt = -1;
        cursor = Math.max(0, Math.min(cursor, text.length()));
        int digitsBefore = text.substring(0, cursor).replace(" ", "").length();
        String plain = text.replace(" ", "");
        String formatted = hasNoSeparator ? plain : group(plain);
        if (!formatted.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            int pos = 0;
            int seen = 0;
            while (pos < formatted.length() && seen < digitsBefore) {
                if (formatted.charAt(pos) != ' ') {
                    seen++;
                }
                pos++;
            }
            setSelection(Math.min(pos, s.length()));
            formatting = false;
        }
    }

    private static String group(String plain) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            if (i == 3 || i == 7) {
                builder.append(' ');
            }
            builder.append(plain.charAt(i));
        }
        return builder.toString();
    }
}
