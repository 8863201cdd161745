/*
 * Serializes request data to JSON with fastjson in two forms. It can return a RequestModle command
 * body or plain JSON. It can also append a Base64 form of a list or map to an API path. The URL
 * builders pass the joined string through AppUtils.checkURL before returning it.
 */
package com.pridenix.itravel.httputils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pridenix.fireclear.utils.LogUtil;
import com.pridenix.itravel.utils.AppUtils;
import com.pridenix.itravel.utils.Base64Utils;

import java.util.List;
import java.util.Map;

public class ParamsUtils {

    /**
     * The bean name and app key are fixed, so callers only choose the method, its argument array
     * and an optional VO name.
     */
    public static String buildCMDParams(String methodName, Object[] data, String voName) {
        RequestModle requestModle = new RequestModle();
        requestModle.setBeanName("APPTravelServiceImpl");
        requestModle.setAppKey("YOUR_APP_KEY");
        requestModle.setMethodName(methodName);
        requestModle.setData(data);
        // Both null and "" leave the VO name unset.
        if(!TextUtils.isEmpty(voName)){
            requestModle.setVOName(voName);
        }
        return JSON.toJSONString(requestModle);
    }

    /**
     * 列表转JSON后Base64编码("/"替换为"-"),拼接到api后
     */
    public static String getHxResponseApi(String api, List<String> data) {
        if (data != null && data.size() > 0) {
            // Every "/" in the encoded text becomes "-". A null or empty list returns api as given
            // and skips checkURL.
            api = api + Base64Utils.getBase64(JSON.toJSONString(data)).replaceAll("/", "-");
            api = AppUtils.checkURL(api);
        }
        return api;
    }

    /**
     * 带参数的拼接
     */
    public static String buildParams(String url, Map<String, Object> map) {
        // A null map returns url untouched, but an empty map is still encoded, as the JSON text
        // "{}".
        if (map == null)
            return url;
        String json = JSON.toJSONString(map);
        LogUtil.e("base64加密前的数据为" + json);
        url = url + Base64Utils.getBase64(json).replaceAll("/", "-");
        url = AppUtils.checkURL(url);
        return url;
    }

    /**
     * 返回String
     */
    public static String buildString(Map<String, Object> map) throws Exception {
        // Unlike buildParams, a null map here is an error rather than a pass-through.
        if (map == null)
            throw new Exception("传入的值为空");
        return JSON.toJSONString(map);
    }

    /**
     * 参数为对象
     */
    public static String buildObject(Object obj) throws Exception {
        if (obj == null)
            throw new Exception("传入的值为空");
        return JSON.toJSONString(obj);
    }

}
