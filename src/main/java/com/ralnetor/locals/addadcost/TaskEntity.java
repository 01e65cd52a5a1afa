/*
 * Pairs a task string with a boolean tag and an int whichTask. The constructor sets all three,
 * setters replace them one at a time, and nothing checks that they stay consistent with one
 * another.
 */
package com.ralnetor.locals.addadcost;

public class TaskEntity {
    private String task;
    private boolean tag;
    private int whichTask;

    public TaskEntity(String task, boolean tag, int whichTask) {
        this.task = task;
        this.tag = tag;
        this.whichTask = whichTask;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }

    public int getWhichTask() {
        return whichTask;
    }

    public void setWhichTask(int whichTask) {
        this.whichTask = whichTask;
    }
}
