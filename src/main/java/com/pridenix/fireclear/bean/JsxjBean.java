/*
 * Groups counts, ids and text for a batch, together with two lists of nested records: descriptive
 * entries in DescslistEntity and per-building entries in BuildinglistEntity. All three types
 * implement Serializable. Each field is reached through a plain getter and setter with no checks.
 */
package com.pridenix.fireclear.bean;

import java.io.Serializable;
import java.util.List;

/**现场勘察的对象*/
public class JsxjBean implements Serializable {

  private int bdId;
  /**
   * firesize and rightsize are independent ints; nothing computes one from the other or from the
   * sizes in buildinglist.
   */
  private int firesize;
  private int rightsize;
  private String buildings;
  private int batchId;
  /**
   * This users string and the users string in each BuildinglistEntity are separate fields that the
   * code never keeps in sync.
   */
  private String users;
  /**
   * Both lists are null until set. The getters return the stored list itself, so a caller that
   * adds to or removes from it changes this bean.
   */
  private List<DescslistEntity> descslist;
  private List<BuildinglistEntity> buildinglist;

  public void setBdId(int bdId) {
    this.bdId = bdId;
  }

  public void setFiresize(int firesize) {
    this.firesize = firesize;
  }

  public void setDescslist(List<DescslistEntity> descslist) {
    this.descslist = descslist;
  }

  public void setBuildings(String buildings) {
    this.buildings = buildings;
  }

  public void setBatchId(int batchId) {
    this.batchId = batchId;
  }

  public void setUsers(String users) {
    this.users = users;
  }

  public void setBuildinglist(List<BuildinglistEntity> buildinglist) {
    this.buildinglist = buildinglist;
  }

  public int getBdId() {
    return bdId;
  }

  public int getFiresize() {
    return firesize;
  }

  public List<DescslistEntity> getDescslist() {
    return descslist;
  }

  public String getBuildings() {
    return buildings;
  }
  public int getBatchId() {
    return batchId;
  }

  public String getUsers() {
    return users;
  }

  public List<BuildinglistEntity> getBuildinglist() {
    return buildinglist;
  }
	public int getRightsize() {
		return rightsize;
	}
	public void setRightsize(int rightsize) {
		this.rightsize = rightsize;
	}

  /**
   * This is a non-static inner class, so every instance holds a hidden reference to an enclosing
   * JsxjBean and must be created as outer.new DescslistEntity(). Serializing an entry also
   * serializes that enclosing bean.
   */
  public class DescslistEntity implements Serializable{
    private int dict_id;
    private String createtime;
    private String dict_value1;
    private String level;
    private String picture_small;
    private int sort;
    /**
     * parentid is only stored; the class builds no tree from it and does not check that it matches
     * another entry's id.
     */
    private int parentid;
    private String picture;
    private String descs;
    private String name;
    private int id;

    /**
     * Even this explicit no-argument constructor implicitly takes the enclosing JsxjBean as a
     * parameter.
     */
    public  DescslistEntity() {
    }

    public void setDict_value2(String dict_value2) {
      this.dict_value2 = dict_value2;
    }

    public void setDict_value3(String dict_value3) {
      this.dict_value3 = dict_value3;
    }

    /**
     * These fields are declared after their setters, which has no effect in Java. Like dict_value1
     * they are Strings, while dict_id, sort, parentid and id are ints that default to 0.
     */
    private String dict_value2;
    private String dict_value3;

    public void setDict_id(int dict_id) {
      this.dict_id = dict_id;
    }

    public void setCreatetime(String createtime) {
      this.createtime = createtime;
    }

    public void setDict_value1(String dict_value1) {
      this.dict_value1 = dict_value1;
    }

    public void setLevel(String level) {
      this.level = level;
    }

    public void setPicture_small(String picture_small) {
      this.picture_small = picture_small;
    }

    public void setSort(int sort) {
      this.sort = sort;
    }

    public void setParentid(int parentid) {
      this.parentid = parentid;
    }

    public void setPicture(String picture) {
      this.picture = picture;
    }

    public void setDescs(String descs) {
      this.descs = descs;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setId(int id) {
      this.id = id;
    }


    public String getDict_value2() {
      return dict_value2;
    }

    public String getDict_value3() {
      return dict_value3;
    }

    public int getDict_id() {
      return dict_id;
    }

    public String getCreatetime() {
      return createtime;
    }

    public String getDict_value1() {
      return dict_value1;
    }

    public String getLevel() {
      return level;
    }

    public String getPicture_small() {
      return picture_small;
    }

    public int getSort() {
      return sort;
    }

    public int getParentid() {
      return parentid;
    }

    public String getPicture() {
      return picture;
    }

    public String getDescs() {
      return descs;
    }

    public String getName() {
      return name;
    }

    public int getId() {
      return id;
    }
  }
  /**
   * This is also a non-static inner Serializable class, with the same enclosing-instance rule as
   * DescslistEntity.
   */
  public class BuildinglistEntity implements Serializable{
    /**
     * company_id and bd_id are ints here, whereas JsBean stores company_id and bdId as Strings, so
     * moving values between the two beans needs parsing.
     */
    private int company_id;
    private int fire_size;
    private int bd_id;
    private String bd_name;
    private String users;

    public void setCompany_id(int company_id) {
      this.company_id = company_id;
    }

    public void setFire_size(int fire_size) {
      this.fire_size = fire_size;
    }


    public void setBd_id(int bd_id) {
      this.bd_id = bd_id;
    }

    public void setBd_name(String bd_name) {
      this.bd_name = bd_name;
    }

    public void setUsers(String users) {
      this.users = users;
    }

    public int getCompany_id() {
      return company_id;
    }

    public int getFire_size() {
      return fire_size;
    }

    public int getBd_id() {
      return bd_id;
    }

    public String getBd_name() {
      return bd_name;
    }

    public String getUsers() {
      return users;
    }
  }
}
