/*
 * Carries one record as twenty-five String fields, each with a getter and setter. It implements
 * Serializable, and since every field is a String, which is itself serializable, whole instances
 * can go through Java serialization. Ids, times, phone numbers and state are all text, and no
 * accessor parses, trims or validates them.
 */
package com.pridenix.fireclear.bean;

import java.io.Serializable;

/**
 * The implicit no-argument constructor leaves every field null, so each getter returns null until
 * its setter has run.
 */
public class Fireextinguisher implements Serializable {
    private String fireAddress;
    private String fireName;
    private String fireAly;
    private String fireFactory;
    private String fireSpecs;
    /**
     * fireContactsTel and fireInputTel stay Strings, so leading zeros or separators survive
     * unchanged.
     */
    private String fireContactsTel;
    private String firePosition;
    private String fireMaterial;
    /**
     * bdId, companyId and fireId are text here, unlike the int fireId in Fire. Compare them with
     * equals, and parse them before doing arithmetic or numeric ordering; as strings, "10" sorts
     * before "9".
     */
    private String bdId;
    /**
     * The time fields fireAlyoverTime, fireAlyTime, fireScrapTime and fireCreatetime are stored
     * unparsed, so any comparison or date arithmetic must convert them first. String order only
     * matches time order when every value uses the same fixed-width format.
     */
    private String fireAlyoverTime;
    private String fireInputPs;
    private String fireModel;
    private String fireAlyTime;
    private String fireBrand;
    private String rqCode;
    private String fireScrapTime;
    private String fireCreatetime;
    private String companyId;
    private String fireNumber;
    private String fireClassify;
    private String fireInputTel;
    private String fireType;
    private String fireContacts;
    private String fireId;
    /**
     * fireState is free text; this class defines no allowed values, so callers decide what each
     * state string means.
     */
    private String fireState;

    /**
     * Each setter assigns its argument directly, including null, and has no effect on other
     * fields.
     */
    public void setFireAddress(String fireAddress) {
        this.fireAddress = fireAddress;
    }

    public void setFireName(String fireName) {
        this.fireName = fireName;
    }

    public void setFireAly(String fireAly) {
        this.fireAly = fireAly;
    }

    public void setFireFactory(String fireFactory) {
        this.fireFactory = fireFactory;
    }

    public void setFireSpecs(String fireSpecs) {
        this.fireSpecs = fireSpecs;
    }

    public void setFireContactsTel(String fireContactsTel) {
        this.fireContactsTel = fireContactsTel;
    }

    public void setFirePosition(String firePosition) {
        this.firePosition = firePosition;
    }

    public void setFireMaterial(String fireMaterial) {
        this.fireMaterial = fireMaterial;
    }

    public void setBdId(String bdId) {
        this.bdId = bdId;
    }

    public void setFireAlyoverTime(String fireAlyoverTime) {
        this.fireAlyoverTime = fireAlyoverTime;
    }

    public void setFireInputPs(String fireInputPs) {
        this.fireInputPs = fireInputPs;
    }

    public void setFireModel(String fireModel) {
        this.fireModel = fireModel;
    }

    public void setFireAlyTime(String fireAlyTime) {
        this.fireAlyTime = fireAlyTime;
    }

    public void setFireBrand(String fireBrand) {
        this.fireBrand = fireBrand;
    }

    /**
     * rqCode is stored as given; the class neither generates nor decodes it.
     */
    public void setRqCode(String rqCode) {
        this.rqCode = rqCode;
    }

    public void setFireScrapTime(String fireScrapTime) {
        this.fireScrapTime = fireScrapTime;
    }

    public void setFireCreatetime(String fireCreatetime) {
        this.fireCreatetime = fireCreatetime;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setFireNumber(String fireNumber) {
        this.fireNumber = fireNumber;
    }

    public void setFireClassify(String fireClassify) {
        this.fireClassify = fireClassify;
    }

    public void setFireInputTel(String fireInputTel) {
        this.fireInputTel = fireInputTel;
    }

    public void setFireType(String fireType) {
        this.fireType = fireType;
    }

    public void setFireContacts(String fireContacts) {
        this.fireContacts = fireContacts;
    }

    public void setFireId(String fireId) {
        this.fireId = fireId;
    }

    public void setFireState(String fireState) {
        this.fireState = fireState;
    }

    /**
     * The getters hand back the stored String. Because String is immutable, callers cannot change
     * the record through a returned value.
     */
    public String getFireAddress() {
        return fireAddress;
    }

    public String getFireName() {
        return fireName;
    }

    public String getFireAly() {
        return fireAly;
    }

    public String getFireFactory() {
        return fireFactory;
    }

    public String getFireSpecs() {
        return fireSpecs;
    }

    public String getFireContactsTel() {
        return fireContactsTel;
    }

    public String getFirePosition() {
        return firePosition;
    }

    public String getFireMaterial() {
        return fireMaterial;
    }

    public String getBdId() {
        return bdId;
    }

    public String getFireAlyoverTime() {
        return fireAlyoverTime;
    }

    public String getFireInputPs() {
        return fireInputPs;
    }

    public String getFireModel() {
        return fireModel;
    }

    public String getFireAlyTime() {
        return fireAlyTime;
    }

    public String getFireBrand() {
        return fireBrand;
    }

    public String getRqCode() {
        return rqCode;
    }

    public String getFireScrapTime() {
        return fireScrapTime;
    }

    public String getFireCreatetime() {
        return fireCreatetime;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getFireNumber() {
        return fireNumber;
    }

    public String getFireClassify() {
        return fireClassify;
    }

    public String getFireInputTel() {
        return fireInputTel;
    }

    public String getFireType() {
        return fireType;
    }

    public String getFireContacts() {
        return fireContacts;
    }

    public String getFireId() {
        return fireId;
    }

    public String getFireState() {
        return fireState;
    }
}
