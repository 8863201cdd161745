/*
 * Plain holder for one menu entry: ids, a name, an icon string, an action string and a child list.
 * Each setter stores its argument as is and each getter returns it, with no checks.
 */
package com.pridenix.fireclear.bean;

import java.util.List;

public class Menu {

	/**
	 * Typed as List<?>, so readers get elements only as Object and cannot add anything but null.
	 * The list is stored by reference, not copied, so later changes to the caller's list show
	 * here.
	 */
	private List<?> children;
	private String icon;
	private int menuId;
	private String menuName;
	private String actionurl;
	private int parentid;

	public void setChildren(List<?> children) {
		this.children = children;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public void setActionurl(String actionurl) {
		this.actionurl = actionurl;
	}

	public void setParentid(int parentid) {
		this.parentid = parentid;
	}

	public List<?> getChildren() {
		return children;
	}

	public String getIcon() {
		return icon;
	}

	public int getMenuId() {
		return menuId;
	}

	public String getMenuName() {
		return menuName;
	}

	public String getActionurl() {
		return actionurl;
	}

	public int getParentid() {
		return parentid;
	}
}
