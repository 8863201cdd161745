/*
 * Represents one push notification record: an id, notification and order references, two forms of
 * its time, body text, extra data and a read flag. It can be built empty or in one step from all
 * ten values, and toString lists every field.
 */
package com.pridenix.fireclear.bean;

import java.util.Date;

public class JPushMessage {
    /**
     * id, notification_id and is_check are wrapper types and may be null. Unboxing one, as in if
     * (msg.getIs_check()), throws NullPointerException when it was never set.
     */
    private Long id;
    private Integer notification_id;//极光推送的id
    private String order_id;//主订单号
    private String creat_time;//极光推送的时间
    /**
     * creat_time and times are separate fields. Nothing keeps the text and the Date in step, so
     * setting one leaves the other unchanged.
     */
    private Date times;
    private String dis;//实体内容
    private String goods_type;
    private String extras;// 实体扩展字段
    private String extras_type;// 扩展字段类型
    private Boolean is_check;//是否已读


    /**
     * Prints times via Date.toString and quotes the String fields, so a null string shows as
     * 'null'.
     */
    @Override
    public String toString() {
        return "JPushMessage{" +
                "id=" + id +
                ", notification_id=" + notification_id +
                ", order_id='" + order_id + '\'' +
                ", creat_time='" + creat_time + '\'' +
                ", times=" + times +
                ", dis='" + dis + '\'' +
                ", goods_type='" + goods_type + '\'' +
                ", extras='" + extras + '\'' +
                ", extras_type='" + extras_type + '\'' +
                ", is_check=" + is_check +
                '}';
    }

    /**
     * Stores the given Date reference itself, not a copy, so later changes to that Date object
     * show through getTimes and toString. setTimes behaves the same way.
     */
    public JPushMessage(Long id, Integer notification_id, String order_id, String creat_time, Date times, String dis, String goods_type, String extras, String extras_type, Boolean is_check) {
        this.id = id;
        this.notification_id = notification_id;
        this.order_id = order_id;
        this.creat_time = creat_time;
        this.times = times;
        this.dis = dis;
        this.goods_type = goods_type;
        this.extras = extras;
        this.extras_type = extras_type;
        this.is_check = is_check;
    }

    public JPushMessage() {

    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(Integer notification_id) {
        this.notification_id = notification_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }

    public Date getTimes() {
        return times;
    }

    public void setTimes(Date times) {
        this.times = times;
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getExtras_type() {
        return extras_type;
    }

    public void setExtras_type(String extras_type) {
        this.extras_type = extras_type;
    }

    public Boolean getIs_check() {
        return is_check;
    }

    public void setIs_check(Boolean is_check) {
        this.is_check = is_check;
    }
}
