/*
 * Groups three counts for a company: two ints stored directly on the object, and a finish/unfinish
 * pair held in a nested BathEntity.
 */
package com.pridenix.fireclear.bean;

public class CompanyRpd {

  private BathEntity bath;

  private int file;
  private int person;

  public void setFile(int file) {
    this.file = file;
  }

  public void setPerson(int person) {
    this.person = person;
  }

  public void setBath(BathEntity bath) {
    this.bath = bath;
  }

  public int getFile() {
    return file;
  }

  public int getPerson() {
    return person;
  }

  public BathEntity getBath() {
    return bath;
  }

  /**
   * This is a non-static inner class, so each instance is tied to an enclosing CompanyRpd and is
   * created as outer.new BathEntity(). getBath returns null until setBath is called.
   */
  public class BathEntity {
    private int finish;
    private int unfinish;

    public void setFinish(int finish) {
      this.finish = finish;
    }

    public void setUnfinish(int unfinish) {
      this.unfinish = unfinish;
    }

    public int getFinish() {
      return finish;
    }

    public int getUnfinish() {
      return unfinish;
    }
  }
}
