/*
 * Carries the result of an update check as five plain fields. Each field has its own getter and
 * setter, and nothing is validated or derived.
 */
package com.pridenix.fireclear.bean;

public class CheckUpdateBean {
	private String downurl;
	private String uploaddate;
	/**
	 * This is an int, so an unset size reads 0, while the unset strings read null.
	 */
	private int    apksize;
	private String apkversion;
	private int id;
	
	
	
	public void setDownurl(String downurl) {
		this.downurl = downurl;
	}
	public void setUploaddate(String uploaddate) {
		this.uploaddate = uploaddate;
	}
	public void setApksize(int apksize) {
		this.apksize = apksize;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setApkversion(String apkversion) {
		this.apkversion = apkversion;
	}
	public String getDownurl() {
		return downurl;
	}
	public String getUploaddate() {
		return uploaddate;
	}
	public int getApksize() {
		return apksize;
	}
	public int getId() {
		return id;
	}
	public String getApkversion() {
		return apkversion;
	}

}
