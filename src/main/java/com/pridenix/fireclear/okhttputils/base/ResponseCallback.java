package com.pridenix.fireclear.okhttputils.base;

import com.google.gson.Gson;
import com.pridenix.fireclear.utils.LogUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * Parses the body into the type argument of the anonymous subclass; both methods run on the main thread.
 */
public abstract class ResponseCallback<T> {

    private static final Gson GSON = new Gson();

    public abstract void onResponse(T response, int id);

    public void onError(Call call, Exception e, int id) {
        LogUtil.e("请求失败：" + call.request().url() + " " + e);
    }

    @SuppressWarnings("unchecked")
    public T parse(String body) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == String.class) {
            return (T) body;
        }
        return GSON.fromJson(body, type);
    }
}
