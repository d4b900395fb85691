/*
 * Plain holder that pairs a scheme code with a token, each read and written through its own getter
 * and setter.
 */
package com.app.ui.widget;

public class SchemeToken {
    private String schemeCode;

    private String token;

    public String getSchemeCode() {
        return schemeCode;
    }

    public String getToken() {
        return token;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
