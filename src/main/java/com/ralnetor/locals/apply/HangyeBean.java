package com.ralnetor.locals.apply;

/**
 * A profession (industry) the user can pick; tag marks the chosen one in a list.
 */
public class HangyeBean {
    private long id;
    private String name;
    private boolean tag;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }
}
