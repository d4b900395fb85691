/*
 * Starts a fusion authentication session on a background task and routes its results to a
 * PromptListener. Configuration comes from the SchemeToken held by UrlChecker, but only when
 * AdSdkManager reports that ads are not allowed; otherwise no config is returned and startup
 * reports an error. startFusionAuth builds the SDK token, initializes an AlicomFusionBusiness with
 * the scheme code and attaches a FusionAuthHelper$1, which later calls the notify methods here.
 * Each notify method first continues the scene, with true only on success, then calls onSuccess,
 * onError or onWarning on the listener if there is one.
 */
package app.ads8;

import android.app.Activity;
import android.text.TextUtils;

import com.alicom.fusion.auth.AlicomFusionAuthUICallBack;
import com.alicom.fusion.auth.AlicomFusionBusiness;
import com.alicom.fusion.auth.token.AlicomFusionAuthToken;
import com.app.ui.widget.SchemeToken;

import app.ads.manager.AdSdkManager;
import app.ads4.StringMatcher;
import app.fragment.PromptListener;
import app.text.Strings;
import app.util2.UrlChecker;

import ad.thread.ThreadPool;

public class FusionAuthHelper {
    public static StringMatcher listener;
    /**
     * Gives null when no config is cached or its token is empty; unlike startFusionAuth, it does
     * not check the scheme code.
     */
    private static AlicomFusionAuthToken buildAuthToken() {
        SchemeToken schemeToken = getCachedConfig();
        if (schemeToken == null) {
            return null;
        }
        String token = schemeToken.getToken();
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        AlicomFusionAuthToken authToken = new AlicomFusionAuthToken();
        authToken.setAuthToken(token);
        return authToken;
    }

    public static void startFusionAuth(final Activity activity, final String str, final PromptListener promptListener, final AlicomFusionAuthUICallBack callBack) {
        // Setup runs inside ThreadPool.execute, so the error callbacks below are raised from that
        // task and not on the caller's thread.
        ThreadPool.execute(() -> {
            SchemeToken schemeToken = getCachedConfig();
            // A null config, which includes the ads-allowed case, reports an error only if a
            // listener exists; otherwise the call ends silently.
            if (schemeToken == null) {
                if (promptListener != null) {
                    promptListener.onError(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            String token = schemeToken.getToken();
            String schemeCode = schemeToken.getSchemeCode();
            // Both values are required: the token goes into the SDK token and the scheme code into
            // initWithToken.
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(schemeCode)) {
                if (promptListener != null) {
                    promptListener.onError(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            AlicomFusionAuthToken alicomFusionAuthToken = new AlicomFusionAuthToken();
            alicomFusionAuthToken.setAuthToken(token);
            AlicomFusionBusiness bizInstance = new AlicomFusionBusiness();
            bizInstance.initWithToken(activity.getApplicationContext(), schemeCode, alicomFusionAuthToken);
            // The callback keeps the activity and UI callback so it can start the scene later, and
            // from here on the session moves forward only through its callbacks.
            bizInstance.setAlicomFusionAuthCallBack(new FusionAuthHelper$1(bizInstance, activity, str, callBack, promptListener));
        });
    }

    public static void startFusionAuthDefault(Activity act, String templateId, PromptListener promptListener) {
        // Passes a null UI callback, which FusionAuthHelper$1 forwards to
        // startSceneWithTemplateId.
        startFusionAuth(act, templateId, promptListener, null);
    }

    private static SchemeToken getCachedConfig() {
        // The config is withheld while ads are allowed, so every caller then gets null.
        if (AdSdkManager.getInstance().isAdAllowed()) {
            return null;
        }
        return UrlChecker.getHelper().getSchemeToken();
    }

    private static void continueSceneAndReportSuccess(
            AlicomFusionBusiness business,
            String templateId,
            String token,
            PromptListener listener) {
        // Only this path continues the scene with true; the error and failure paths both pass
        // false.
        business.continueSceneWithTemplateId(templateId, true);
        if (listener != null) {
            listener.onSuccess(token);
        }
    }

    private static void continueSceneAndReportError(
            AlicomFusionBusiness business,
            String templateId,
            String error,
            PromptListener listener) {
        business.continueSceneWithTemplateId(templateId, false);
        if (listener != null) {
            listener.onError(error);
        }
    }

    private static void continueSceneAndReportFailure(
            AlicomFusionBusiness business,
            String templateId,
            String message,
            PromptListener listener) {
        business.continueSceneWithTemplateId(templateId, false);
        if (listener != null) {
            // Failures are reported through onWarning, not onError, so the listener can tell token
            // or fallback failures from check errors.
            listener.onWarning(message);
        }
    }

    public static AlicomFusionAuthToken getAuthToken() {
        // Entry point used by onSDKTokenUpdate; it builds a new token object on each call.
        return buildAuthToken();
    }

    public static void notifySuccess(
            AlicomFusionBusiness business,
            String str,
            String token,
            PromptListener promptListener) {
        continueSceneAndReportSuccess(business, str, token, promptListener);
    }

    public static void notifyError(
            AlicomFusionBusiness business,
            String str,
            String str2,
            PromptListener promptListener) {
        continueSceneAndReportError(business, str, str2, promptListener);
    }

    public static void notifyFailure(
            AlicomFusionBusiness business,
            String str,
            String str2,
            PromptListener promptListener) {
        continueSceneAndReportFailure(business, str, str2, promptListener);
    }

    public static void setListener(StringMatcher stringMatcher) {
        listener = stringMatcher;
    }
}
