/*
 * Implements AdController by reading price, enable flag, readiness and template from the shared
 * AdSdkManager session and config, and by forwarding banner, full-screen and reward calls to the
 * UrlChecker helper. Each forwarded call is keyed by placementId joined directly to adId.
 * initialize parses a JSON string into AdInfo and keeps its fromUrl plus a hex digest of it as
 * cacheKey. It then registers a result listener in AdCallbackRegistry under that key and starts
 * PopWindowActivity carrying the AdInfo. The cacheKey and fromUrl pair lives only until the first
 * non-empty result arrives or parsing fails, when clearCache resets it.
 */
package app.ads9;

import android.app.Activity;
import android.content.Intent;

import com.app.data.bean2.AdInfo;
import com.ralnoren.uwewoy.AdTemplate;
import com.zaltafen.fusaye.omefutolu.PopWindowActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.AppUtils;

import ads.feed.AdCallbackRegistry;

import app.config.ParamSigner;

import adconfig.AdController;

import http.HttpCallback;

import app.callback3.LoadCallback;

import app.util2.UrlChecker;

import app.text.Strings;

import app.ads.manager.AdSdkManager;

import app.prefs.PrefsUtil;

public class JsAdBridge implements AdController {

    @Override
    public double getPrice() {
        // Returns 0 unless both the session info and its ext exist; otherwise it returns the ext's
        // bonus cash value.
        if (AdSdkManager.getInstance().getSessionInfo() != null &&
                AdSdkManager.getInstance().getSessionInfo().getExt() != null) {
            return AdSdkManager.getInstance().getSessionInfo().getExt().getBonusCash();
        }
        return 0;
    }

    @Override
    public boolean isEnabled() {
        int turn = AdSdkManager.getInstance().getAdConfig() != null
                ? AdSdkManager.getInstance().getAdConfig().getTurn() : 0;
        // Fall back to the stored value when the config gives none
        if (turn == 0) {
            turn = PrefsUtil.getInt(AdSdkManager.getInstance().getContext(),
                    Strings.decode(new byte[]{}, new byte[]{}), 0);
        }
        // Any nonzero turn counts as enabled, negative ones included. For example, a config turn
        // of 0 with a stored value of 2 falls back and yields true.
        return turn != 0;
    }

    @Override
    public boolean isReady() {
        return AdSdkManager.getInstance().getAdConfig() != null;
    }

    @Override
    public boolean isLoaded() {
        return AdSdkManager.getInstance().isFtEnabled();
    }

    @Override
    public void requestBanner(String placementId, String adId, JSONObject payload, HttpCallback callback) {
        // The key is plain string concatenation, so placementId "p1" with adId "a2" becomes
        // "p1a2".
        UrlChecker.getHelper().sendBannerRequest(placementId + adId, payload, callback);
    }

    @Override
    public void showFullScreen(String placementId, String adId, JSONObject payload, LoadCallback callback) {
        // Show calls take the payload as serialized text, while load calls take the JSONObject
        // itself; a null payload is passed on as null.
        final String data = payload != null ? payload.toString() : null;
        UrlChecker.getHelper().sendFullScreenShow(placementId + adId, data, callback);
    }

    @Override
    public void loadFullScreen(String placementId, String adId, JSONObject payload, LoadCallback callback) {
        UrlChecker.getHelper().sendFullScreenLoad(placementId + adId, payload, callback);
    }

    @Override
    public void initialize(Activity host, String fromUrl, Listener listener) {
        try {
            // Here fromUrl carries JSON text, not a URL. A malformed string throws JSONException
            // and lands in the catch block, so no activity starts.
            JSONObject json = new JSONObject(fromUrl);
            AdInfo config = new AdInfo();
            config.jsonToObject(json);
            // An empty fromUrl in the parsed config reports an error and returns before any field
            // is stored or the activity is launched.
            if (AppUtils.isNullOrEmpty(config.fromUrl)) {
                listener.onError(Strings.decode(new byte[]{}, new byte[]{}));
                return;
            }
            this.fromUrl = config.fromUrl;
            // cacheKey must be set before requestCache runs, because requestCache returns without
            // registering when the key is empty.
            cacheKey = ParamSigner.digestHex(this.fromUrl);
            // The listener is registered before the activity starts, so a result produced while
            // PopWindowActivity runs already has a receiver.
            requestCache(listener);
            Intent intent = new Intent();
            intent.putExtra(Strings.decode(new byte[]{}, new byte[]{}), config);
            intent.setClass(host, PopWindowActivity.class);
            host.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse failure, this removes any key left by an earlier initialize and nulls
            // both fields; the listener gets no callback.
            clearCache();
        }
    }

    @Override
    public void loadRewardAd(String placementId, String adId, JSONObject payload, HttpCallback callback) {
        UrlChecker.getHelper().sendRewardRequest(placementId + adId, payload, callback);
    }

    @Override
    public void showRewardAd(String placementId, String adId, JSONObject payload, LoadCallback callback) {
        final String data = payload != null ? payload.toString() : null;
        UrlChecker.getHelper().sendRewardShow(placementId + adId, data, callback);
    }

    @Override
    public AdTemplate getTemplate2() {
        if (AdSdkManager.getInstance().getAdConfig() != null &&
                AdSdkManager.getInstance().getAdConfig().getTemplate() != null) {
            return AdSdkManager.getInstance().getAdConfig().getTemplate();
        }
        return null;
    }

    @Override
    public void setPrice(double value) {
        if (AdSdkManager.getInstance().getSessionInfo() != null &&
                AdSdkManager.getInstance().getSessionInfo().getExt() != null) {
            AdSdkManager.getInstance().getSessionInfo().getExt().setBonusCash(value);
        }
    }

    @Override
    public void setDebug(boolean enabled) {

    }

    @Override
    public void setTimeout(int seconds) {
        // The value is stored only when both the session info and its ext exist; otherwise the
        // call does nothing.
        if (AdSdkManager.getInstance().getSessionInfo() != null &&
                AdSdkManager.getInstance().getSessionInfo().getExt() != null) {
            AdSdkManager.getInstance().getSessionInfo().getExt().setCoin(seconds);
        }
    }

    @Override
    public void setListener(listener.AdListeners.AdListener listener) {
    }

    @Override
    public void setMuted(boolean muted) {

    }

    /**
     * Registers a one-shot result handler under cacheKey; it relies on initialize having set both
     * cacheKey and fromUrl first.
     */
    private void requestCache(final Listener listener) {
        if (AppUtils.isNullOrEmpty(cacheKey)) return;
        AdCallbackRegistry.getInstance().register(cacheKey, new AdCallbackRegistry.ResultListener() {
            @Override
            public void onResult(String url) {
                // A null or empty result is ignored, leaving the handler registered for a later
                // delivery.
                if (AppUtils.isNullOrEmpty(url)) {
                    return;
                }
                // Any result other than two specific values first triggers fetchCache, which still
                // needs cacheKey set, before the listener is told.
                if (!url.equals(Strings.decode(new byte[]{}, new byte[]{}))
                        && !url.equals(Strings.decode(new byte[]{}, new byte[]{}))) {
                    fetchCache();
                }
                // fromUrl is read from the field at callback time, so this must run before
                // clearCache nulls it.
                listener.onResult(url, fromUrl);
                clearCache();
            }
        });
    }
    private void fetchCache() {
        // Updates the registry entry whose key is a fixed prefix followed by cacheKey.
        AdCallbackRegistry.getInstance().update(Strings.decode(new byte[]{}, new byte[]{}) + cacheKey,
                Strings.decode(new byte[]{}, new byte[]{}));
    }
    private void clearCache() {
        // removeDelayed is called only when a key exists, but both fields are nulled either way.
        if (cacheKey != null) {
            AdCallbackRegistry.getInstance().removeDelayed(cacheKey);
        }
        cacheKey = null;
        fromUrl = null;
    }

    /**
     * Hex digest of fromUrl; it is null whenever no request is pending.
     */
    private String cacheKey;
    private String fromUrl;

}
