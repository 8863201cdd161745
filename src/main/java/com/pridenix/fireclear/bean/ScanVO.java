/*
 * Wraps one scan result as an int type plus a DataEntity holding twenty-one String fields. Both
 * classes implement Serializable so the whole object graph can be written with Java serialization.
 * Each setter stores its argument unchanged and each getter returns it. Nothing validates or
 * converts the values, so every field, including fireCreatetime and companyId, is carried as the
 * exact string received.
 */
package com.pridenix.fireclear.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding or removing
 * members changes that value, and previously serialized instances then fail to deserialize with
 * InvalidClassException. DataEntity behaves the same way.
 */
public class ScanVO implements Serializable {
	/**
	 * The field's type must itself be Serializable. If data referred to a non-serializable object,
	 * writing a ScanVO would throw NotSerializableException. A null data value serializes without
	 * error.
	 */
	private DataEntity data;
	/**
	 * type is an int, so an unset type reads as 0 and cannot be told apart from an explicit 0.
	 */
	private int type;
	public void setData(DataEntity data) {
		this.data = data;
	}
	public void setType(int type) {
		this.type = type;
	}
	public DataEntity getData() {
		return data;
	}
	public int getType() {
		return type;
	}
	/**
	 * Static nested, so it can be created and serialized without a ScanVO instance. An inner class
	 * would carry a reference to its outer instance, which would then be pulled into serialization
	 * too.
	 */
	public static class DataEntity implements Serializable {
		public void setQualified(String qualified) {
			this.qualified = qualified;
		}
		public void setFireModel(String fireModel) {
			this.fireModel = fireModel;
		}
		public void setFireAlyTime(String fireAlyTime) {
			this.fireAlyTime = fireAlyTime;
		}
		public void setFireModelName(String fireModelName) {
			this.fireModelName = fireModelName;
		}
		public void setFireSpecs(String fireSpecs) {
			this.fireSpecs = fireSpecs;
		}
		public void setFireBrand(String fireBrand) {
			this.fireBrand = fireBrand;
		}
		public void setFireMaterialName(String fireMaterialName) {
			this.fireMaterialName = fireMaterialName;
		}
		public void setFireClassifyName(String fireClassifyName) {
			this.fireClassifyName = fireClassifyName;
		}
		public void setFireTypeName(String fireTypeName) {
			this.fireTypeName = fireTypeName;
		}
		public void setFireMaterial(String fireMaterial) {
			this.fireMaterial = fireMaterial;
		}
		public void setRqCode(String rqCode) {
			this.rqCode = rqCode;
		}
		public void setCopName(String copName) {
			this.copName = copName;
		}
		public void setFireCreatetime(String fireCreatetime) {
			this.fireCreatetime = fireCreatetime;
		}
		public void setFireNumber(String fireNumber) {
			this.fireNumber = fireNumber;
		}
		public void setCompanyId(String companyId) {
			this.companyId = companyId;
		}
		public void setFireClassify(String fireClassify) {
			this.fireClassify = fireClassify;
		}
		public void setFireType(String fireType) {
			this.fireType = fireType;
		}
		public void setFireBrandName(String fireBrandName) {
			this.fireBrandName = fireBrandName;
		}
		public void setFireSpecsName(String fireSpecsName) {
			this.fireSpecsName = fireSpecsName;
		}
		public void setFireId(String fireId) {
			this.fireId = fireId;
		}
		public void setFireAlyoverTime(String fireAlyoverTime) {
			this.fireAlyoverTime = fireAlyoverTime;
		}
		public String getQualified() {
			return qualified;
		}
		public String getFireModel() {
			return fireModel;
		}
		public String getFireAlyTime() {
			return fireAlyTime;
		}
		public String getFireModelName() {
			return fireModelName;
		}
		public String getFireSpecs() {
			return fireSpecs;
		}
		public String getFireBrand() {
			return fireBrand;
		}
		public String getFireMaterialName() {
			return fireMaterialName;
		}
		public String getFireClassifyName() {
			return fireClassifyName;
		}
		public String getFireTypeName() {
			return fireTypeName;
		}
		public String getFireMaterial() {
			return fireMaterial;
		}
		public String getRqCode() {
			return rqCode;
		}
		public String getCopName() {
			return copName;
		}
		public String getFireCreatetime() {
			return fireCreatetime;
		}
		public String getFireNumber() {
			return fireNumber;
		}
		public String getCompanyId() {
			return companyId;
		}
		public String getFireClassify() {
			return fireClassify;
		}
		public String getFireType() {
			return fireType;
		}
		public String getFireBrandName() {
			return fireBrandName;
		}
		public String getFireSpecsName() {
			return fireSpecsName;
		}
		public String getFireId() {
			return fireId;
		}
		public String getFireAlyoverTime() {
			return fireAlyoverTime;
		}
		/**
		 * These fields are declared after the accessors, and their order in the source changes
		 * nothing at run time. All twenty-one are String and null until set, and no setter trims,
		 * parses or checks its argument.
		 */
		private String qualified;
		private String fireModel;
		private String fireAlyTime;
		private String fireModelName;
		private String fireSpecs;
		private String fireBrand;
		private String fireMaterialName;
		private String fireClassifyName;
		private String fireTypeName;
		private String fireMaterial;
		private String rqCode;
		private String copName;
		private String fireCreatetime;
		private String fireNumber;
		private String companyId;
		private String fireClassify;
		private String fireType;
		private String fireBrandName;
		private String fireSpecsName;
		private String fireId;
		private String fireAlyoverTime;
	}
}
