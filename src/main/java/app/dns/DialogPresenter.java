/*
 * Shows an ad page for one session and hands that session's results back to a caller. Each show()
 * drops the old nonce and key, registers a listener with AdCallbackRegistry under a key hashed
 * from a fresh random nonce, and then opens the page with that same nonce. The nonce, key and
 * callback are shared state, and release() clears all three.
 */
package app.dns;

import android.app.Activity;

import java.util.Random;

import ads.feed.AdCallbackRegistry;

import app.config.ParamSigner;

import app.activity.AdFacade;

import app.ad.AppUtils;

import app.text.FogDecoder;

import adsupport.AdLoader2;

public class DialogPresenter extends AdLoader2 {

    /**
     * A 10-character token created lazily; sessionKey is derived from it, so the two must be reset
     * together.
     */
    private String nonce;
    private AdLoader2.Callback callback;
    private String sessionKey;

    /**
     * The anonymous listener reads the fields through these static accessors when a result
     * arrives, so a result that comes after release() finds a null callback and is dropped.
     */
    public static String getNonce(DialogPresenter presenter) {
        return presenter.nonce;
    }

    public static AdLoader2.Callback getCallback(DialogPresenter presenter) {
        return presenter.callback;
    }

    private void releaseSession() {
        if (getSessionKey() != null) {
            AdCallbackRegistry.getInstance().removeDelayed(getSessionKey());
        }
        nonce = null;
        sessionKey = null;
        callback = null;
    }

    private void clearSession() {
        nonce = null;
        sessionKey = null;
    }

    private String getOrCreateNonce() {
        if (nonce == null) {
            nonce = randomString(10);
        }
        return nonce;
    }

    private void listen(final Callback callback) {
        this.callback = callback;
        AdCallbackRegistry.getInstance().register(getSessionKey(), new AdCallbackRegistry.ResultListener() {
            @Override
            public void onResult(String result) {
                // Null or empty results are ignored.
                if (!AppUtils.isNullOrEmpty(result)) {
                    // Either of two results closes the dialog; any other is passed on with the nonce
                    if (result.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) || result.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                        if (getCallback(DialogPresenter.this) != null) {
                            getCallback(DialogPresenter.this).onDialogClose();
                        }
                    } else {
                        if (getCallback(DialogPresenter.this) != null) {
                            getCallback(DialogPresenter.this).onResult(getNonce(DialogPresenter.this), result);
                        }
                    }
                }
            }
        });
    }

    public String getSessionKey() {
        // Hashed once per nonce; calling this also creates the nonce if none exists yet.
        if (sessionKey == null) {
            sessionKey = ParamSigner.digestHex(getOrCreateNonce());
        }
        return sessionKey;
    }

    public String randomString(int length) {
        // Characters are drawn from this alphabet with replacement, and an empty alphabet would
        // make nextInt(0) throw.
        String str = FogDecoder.decode(new byte[]{}, new byte[]{});
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            sb.append(str.charAt(random.nextInt(str.length())));
        }
        return sb.toString();
    }

    @Override
    public void release() {
        releaseSession();
    }

    @Override
    public void show(Activity activity, int flowType, String scene, Callback callback) {
        // Must run before listen() so that getSessionKey() hashes a new nonce instead of reusing
        // the last session's.
        clearSession();
        listen(callback);
        // This returns the same nonce the listener key was just hashed from.
        AdFacade.openAdPage(flowType, getOrCreateNonce(), activity, scene);
    }
}
