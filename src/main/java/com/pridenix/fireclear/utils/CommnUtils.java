/*
 * Static input checks: password and credit-code format, forbidden punctuation, date order and day
 * distance; the two Pattern constants are compiled once and reused.
 */
package com.pridenix.fireclear.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class CommnUtils {

    /**
     * Placed inside [ ], so the escaped brackets are literal; the two patterns differ only in that
     * INVALID_CHAR also rejects ASCII and full-width parentheses.
     */
    private static final String INVALID = "`~!@$%^&*+=|{}':;\\[\\]<>/?！￥…【】‘；：”“’、？";
    private static final Pattern INVALID_CHAR = Pattern.compile("[" + INVALID + "()（）]");
    private static final Pattern INVALID_COMP_CHAR = Pattern.compile("[" + INVALID + "]");

    /** 6-16位字母和数字组合 */
    public static boolean validatePhonePass(String pass) {
        // The lookaheads reject all-digit or all-letter input, so abc123 passes while 123456
        // fails.
        return pass.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
    }

    /** 18位统一社会信用代码格式 */
    public static boolean isLicense18(String code) {
        // Both character classes skip I, O, S, V and Z; the length is fixed at 2 + 6 + 10 = 18
        // characters.
        return code.matches("^[0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}$");
    }

    /** 是否含无效字符 */
    public static boolean delInvalidChar(String text) {
        // find means one forbidden character anywhere in the text gives true.
        return INVALID_CHAR.matcher(text).find();
    }

    /** 企业名称是否含无效字符（允许括号） */
    public static boolean delInvalidCompChar(String text) {
        return INVALID_COMP_CHAR.matcher(text).find();
    }

    /** first 早于 second 时为 true（yyyy-MM-dd） */
    public static boolean timeCompare(String first, String second) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // Equal days give false.
            return format.parse(first).before(format.parse(second));
        } catch (ParseException e) {
            // Unparsable input in either argument also gives false.
            return false;
        }
    }

    /** date 距今天的天数，将来为正 */
    public static long getDayString(Date date) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Today is cut to midnight and floorDiv rounds down, so tomorrow at 10:00 gives 1 and
        // yesterday at 10:00 gives -1, not 0.
        return Math.floorDiv(date.getTime() - today.getTimeInMillis(), 24 * 60 * 60 * 1000L);
    }
}
