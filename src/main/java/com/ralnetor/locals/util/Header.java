package com.ralnetor.locals.util;

/**
 * What the app keeps of the login, stored as one JSON string by SharedPreferencesUtil.
 */
public class Header {
    private String token;
    private String authorization;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }
}
