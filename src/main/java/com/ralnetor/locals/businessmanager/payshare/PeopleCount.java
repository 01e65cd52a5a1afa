package com.ralnetor.locals.businessmanager.payshare;

/**
 * A choice of how many people a share needs, and whether it is the chosen one.
 */
public class PeopleCount {
    private int count;
    private boolean tag;

    public PeopleCount(int count, boolean tag) {
        this.count = count;
        this.tag = tag;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }
}
