// Stand-in for the Alicom fusion-auth SDK (a phone-verification service, not rebuilt). There is no carrier or
// verification service here: the scheme token can't be checked, so once the callback is set the token
// authentication fails on the main thread, and a scene that is started ends at once.
package com.alicom.fusion.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alicom.fusion.auth.error.AlicomFusionEvent;
import com.alicom.fusion.auth.token.AlicomFusionAuthToken;

public class AlicomFusionBusiness {

    public static final String NO_SERVICE = "no fusion-auth service";

    private final Handler main = new Handler(Looper.getMainLooper());
    private AlicomFusionAuthToken token;
    private AlicomFusionAuthCallBack callBack;

    public void initWithToken(Context context, String schemeCode, AlicomFusionAuthToken token) {
        this.token = token;
    }

    public void setAlicomFusionAuthCallBack(AlicomFusionAuthCallBack callBack) {
        this.callBack = callBack;
        if (token != null && callBack != null) {
            main.post(() -> callBack.onSDKTokenAuthFailure(token, new AlicomFusionEvent("-1", NO_SERVICE)));
        }
    }

    public void startSceneWithTemplateId(Activity activity, String templateId, AlicomFusionAuthUICallBack uiCallBack) {
        if (callBack != null) {
            main.post(() -> callBack.onTemplateFinish(new AlicomFusionEvent("-1", NO_SERVICE)));
        }
    }

    public void continueSceneWithTemplateId(String templateId, boolean passed) {
    }

    public void stopSceneWithTemplateId(String templateId) {
    }

    public void destory() {
        callBack = null;
        token = null;
    }
}
