/*
 * Holds one saved address as plain data: the entry's id, the recipient's name and phone, the
 * address text and the default flag. Nothing is checked. An isDefault that is never set reads 0,
 * which is not 1, so the entry counts as not the default.
 */
package com.ralnetor.locals.newaddress.addresslist;

/**
 * A delivery address; isDefault 1 marks the default one.
 */
public class AddressListBean {
    private int id;
    private String userName;
    private String mobile;
    private String address;
    private int isDefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
