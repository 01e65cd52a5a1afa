/*
 * Holds the current user's profile. Every field except roles is static, so all instances share one
 * set of values. A setter called on any instance changes what every other instance's getter
 * returns, and a new instance starts with whatever was last stored, not with defaults. Only roles
 * belongs to each instance on its own. The getters and setters read and write with no checks.
 */
package com.ralnetor.locals.main;

import java.util.List;

public class UserInfo {

  /**
   * Shared by all instances; until something assigns them, numeric fields read 0 and String fields
   * read null.
   */
  public static int id;
  public static int status;
  /**
   * Kept as a long, so only the digits survive: any formatting or leading zeros are not kept.
   */
  public static long tel;
  public static String username;
  public static String remark;
  public static String nickname;
  public static int wechatAuthStatus;
  public static int role;
  public static String headImg;
  public static String district;
  public static int inviterId;
  /**
   * Kept as a double, so amounts use binary floating point; for example, 0.1 + 0.2 gives
   * 0.30000000000000004.
   */
  public static double balance;
  public static String openid;
  public static String registrationId;
  public static int sex;
  public static String email;
  public static String birthday;
  public static String wxArea;
  public static int pDistrict;
  public static String city;
  public static int pCity;
  public static int districtId;
  public static int cityId;
  public static int level;
  public static int isSetPayPass;
  /**
   * The only per-instance field; its element type is unspecified, so callers must cast the items
   * they read.
   */
  public List<?> roles;

  public int getIsSetPayPass() {
    return isSetPayPass;
  }

  /**
   * Writes the class-wide value through the class name, so the change shows on every UserInfo
   * instance.
   */
  public void setIsSetPayPass(int isSetPayPass) {
    UserInfo.isSetPayPass = isSetPayPass;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    UserInfo.remark = remark;
  }

  public String getBirthday() {
    return birthday;
  }

  public void setBirthday(String birthday) {
    UserInfo.birthday = birthday;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    UserInfo.username = username;
  }

  public String getRegistrationId() {
    return registrationId;
  }

  public void setRegistrationId(String registrationId) {
    UserInfo.registrationId = registrationId;
  }

  public int getWechatAuthStatus() {
    return wechatAuthStatus;
  }

  public void setWechatAuthStatus(int wechatAuthStatus) {
    UserInfo.wechatAuthStatus = wechatAuthStatus;
  }

  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    UserInfo.nickname = nickname;
  }

  public int getPDistrict() {
    return pDistrict;
  }

  public void setPDistrict(int pDistrict) {
    UserInfo.pDistrict = pDistrict;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    UserInfo.city = city;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    UserInfo.email = email;
  }

  public String getOpenid() {
    return openid;
  }

  public void setOpenid(String openid) {
    UserInfo.openid = openid;
  }

  public double getBalance() {
    return balance;
  }

  public void setBalance(double balance) {
    UserInfo.balance = balance;
  }

  public int getDistrictId() {
    return districtId;
  }

  public void setDistrictId(int districtId) {
    UserInfo.districtId = districtId;
  }

  public String getHeadImg() {
    return headImg;
  }

  public void setHeadImg(String headImg) {
    UserInfo.headImg = headImg;
  }

  public String getWxArea() {
    return wxArea;
  }

  public void setWxArea(String wxArea) {
    UserInfo.wxArea = wxArea;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    UserInfo.status = status;
  }

  public long getTel() {
    return tel;
  }

  public void setTel(long tel) {
    UserInfo.tel = tel;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    UserInfo.id = id;
  }

  public int getRole() {
    return role;
  }

  public void setRole(int role) {
    UserInfo.role = role;
  }

  public String getDistrict() {
    return district;
  }

  public void setDistrict(String district) {
    UserInfo.district = district;
  }

  public int getInviterId() {
    return inviterId;
  }

  public void setInviterId(int inviterId) {
    UserInfo.inviterId = inviterId;
  }

  public int getSex() {
    return sex;
  }

  public void setSex(int sex) {
    UserInfo.sex = sex;
  }

  public int getPCity() {
    return pCity;
  }

  public void setPCity(int pCity) {
    UserInfo.pCity = pCity;
  }

  public int getCityId() {
    return cityId;
  }

  public void setCityId(int cityId) {
    UserInfo.cityId = cityId;
  }

  public int getLevel() {
    return level;
  }

  public void setLevel(int level) {
    UserInfo.level = level;
  }

  /**
   * Returns this instance's own list, which is null until setRoles assigns one.
   */
  public List<?> getRoles() {
    return roles;
  }

  public void setRoles(List<?> roles) {
    // Unlike the other setters, this one stores the list on this instance only, and keeps the very
    // list it was given.
    this.roles = roles;
  }
}
