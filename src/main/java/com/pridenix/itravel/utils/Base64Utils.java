/*
 * Encodes a string's UTF-8 bytes as Base64 with Android's DEFAULT flags, which insert line breaks
 * into long output.
 */
package com.pridenix.itravel.utils;

import android.util.Base64;

import java.nio.charset.Charset;

public class Base64Utils {

    public static String getBase64(String str) {
        return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), Base64.DEFAULT);
    }
}
