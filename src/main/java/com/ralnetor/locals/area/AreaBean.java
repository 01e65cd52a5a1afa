/*
 * Describes one place in the area hierarchy; being Serializable, it can travel in an Intent or
 * Bundle.
 */
package com.ralnetor.locals.area;

import java.io.Serializable;

/**
 * A province, city or district: its code, names, pinyin and the code of its parent.
 */
public class AreaBean implements Serializable {
    private String name;
    private int code;
    /**
     * PinyinComparator sorts by this: an upper-case letter A-Z sorts in order, and anything else,
     * null included, goes after Z.
     */
    private String firstLetter;
    private String fullName;
    /**
     * Matches the code of the parent area, so children are found by comparing their pCode with a
     * parent's code.
     */
    private int pCode;
    /**
     * When null or empty, PinyinComparator derives its sort key from name instead.
     */
    private String pinyin;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getPCode() {
        return pCode;
    }

    public void setPCode(int pCode) {
        this.pCode = pCode;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
