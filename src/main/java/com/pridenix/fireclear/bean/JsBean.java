/*
 * Carries a set of String values, each behind a plain getter and setter. It implements
 * Serializable so the whole object can go through Java serialization.
 */
package com.pridenix.fireclear.bean;

import java.io.Serializable;

/**结算传值的对象*/
public class JsBean implements Serializable {
	/**
	 * Every field starts null; no constructor or setter fills in defaults.
	 */
	private String company_id; 
	
	private String order_child_no;
	
	private String cop_name;
	
	/**
	 * ex_total is text like every other field, so any sum or comparison must parse it first and
	 * handle a null or non-numeric value.
	 */
	private String ex_total;
	
	private String local_orde_no;
	
	private String type;
	
	private String order_id;
	
	private String batchid;
	
	private String fireposition;

	public String getEx_total() {
		return ex_total;
	}

	public void setEx_total(String ex_total) {
		this.ex_total = ex_total;
	}

	public String getLocal_orde_no() {
		return local_orde_no;
	}

	public void setLocal_orde_no(String local_orde_no) {
		this.local_orde_no = local_orde_no;
	}

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOrder_child_no() {
		return order_child_no;
	}

	public void setOrder_child_no(String order_child_no) {
		this.order_child_no = order_child_no;
	}

	public String getCop_name() {
		return cop_name;
	}

	public void setCop_name(String cop_name) {
		this.cop_name = cop_name;
	}

	public String getBatchid() {
		return batchid;
	}

	public void setBatchid(String batchid) {
		this.batchid = batchid;
	}

	/**
	 * send_id, dutyPer and bdId are declared after the methods that use them. Java resolves fields
	 * regardless of their position, so this order has no effect.
	 */
	private String send_id;

	public String getSend_id() {
		return send_id;
	}

	public void setSend_id(String send_id) {
		this.send_id = send_id;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getFireposition() {
		return fireposition;
	}

	public void setFireposition(String fireposition) {
		this.fireposition = fireposition;
	}
	
		

	public String getDutyPer() {
		return dutyPer;
	}

	public void setDutyPer(String dutyPer) {
		this.dutyPer = dutyPer;
	}

	public String getBdId() {
		return bdId;
	}

	public void setBdId(String bdId) {
		this.bdId = bdId;
	}

	private String dutyPer;

	private String bdId;

}
