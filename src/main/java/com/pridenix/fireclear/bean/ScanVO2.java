/*
 * Read-only scan result pairing a data string with an int type code.
 */
package com.pridenix.fireclear.bean;

/**
 * 扫码结果（二维码未注册时 data 为灭火器编号）
 */
public class ScanVO2 {
	private String data;
	private int type;

	public String getData() {
		return data;
	}

	public int getType() {
		return type;
	}
}
