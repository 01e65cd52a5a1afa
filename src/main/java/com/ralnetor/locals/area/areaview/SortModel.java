package com.ralnetor.locals.area.areaview;

/**
 * A name with the index letter it is listed under.
 */
public class SortModel {
    private String name;
    private String letters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
