/*
 * Holds one record made of text fields plus a Long id and an int fireId. The text fields are
 * names, a number, two time strings and a company name. It can be built empty and filled through
 * setters, or built in one step with the all-arguments constructor. toString prints every field.
 */
package com.pridenix.fireclear.bean;

public class Fire {

    /**
     * id is a boxed Long, so it can be null, unlike the int fireId, which defaults to 0. The two
     * ids are separate fields and nothing keeps them equal.
     */
    private Long                id;
	/** 时间 */
	private String fireCreatetime;
	/** 编号 */
	private String fireNumber;
	/** 时间 */
	private String fireAlyTime;
	/** 型号 */
	private String fireModelName;
	/** 品牌 */
	private String fireBrandName;
	/** 规格 */
	private String fireSpecsName;
	/** 材质 */
	private String fireMaterialName;
	/** id */
	private int fireId;
	/** 类别 */
	private String fireClassifyName;
	/** 种类 */
	private String fireTypeName;
	/** 所属公司 */
	private String copName;
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Builds "Fire{id=..., ...}" with each String field in single quotes. A null string prints as
     * 'null', so null and the literal text "null" look the same, and a null id prints as id=null.
     */
    @Override
    public String toString() {
        return "Fire{" +
                "id=" + id +
                ", fireCreatetime='" + fireCreatetime + '\'' +
                ", fireNumber='" + fireNumber + '\'' +
                ", fireAlyTime='" + fireAlyTime + '\'' +
                ", fireModelName='" + fireModelName + '\'' +
                ", fireBrandName='" + fireBrandName + '\'' +
                ", fireSpecsName='" + fireSpecsName + '\'' +
                ", fireMaterialName='" + fireMaterialName + '\'' +
                ", fireId=" + fireId +
                ", fireClassifyName='" + fireClassifyName + '\'' +
                ", fireTypeName='" + fireTypeName + '\'' +
                ", copName='" + copName + '\'' +
                '}';
    }

    /**
     * Arguments must be passed in declaration order. Because most of them are Strings, swapping
     * two still compiles, for example fireModelName passed where fireBrandName belongs.
     */
    public Fire(Long id, String fireCreatetime, String fireNumber, String fireAlyTime, String fireModelName, String fireBrandName, String fireSpecsName, String fireMaterialName, int fireId, String fireClassifyName, String fireTypeName, String copName) {
        this.id = id;
        this.fireCreatetime = fireCreatetime;
        this.fireNumber = fireNumber;
        this.fireAlyTime = fireAlyTime;
        this.fireModelName = fireModelName;
        this.fireBrandName = fireBrandName;
        this.fireSpecsName = fireSpecsName;
        this.fireMaterialName = fireMaterialName;
        this.fireId = fireId;
        this.fireClassifyName = fireClassifyName;
        this.fireTypeName = fireTypeName;
        this.copName = copName;
    }

    /**
     * Leaves id and every String null and fireId at 0, for callers that fill the object through
     * setters.
     */
    public Fire() {


    }

    /**
     * The setters store each value as given, with no trimming or null checks.
     */
    public void setFireCreatetime(String fireCreatetime) {
		this.fireCreatetime = fireCreatetime;
	}

	public void setFireNumber(String fireNumber) {
		this.fireNumber = fireNumber;
	}

	public void setFireAlyTime(String fireAlyTime) {
		this.fireAlyTime = fireAlyTime;
	}

	public void setFireModelName(String fireModelName) {
		this.fireModelName = fireModelName;
	}

	public void setFireBrandName(String fireBrandName) {
		this.fireBrandName = fireBrandName;
	}

	public void setFireSpecsName(String fireSpecsName) {
		this.fireSpecsName = fireSpecsName;
	}

	public void setFireMaterialName(String fireMaterialName) {
		this.fireMaterialName = fireMaterialName;
	}

	public void setFireId(int fireId) {
		this.fireId = fireId;
	}

	public void setFireClassifyName(String fireClassifyName) {
		this.fireClassifyName = fireClassifyName;
	}

	public void setFireTypeName(String fireTypeName) {
		this.fireTypeName = fireTypeName;
	}

	public void setCopName(String copName) {
		this.copName = copName;
	}

	/**
	 * The getters return the stored values unchanged: a field never set returns null, or 0 for
	 * getFireId.
	 */
	public String getFireCreatetime() {
		return fireCreatetime;
	}

	public String getFireNumber() {
		return fireNumber;
	}

	public String getFireAlyTime() {
		return fireAlyTime;
	}

	public String getFireModelName() {
		return fireModelName;
	}

	public String getFireBrandName() {
		return fireBrandName;
	}

	public String getFireSpecsName() {
		return fireSpecsName;
	}

	public String getFireMaterialName() {
		return fireMaterialName;
	}

	public int getFireId() {
		return fireId;
	}

	public String getFireClassifyName() {
		return fireClassifyName;
	}

	public String getFireTypeName() {
		return fireTypeName;
	}

	public String getCopName() {
		return copName;
	}

}
