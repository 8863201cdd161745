/*
 * Plain value holder with eleven fields, mixing int values with String text. Each setter stores
 * its argument unchanged and each getter returns it, with no validation, conversion or derived
 * values between fields.
 */
package com.pridenix.fireclear.bean;

public class NewsBannerBean {

    private String dict_value2;
    private String dict_value3;
    /**
     * Unset int fields (dict_id, id, sort and parentid) read as 0, which cannot be told apart from
     * an explicit 0. Unset String fields read as null.
     */
    private int dict_id;
    private String descs;
    /**
     * createtime is kept as a String, so no date parsing or format check happens here; whatever
     * text is set is returned as given.
     */
    private String createtime;
    private String dict_value1;
    private String name;
    private int id;
    /**
     * sort is only stored. Nothing in this class orders instances by it, so callers that need
     * ordering must sort themselves.
     */
    private int sort;
    private int parentid;
    private String picture;

    public void setDict_value2(String dict_value2) {
        this.dict_value2 = dict_value2;
    }

    public void setDict_value3(String dict_value3) {
        this.dict_value3 = dict_value3;
    }

    public void setDict_id(int dict_id) {
        this.dict_id = dict_id;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDict_value1(String dict_value1) {
        this.dict_value1 = dict_value1;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getDict_value2() {
        return dict_value2;
    }

    public String getDict_value3() {
        return dict_value3;
    }

    public int getDict_id() {
        return dict_id;
    }

    public String getDescs() {
        return descs;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDict_value1() {
        return dict_value1;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public int getParentid() {
        return parentid;
    }

    public String getPicture() {
        return picture;
    }
}
