/*
 * Encodes a string to bytes in the given charset: the charset-name overload is used below
 * Gingerbread and the Charset overload from then on.
 */
package com.ellevo.julyonline.common.utils.io;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class StringCodingUtils {

    public static byte[] getBytes(String string, Charset charset) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            try {
                return string.getBytes(charset.name());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // An unsupported charset name yields null rather than a byte array, so callers
                // must handle null on this branch.
                return null;
            }
        } else {
            return string.getBytes(charset);
        }

    }
}
