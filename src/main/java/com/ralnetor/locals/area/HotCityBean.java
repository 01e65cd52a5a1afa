package com.ralnetor.locals.area;

/**
 * A city offered as a quick pick in the area list.
 */
public class HotCityBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
