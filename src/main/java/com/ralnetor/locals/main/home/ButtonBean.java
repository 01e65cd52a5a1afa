/*
 * Carries one category button as received, through plain getters and setters with no checks; id
 * defaults to 0, and name and ico default to null until set.
 */
package com.ralnetor.locals.main.home;

/**
 * A home-page category button: id, name and icon URL.
 */
public class ButtonBean {
    private int id;
    private String name;
    private String ico;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }
}
