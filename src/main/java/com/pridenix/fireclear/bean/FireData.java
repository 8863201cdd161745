/*
 * Holds five independent int counts, each with a getter and setter. Nothing computes allfire from
 * the other four or checks that the counts add up, so each value is only what was set, and 0 if
 * never set.
 */
package com.pridenix.fireclear.bean;

public class FireData {
	private int alyfire;
	private int noalyfire;
	private int allfire;
	private int daiscrapfire;
	private int scrapfire;
	public int getDaiscrapfire() {
		return daiscrapfire;
	}
	public void setDaiscrapfire(int daiscrapfire) {
		this.daiscrapfire = daiscrapfire;
	}
	public void setAlyfire(int alyfire) {
		this.alyfire = alyfire;
	}
	public void setNoalyfire(int noalyfire) {
		this.noalyfire = noalyfire;
	}
	public void setAllfire(int allfire) {
		this.allfire = allfire;
	}
	public void setScrapfire(int scrapfire) {
      this.scrapfire = scrapfire;
  }
	public int getAlyfire() {
		return alyfire;
	}
	public int getNoalyfire() {
		return noalyfire;
	}
	public int getAllfire() {
		return allfire;
	}
	public int getScrapfire() {
      return scrapfire;
  }
}
