/*
 * Handles the server's reply to the token check that follows a successful SDK verification, and
 * turns it into a final outcome on the shared FusionAuthHelper$1 state. A nested info object in
 * the reply decides the case. A new scheme code is saved if present, one result value reports
 * success and clears the fallback flag, and another sets the flag and continues the scene as
 * failed. Without that object, a match on the event's error code plus a false boolean field also
 * leads to fallback. Any other reply, a parse failure or a network error reports the collected SDK
 * messages as an error.
 */
package app.ads8;

import android.text.TextUtils;

import com.alicom.fusion.auth.error.AlicomFusionEvent;

import org.json.JSONObject;

import app.text.Strings;
import app.util2.UrlChecker;

import app.callback3.LoadCallback;

public class FusionAuthHelper$1$1 implements LoadCallback {

    /**
     * The session callback whose business, template id, listener, fallback flag and message log
     * this reply reads and updates.
     */
    public final FusionAuthHelper$1 outer;
    /**
     * Event from the verify-success callback; only its error code is read, and only in the branch
     * with no info object.
     */
    public final AlicomFusionEvent event;

    public FusionAuthHelper$1$1(FusionAuthHelper$1 helper, AlicomFusionEvent event) {
        this.outer = helper;
        this.event = event;
    }

    @Override
    public void onSuccess(String responseBody) {
        try {
            JSONObject jSONObject = new JSONObject(responseBody);
            // optJSONObject gives null when the key is missing or is not an object, which sends
            // control to the top-level check below.
            JSONObject infoObj = jSONObject.optJSONObject(Strings.FogDecoder.decode(new byte[] {}, new byte[] {}));
            if (infoObj != null) {
                String resultState = infoObj.optString(Strings.FogDecoder.decode(new byte[] {}, new byte[] {}));
                String newScheme = infoObj.optString(Strings.FogDecoder.decode(new byte[] {}, new byte[] {}));
                if (!TextUtils.isEmpty(newScheme)) {
                    // The scheme code is saved together with an integer from the same object;
                    // optInt yields 0 if that key is absent.
                    UrlChecker.getHelper().saveSchemeCode(newScheme, infoObj.optInt(Strings.FogDecoder.decode(new byte[] {}, new byte[] {})));
                }
                if (TextUtils.equals(resultState, Strings.FogDecoder.decode(new byte[] {}, new byte[] {}))) {
                    // Clearing the flag stops onTemplateFinish from also reporting a failure for
                    // this session.
                    FusionAuthHelper$1.setFallbackUsed(outer, false);
                    FusionAuthHelper.notifySuccess(outer.business, outer.templateId, newScheme, outer.listener);
                    return;
                }
                if (TextUtils.equals(resultState, Strings.FogDecoder.decode(new byte[] {}, new byte[] {}))) {
                    // With the flag set, the later onTemplateFinish reports a failure with the
                    // collected messages, after the scene is continued as unsuccessful here.
                    FusionAuthHelper$1.setFallbackUsed(outer, true);
                    outer.business.continueSceneWithTemplateId(outer.templateId, false);
                    return;
                }
                // A result state matching neither value ends here without notifying the listener.
                return;
            }
            // All three tests must pass; a missing boolean key fails has(), so the false default
            // of optBoolean alone never triggers fallback.
            if (Strings.FogDecoder.decode(new byte[] {}, new byte[] {}).equals(event.getErrorCode())
                    && jSONObject.has(Strings.FogDecoder.decode(new byte[] {}, new byte[] {}))
                    && !jSONObject.optBoolean(Strings.FogDecoder.decode(new byte[] {}, new byte[] {}))) {
                FusionAuthHelper$1.setFallbackUsed(outer, true);
                outer.business.continueSceneWithTemplateId(outer.templateId, false);
                return;
            }
        } catch (Throwable th) {
            // ignore
        }
        // Reached when there is no info object and the fallback test fails, or when parsing
        // throws; the error text is every SDK message logged so far, comma-separated.
        FusionAuthHelper.notifyError(outer.business, outer.templateId, FusionAuthHelper$1.getMessages(outer).toString(), outer.listener);
    }

    @Override
    public void onError(int i, String str, String str2) {
        FusionAuthHelper.notifyError(outer.business, outer.templateId, FusionAuthHelper$1.getMessages(outer).toString(), outer.listener);
    }
}
