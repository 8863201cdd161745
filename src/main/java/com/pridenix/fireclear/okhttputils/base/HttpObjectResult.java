/*
 * Same envelope shape as HttpArrayResult, but data is a single T instead of a list.
 */
package com.pridenix.fireclear.okhttputils.base;

public class HttpObjectResult<T> {

    private String errcode;
    private String errdesc;
    private T data;

    public String getErrcode() {
        return errcode;
    }

    public String getErrdesc() {
        return errdesc;
    }

    public T getData() {
        return data;
    }
}
