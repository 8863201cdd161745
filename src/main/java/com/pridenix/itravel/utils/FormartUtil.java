/*
 * Parses a trimmed string as an int, returning defValue for null or unparsable input.
 */
package com.pridenix.itravel.utils;

public class FormartUtil {

    public static int StringToInt(String str, int defValue) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }
}
