/*
 * Mutable user profile holding a uid, icon, name and Gender, each set through a setter. Only name
 * and icon have getters, so uid and gender can't be read back from outside the class.
 */
package com.valtator.yihui.domain;

public class UserInfo {

  private String uid;
  private String icon;
  private String name;

  public enum Gender {
    MALE,
    FEMALE;
  }

  private Gender gender;

  public String getName() {
    return name;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getIcon() {
    return icon;
  }

  public void setGender(Gender gender) {
    this.gender = gender;
  }
}
