/*
 * Response envelope with an error code, an error description and a list payload of T, all
 * read-only; errcode is a string, not a number.
 */
package com.pridenix.fireclear.okhttputils.base;

import java.util.List;

public class HttpArrayResult<T> {

    private String errcode;
    private String errdesc;
    private List<T> data;

    public String getErrcode() {
        return errcode;
    }

    public String getErrdesc() {
        return errdesc;
    }

    public List<T> getData() {
        return data;
    }
}
