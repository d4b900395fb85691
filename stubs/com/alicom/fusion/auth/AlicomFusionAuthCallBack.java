// Stand-in for the Alicom fusion-auth SDK (a phone-verification service, not rebuilt): the events of a scene.
package com.alicom.fusion.auth;

import com.alicom.fusion.auth.error.AlicomFusionEvent;
import com.alicom.fusion.auth.token.AlicomFusionAuthToken;

public interface AlicomFusionAuthCallBack {

    String onGetPhoneNumberForVerification(String phoneNumber, AlicomFusionEvent event);

    void onHalfWayVerifySuccess(String phoneNumber, String token, AlicomFusionEvent event, HalfWayVerifyResult result);

    void onSDKTokenAuthFailure(AlicomFusionAuthToken token, AlicomFusionEvent event);

    void onSDKTokenAuthSuccess();

    AlicomFusionAuthToken onSDKTokenUpdate();

    void onTemplateFinish(AlicomFusionEvent event);

    void onVerifyFailed(AlicomFusionEvent event, String token);

    void onVerifyInterrupt(AlicomFusionEvent event);

    void onVerifySuccess(String token, String scheme, AlicomFusionEvent event);

    void onAuthEvent(AlicomFusionEvent event);
}
