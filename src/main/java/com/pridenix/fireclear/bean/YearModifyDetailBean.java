/*
 * Flat holder of eleven values, six ints and five Strings, each stored by its setter and returned
 * by its getter unchanged.
 */
package com.pridenix.fireclear.bean;

public class YearModifyDetailBean {

	private int send_id;
	private String order_child_no;
	private int company_id;
	private String local_orde_no;
	private String sys_name;
	/**
	 * telephone is a String, so leading zeros and symbols survive as given; no format check is
	 * done.
	 */
	private String telephone;
	/**
	 * yj_size and ex_total are independent ints. Nothing here checks one against the other, and
	 * unset values read as 0.
	 */
	private int yj_size;
	/**
	 * type has no range check, so any int, negatives included, is stored as given.
	 */
	private int type;
	/**
	 * take_time is kept as unparsed text, so no date format is enforced.
	 */
	private String take_time;
	private int order_id;
	private int ex_total;

	public void setSend_id(int send_id) {
		this.send_id = send_id;
	}

	public void setOrder_child_no(String order_child_no) {
		this.order_child_no = order_child_no;
	}

	public void setCompany_id(int company_id) {
		this.company_id = company_id;
	}

	public void setLocal_orde_no(String local_orde_no) {
		this.local_orde_no = local_orde_no;
	}

	public void setSys_name(String sys_name) {
		this.sys_name = sys_name;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setYj_size(int yj_size) {
		this.yj_size = yj_size;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTake_time(String take_time) {
		this.take_time = take_time;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public void setEx_total(int ex_total) {
		this.ex_total = ex_total;
	}

	public int getSend_id() {
		return send_id;
	}

	public String getOrder_child_no() {
		return order_child_no;
	}

	public int getCompany_id() {
		return company_id;
	}

	public String getLocal_orde_no() {
		return local_orde_no;
	}

	public String getSys_name() {
		return sys_name;
	}

	public String getTelephone() {
		return telephone;
	}

	public int getYj_size() {
		return yj_size;
	}

	public int getType() {
		return type;
	}

	public String getTake_time() {
		return take_time;
	}

	public int getOrder_id() {
		return order_id;
	}

	public int getEx_total() {
		return ex_total;
	}
}
