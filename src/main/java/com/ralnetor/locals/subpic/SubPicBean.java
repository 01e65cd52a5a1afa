package com.ralnetor.locals.subpic;

/**
 * An uploaded picture: its path on the upload host.
 */
public class SubPicBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
