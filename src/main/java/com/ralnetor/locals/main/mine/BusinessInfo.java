/*
 * Holds the user's business record as one flat set of fields with plain getters and setters. The
 * audit fields decide whether a rejection is shown, and the rest describe the business and its
 * owner. Nothing here validates or converts a value.
 */
package com.ralnetor.locals.main.mine;

/**
 * The user's own business: its audit state (status 2 = rejected, with auditRemark), district
 * code, and the data its profile screen edits. ratio/nextRatio are cash percentages (the next one
 * takes effect later).
 */
public class BusinessInfo {
    /**
     * Boxed Integer, so it can be null, and unboxing it into an int throws NullPointerException.
     */
    private Integer id;
    /**
     * Only the value 2 has a meaning stated here; other values pass through unchecked.
     */
    private int status;
    /**
     * Null when unset, like every other String field here.
     */
    private String auditRemark;
    /**
     * An int code that is 0 when unset.
     */
    private int district;
    private String name;
    private String image;
    private String businessLicense;
    private String businessScope;
    private String categoryName;
    private String childCategoryName;
    private String address;
    /**
     * A single string; any split into latitude and longitude happens outside this class.
     */
    private String mapPosition;
    private String businessTel;
    private String businessProfile;
    private String realName;
    private String tel;
    private String usci;
    /**
     * openTime and closeTime are text that is never parsed here, so nothing checks that the one
     * comes before the other.
     */
    private String openTime;
    private String closeTime;
    /**
     * These are ints here, unlike the text ratio of the nearby-business rows; e.g. ratio 10 with
     * nextRatio 15 means ten per cent now and fifteen later.
     */
    private int ratio;
    private int nextRatio;
    /**
     * Held as one string; its format is neither split nor checked here.
     */
    private String showPictures;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public int getDistrict() {
        return district;
    }

    public void setDistrict(int district) {
        this.district = district;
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

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getChildCategoryName() {
        return childCategoryName;
    }

    public void setChildCategoryName(String childCategoryName) {
        this.childCategoryName = childCategoryName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMapPosition() {
        return mapPosition;
    }

    public void setMapPosition(String mapPosition) {
        this.mapPosition = mapPosition;
    }

    public String getBusinessTel() {
        return businessTel;
    }

    public void setBusinessTel(String businessTel) {
        this.businessTel = businessTel;
    }

    public String getBusinessProfile() {
        return businessProfile;
    }

    public void setBusinessProfile(String businessProfile) {
        this.businessProfile = businessProfile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUsci() {
        return usci;
    }

    public void setUsci(String usci) {
        this.usci = usci;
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

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int getNextRatio() {
        return nextRatio;
    }

    public void setNextRatio(int nextRatio) {
        this.nextRatio = nextRatio;
    }

    public String getShowPictures() {
        return showPictures;
    }

    public void setShowPictures(String showPictures) {
        this.showPictures = showPictures;
    }
}
