/*
 * Encrypts text with AES in CBC mode using a fixed key and IV, both stored as hex and decoded by
 * hexStringToByteArray, and returns Base64 text. bytesToHexString is the reverse hex helper.
 */
package com.ellevo.julyonline.common.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCBCUtil {

    private static final String key = "DBD9C392A4D2326D85BAFEA0DD0CF5D9";

    private static final String iv = "19513F90B7A8875E469E82195F90EE99";

    public static String encrypt(String value) {
        try {
            // Only the first 16 decoded IV bytes are used, which is the AES block size.
            IvParameterSpec ivSpec = new IvParameterSpec(hexStringToByteArray(iv), 0, 16);
            SecretKeySpec keySpec = new SecretKeySpec(hexStringToByteArray(key), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            // getBytes uses the platform default charset; any failure, including a null value,
            // lands in the catch and the method returns null.
            byte[] encrypted = cipher.doFinal(value.getBytes());
            // Base64.DEFAULT wraps long output with line breaks and ends it with a newline.
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final String bytesToHexString(byte[] bArray) {
        if (bArray == null || bArray.length == 0) {
            return null;
        }
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < bArray.length; i++) {
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            // Pads single-digit values: byte 10 gives "a" and is written "0A", and byte -1 masks
            // to 255, giving "FF".
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each pair of digits forms one byte: "A4" gives 10<<4 + 4 = 164, which casts to -92.
            // An odd-length string throws, and a non-hex character counts as -1.
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }
}
