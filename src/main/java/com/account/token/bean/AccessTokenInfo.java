package com.account.token.bean;

/**
 * The server's access token as TokenStore keeps it: the token, its lifetime in seconds and when it was issued.
 */
public class AccessTokenInfo {

    private String access_token;
    private int expiresIn;
    private long issuedAt = System.currentTimeMillis();

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public boolean hasExpired() {
        return System.currentTimeMillis() >= issuedAt + expiresIn * 1000L;
    }
}
