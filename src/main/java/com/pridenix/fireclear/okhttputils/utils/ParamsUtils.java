/*
 * Turns values into JSON text with fastjson; JSON is the media type to post that text with.
 */
package com.pridenix.fireclear.okhttputils.utils;

import okhttp3.MediaType;

public class ParamsUtils {

    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static String buildObject(Object obj) {
        return com.alibaba.fastjson.JSON.toJSONString(obj);
    }

    /**
     * Serializes the string itself, so the result is a quoted JSON string: abc becomes "abc",
     * quotes included.
     */
    public static String buildParamsNew(String value) {
        return com.alibaba.fastjson.JSON.toJSONString(value);
    }
}
