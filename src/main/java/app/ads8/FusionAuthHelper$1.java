/*
 * Receives the callbacks of one fusion authentication session and drives the AlicomFusionBusiness
 * it was created with. Most callbacks append the event's error message to a shared log, which
 * later becomes the text sent to the PromptListener. Once the SDK token is accepted, the scene
 * starts after a 500 ms delay. Verification tokens are checked with the server through UrlChecker,
 * inline for the half-way step and through FusionAuthHelper$1$1 for the final step. The
 * fallbackUsed flag, set from that reply, decides whether onTemplateFinish reports a failure,
 * while cancel-like finish codes either stop the scene or restart it, as the listener decides.
 */
package app.ads8;

import android.app.Activity;
import android.text.TextUtils;

import com.alicom.fusion.auth.AlicomFusionAuthCallBack;
import com.alicom.fusion.auth.AlicomFusionAuthUICallBack;
import com.alicom.fusion.auth.AlicomFusionBusiness;
import com.alicom.fusion.auth.HalfWayVerifyResult;
import com.alicom.fusion.auth.error.AlicomFusionEvent;
import com.alicom.fusion.auth.token.AlicomFusionAuthToken;

import org.json.JSONObject;

import app.callback3.LoadCallback;
import app.fragment.PromptListener;
import app.text.Strings;
import app.util2.UrlChecker;

import ad.thread.ThreadPool;

public class FusionAuthHelper$1 implements AlicomFusionAuthCallBack {
    public final AlicomFusionBusiness business;
    public final Activity activity;
    public final String templateId;
    public final AlicomFusionAuthUICallBack uiCallBack;
    public final PromptListener listener;
    /**
     * Comma-separated log of SDK messages that is never cleared, so each report carries every
     * message since the session began.
     */
    private final StringBuilder messages = new StringBuilder();
    /**
     * True once the server reply chose the fallback path; only onTemplateFinish reads it.
     */
    private boolean fallbackUsed = false;

    public FusionAuthHelper$1(
            AlicomFusionBusiness business,
            Activity activity,
            String templateId,
            AlicomFusionAuthUICallBack uiCallBack,
            PromptListener listener
    ) {
        this.business = business;
        this.activity = activity;
        this.templateId = templateId;
        this.uiCallBack = uiCallBack;
        this.listener = listener;
    }

    /**
     * Static accessor used by FusionAuthHelper$1$1; it returns the value it was given.
     */
    public static boolean setFallbackUsed(FusionAuthHelper$1 callback, boolean fallbackUsed) {
        callback.fallbackUsed = fallbackUsed;
        return fallbackUsed;
    }

    /**
     * Hands the reply handler the live builder, so it sees every message appended up to that
     * moment.
     */
    public static StringBuilder getMessages(FusionAuthHelper$1 callback) {
        return callback.messages;
    }

    @Override
    public String onGetPhoneNumberForVerification(String phoneNumber, final AlicomFusionEvent event) {
        messages.append(event.getErrorMsg()).append(",");
        // Always returns null; the event message is only logged.
        return null;
    }

    @Override
    public void onHalfWayVerifySuccess(
            String phoneNumber,
            String token,
            final AlicomFusionEvent event,
            final HalfWayVerifyResult halfWayVerifyResult
    ) {
        messages.append(event.getErrorMsg()).append(",");
        // Each path below calls verifyResult exactly once: true only on a matching field, false on
        // a mismatch, a parse exception or a network error.
        UrlChecker.getHelper().requestVerify(token, new LoadCallback() {
            @Override
            public void onSuccess(String responseBody) {
                try {
                    // A missing field gives an empty string from optString, and malformed JSON
                    // throws into the catch; both end in false.
                    if (TextUtils.equals(
                            new JSONObject(responseBody).optString(Strings.FogDecoder.decode(new byte[] {}, new byte[] {})),
                            Strings.FogDecoder.decode(new byte[] {}, new byte[] {})
                    )) {
                        halfWayVerifyResult.verifyResult(true);
                        return;
                    }
                } catch (Throwable th) {
                    // ignore
                }
                halfWayVerifyResult.verifyResult(false);
            }

            @Override
            public void onError(int i, String str, String str2) {
                halfWayVerifyResult.verifyResult(false);
            }
        });
    }

    @Override
    public void onSDKTokenAuthFailure(AlicomFusionAuthToken alicomFusionAuthToken, final AlicomFusionEvent event) {
        messages.append(event.getErrorMsg()).append(",");
        // The scene is stopped and the business destroyed before the failure is reported, so this
        // session ends on a token failure.
        business.stopSceneWithTemplateId(templateId);
        business.destory();
        FusionAuthHelper.notifyFailure(business, templateId, messages.toString(), listener);
    }

    @Override
    public void onSDKTokenAuthSuccess() {
        // The UI callback passed on here is the one given to startFusionAuth, which is null when
        // the session came from startFusionAuthDefault.
        ThreadPool.postDelayed(500L, () -> business.startSceneWithTemplateId(activity, templateId, uiCallBack));
    }

    @Override
    public AlicomFusionAuthToken onSDKTokenUpdate() {
        // Built from the cached config on each request, and null when no usable token is cached.
        return FusionAuthHelper.getAuthToken();
    }

    @Override
    public void onTemplateFinish(final AlicomFusionEvent event) {
        messages.append(event.getErrorMsg()).append(",");
        String errorCode = event.getErrorCode();
        // Stopped for every finish code, and stopped again below when the listener accepts a
        // cancel.
        business.stopSceneWithTemplateId(templateId);
        // These four error codes take the cancel-or-restart path instead of the fallback check.
        if (Strings.FogDecoder.decode(new byte[] {}, new byte[] {}).equals(errorCode)
                || Strings.FogDecoder.decode(new byte[] {}, new byte[] {}).equals(errorCode)
                || Strings.FogDecoder.decode(new byte[] {}, new byte[] {}).equals(errorCode)
                || Strings.FogDecoder.decode(new byte[] {}, new byte[] {}).equals(errorCode)) {
            // With no listener, or one that is not dismissable, nothing happens for these codes.
            if (listener != null && listener.isDismissable()) {
                if (listener.onCancel()) {
                    business.stopSceneWithTemplateId(templateId);
                } else {
                    // A refused cancel restarts the same template with the same UI callback,
                    // giving the user another attempt.
                    business.startSceneWithTemplateId(activity, templateId, uiCallBack);
                }
            }
        } else if (fallbackUsed) {
            FusionAuthHelper.notifyFailure(business, templateId, messages.toString(), listener);
        }
    }

    @Override
    public void onVerifyFailed(final AlicomFusionEvent event, String token) {
        messages.append(event.getErrorMsg()).append(",");
        // A failed verification continues the scene as unsuccessful without telling the listener.
        business.continueSceneWithTemplateId(templateId, false);
    }

    @Override
    public void onVerifyInterrupt(AlicomFusionEvent event) {
        messages.append(event.getErrorMsg()).append(",");
    }

    @Override
    public void onVerifySuccess(String token, String scheme, final AlicomFusionEvent event) {
        messages.append(event.getErrorMsg()).append(",");
        // The outcome is decided by the server reply handled in FusionAuthHelper$1$1.
        UrlChecker.getHelper().requestVerify(token, new FusionAuthHelper$1$1(this, event));
    }

    @Override
    public void onAuthEvent(AlicomFusionEvent event) {
        // no-op
    }
}
