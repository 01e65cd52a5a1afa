package com.ralnetor.locals.businessmanager.payshare;

/**
 * An option label ("7天", "500米"...) and whether it is the chosen one.
 */
public class DayEntity {
    private String day;
    private boolean tag;

    public DayEntity(String day, boolean tag) {
        this.day = day;
        this.tag = tag;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }
}
