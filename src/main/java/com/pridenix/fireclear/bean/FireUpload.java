/*
 * Mutable record for one inspection entry with a getter and setter per field and no logic, so each
 * value is whatever the last setter stored.
 */
package com.pridenix.fireclear.bean;

import java.util.Date;

/**
 * 巡检记录（本地 greenDAO 表 FIRE_UPLOAD，批量上传）
 */
public class FireUpload {
    /**
     * Boxed Long, so unlike the int fields it can be null when never set.
     */
    private Long id;
    private String rqCode;//二维码
    private int bdId;
    private int batchId;
    private String firePosition;//位置
    private String descs;//巡检结果
    /**
     * Defaults to 0 until set; nothing in the class gives meaning to particular values.
     */
    private int status;
    private Date creattime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRqCode() {
        return rqCode;
    }

    public void setRqCode(String rqCode) {
        this.rqCode = rqCode;
    }

    public int getBdId() {
        return bdId;
    }

    public void setBdId(int bdId) {
        this.bdId = bdId;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public String getFirePosition() {
        return firePosition;
    }

    public void setFirePosition(String firePosition) {
        this.firePosition = firePosition;
    }

    public String getDescs() {
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getCreattime() {
        return creattime;
    }

    /**
     * Keeps the caller's Date reference as is, so later changes to that Date object also change
     * this record's time.
     */
    public void setCreattime(Date creattime) {
        this.creattime = creattime;
    }
}
