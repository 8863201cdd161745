/*
 * Mutable request-body bean: five fields, each null until its setter is called and read back
 * through matching getters.
 */
package com.pridenix.itravel.httputils;

/**
 * 接口请求体
 */
public class RequestModle {
    private String beanName;
    private String appKey;
    private String methodName;
    private Object[] data;
    private String VOName;

    public String getBeanName() { return beanName; }
    public void setBeanName(String beanName) { this.beanName = beanName; }

    public String getAppKey() { return appKey; }
    public void setAppKey(String appKey) { this.appKey = appKey; }

    public String getMethodName() { return methodName; }
    public void setMethodName(String methodName) { this.methodName = methodName; }

    /**
     * Returns the array itself, so changes to it show in this object.
     */
    public Object[] getData() { return data; }
    public void setData(Object[] data) { this.data = data; }

    public String getVOName() { return VOName; }
    public void setVOName(String VOName) { this.VOName = VOName; }
}
