/*
 * Same shape as CountEntity, but for distence: a display string, a boolean tag and an int
 * whichDistence. The constructor supplies all three, setters can replace any of them, and no value
 * is checked, including null strings.
 */
package com.ralnetor.locals.addadcost;

public class DistenceEntity {
    private String distence;
    private boolean tag;

    private int whichDistence;

    public DistenceEntity(String distence, boolean tag, int whichDistence) {
        this.distence = distence;
        this.tag = tag;
        this.whichDistence = whichDistence;
    }

    public String getDistence() {
        return distence;
    }

    public void setDistence(String distence) {
        this.distence = distence;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }

    public int getWhichDistence() {
        return whichDistence;
    }

    public void setWhichDistence(int whichDistence) {
        this.whichDistence = whichDistence;
    }
}
