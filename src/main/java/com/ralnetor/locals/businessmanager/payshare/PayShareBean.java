/*
 * Carries one share-for-coupon setting between the server and the setting screen as plain fields
 * with accessors; no method checks or relates the values. An unset int reads 0, while the two
 * boxed fields, id and distance, read null.
 */
package com.ralnetor.locals.businessmanager.payshare;

/**
 * A business's share-for-coupon setting: the coupon given (couponId) and the reward coupon
 * (reward), how many people must join (threshold), within how many days and metres, and the
 * counts so far. status 1 is open.
 */
public class PayShareBean {
    /**
     * Boxed so it can be null; a caller that unboxes it into an int must check first or get a
     * NullPointerException.
     */
    private Integer id;
    private int couponId;
    private int reward;
    private int threshold;
    private int timeLimited;
    /**
     * Also boxed, so a null distance stays distinct from a distance of 0.
     */
    private Integer distance;
    /**
     * Nothing here keeps alreadyCount within maxCount; both are stored as given.
     */
    private int alreadyCount;
    private int maxCount;
    private int status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getTimeLimited() {
        return timeLimited;
    }

    public void setTimeLimited(int timeLimited) {
        this.timeLimited = timeLimited;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public int getAlreadyCount() {
        return alreadyCount;
    }

    public void setAlreadyCount(int alreadyCount) {
        this.alreadyCount = alreadyCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
