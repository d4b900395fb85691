// Stand-in for the Alicom fusion-auth SDK (a phone-verification service, not rebuilt): the scheme token.
package com.alicom.fusion.auth.token;

public class AlicomFusionAuthToken {

    private String authToken;

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
