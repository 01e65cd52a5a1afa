/*
 * Holds a count string, a boolean tag and an int whichCount, all set by the constructor and
 * replaceable through setters. There is no validation, and nothing here links the string to the
 * number.
 */
package com.ralnetor.locals.addadcost;

public class CountEntity {
    private String count;
    private boolean tag;

    private int whichCount;

    public CountEntity(String count, boolean tag, int whichCount) {
        this.count = count;
        this.tag = tag;
        this.whichCount = whichCount;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }

    public int getWhichCount() {
        return whichCount;
    }

    public void setWhichCount(int whichCount) {
        this.whichCount = whichCount;
    }
}
