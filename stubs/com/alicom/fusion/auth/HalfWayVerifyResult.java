// Stand-in for the Alicom fusion-auth SDK (a phone-verification service, not rebuilt): takes the app's answer
// to a half-way verification; with no scene running here there is no next step to take.
package com.alicom.fusion.auth;

public class HalfWayVerifyResult {

    public void verifyResult(boolean verified) {
    }
}
