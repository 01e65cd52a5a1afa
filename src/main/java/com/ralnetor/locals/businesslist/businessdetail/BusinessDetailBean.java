/*
 * Holds one business's profile as plain mutable fields, each with a matching getter and setter.
 * Nothing is checked or derived, so whatever a setter receives is returned unchanged. The detail
 * contract's View receives it through successBusinessDetail. Until set, the int fields read 0 and
 * the String fields read null, so a screen should treat null text and a zero ratio or status as
 * not loaded.
 */
package com.ralnetor.locals.businesslist.businessdetail;

/**
 * A business as its detail and pay screens show it. ratio is the percentage of the price paid
 * in cash (100 - ratio may be covered by coupons); lat/lng are decimal strings.
 */
public class BusinessDetailBean {
    private int userId;
    private String name;
    private String image;
    private String businessScope;
    private int status;
    /**
     * No range check is made: a value outside 0 to 100 is stored as given. With ratio 80 and a
     * price of 50, 40 is paid in cash and up to 10 by coupons.
     */
    private int ratio;
    private String openTime;
    private String closeTime;
    private String businessTel;
    private String address;
    /**
     * Kept as text, so a caller must parse lat and lng before using them as numbers; a blank or
     * malformed string is not rejected here.
     */
    private String lat;
    private String lng;
    private String showPictures;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getBusinessTel() {
        return businessTel;
    }

    public void setBusinessTel(String businessTel) {
        this.businessTel = businessTel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getShowPictures() {
        return showPictures;
    }

    public void setShowPictures(String showPictures) {
        this.showPictures = showPictures;
    }
}
