/*
 * Holds one ad task's values for the detail screen. Each field has a plain getter and setter that
 * store and return the value unchanged with no checks, so callers must handle null strings and
 * zero numbers themselves.
 */
package com.ralnetor.locals.adcost;

/**
 * An ad task as the detail screen shows it: requirements (sex, friend level, area), the text
 * and pictures to post, the reward per grab (1/10000 yuan) and how many have taken it.
 */
public class AdDetailBean {
    private String content;
    private String pictures;
    private String exempli;
    private int partialSex;
    private int friendsLv;
    private int areaId;
    /**
     * Reward per grab in 1/10000 yuan, so 1.5 yuan is stored as 15000. It is a long, like the
     * amounts the publish screen computes.
     */
    private long price;
    /**
     * Number of takers so far; maxNum is the task's upper limit, sent as maxNum when a task is
     * published.
     */
    private int applyNum;
    private int maxNum;
    /**
     * Hours the post must stay up, one of the values the publish screen offers, for example 24.
     */
    private int subTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getExempli() {
        return exempli;
    }

    public void setExempli(String exempli) {
        this.exempli = exempli;
    }

    public int getPartialSex() {
        return partialSex;
    }

    public void setPartialSex(int partialSex) {
        this.partialSex = partialSex;
    }

    public int getFriendsLv() {
        return friendsLv;
    }

    public void setFriendsLv(int friendsLv) {
        this.friendsLv = friendsLv;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getSubTime() {
        return subTime;
    }

    public void setSubTime(int subTime) {
        this.subTime = subTime;
    }
}
