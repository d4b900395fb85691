package com.app.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.data.FloatAd;
import com.base.web.BaseWebFragment;
import com.ads.demo.FloatAdView;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui2.LoadingState;

import ads.AdListener;

import app.text.FogDecoder;

import app.ui3.ToastUtils;

import app.annotation.UiAnnotation;
import annotation.ParamAnnotation;

public abstract class AdWebFragment extends BaseWebFragment {

    public boolean exitAllowed;

    private View contentView;
    private FloatAdView adView;

    private boolean requesting;
    // set when subscribing so that the first delivered value is ignored
    private boolean skipCallback;

    public static FloatAdView getAdView(AdWebFragment handler) {
        return handler.adView;
    }

    public Object lock = new Object();

    private void reportResult(String webSiteName, Boolean isLogin) {
        if (skipCallback) {
            skipCallback = false;
            return;
        }
        if (isLogin != null && isLogin) {
            ToastUtils.showToast(getContext(), FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (TextUtils.isEmpty(webSiteName) || FogDecoder.decode(new byte[]{}, new byte[]{}).equals(webSiteName)) {
            executeScript(String.format(Locale.ENGLISH, FogDecoder.decode(new byte[]{}, new byte[]{}), (isLogin != null && isLogin) ? 1 : 0));
        } else {
            if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(webSiteName)) {
                executeScript(String.format(Locale.ENGLISH, FogDecoder.decode(new byte[]{}, new byte[]{}), (isLogin != null && isLogin) ? "1" : "0", ""));
            } else {
                JSONObject jObject = new JSONObject();
                try {
                    jObject.put(FogDecoder.decode(new byte[]{}, new byte[]{}), (isLogin != null && isLogin) ? "1" : "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                executeScript(String.format(Locale.ENGLISH, FogDecoder.decode(new byte[]{}, new byte[]{}), escapeForScript(webSiteName), jObject.toString()));
            }
        }
        LoadingState.getInstance().removeObservers(this);
        requesting = false;
    }

    private static String escapeForScript(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c < 128 && Character.isLetterOrDigit(c)) || c == '_') {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ENGLISH, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    @Override
    public View onCreateView(@NonNull @UiAnnotation LayoutInflater inflater,
                             @Nullable @ParamAnnotation ViewGroup container,
                             @Nullable @ParamAnnotation Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    public void allowExit() {
        exitAllowed = true;
    }

    public void executeScript(String paramString) {
        if (TextUtils.isEmpty(paramString)) {
            return;
        }
        if (!paramString.startsWith(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }

        WebView webView = getWebView();
        if (webView != null) {
            webView.post(() -> webView.loadUrl(paramString));
        }
    }

    public void showAd(FloatAd ad) {
        synchronized (lock) {
            ViewGroup adLayout = null;
            if (contentView != null) {
                if (contentView instanceof ViewGroup) {
                    adLayout = (ViewGroup) contentView;
                }
            }

            if (adLayout == null) {
                return;
            }

            if (ad.adType.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (this.adView != null) {
                    adLayout.removeView(this.adView);
                    this.adView = null;
                }
                if (ad.closeAdvert) {
                    return;
                }
                this.adView = new FloatAdView(getActivity(), ad);
                adView.setListener(new AdListener() {

                    private void updateSize(FloatAd ad) {
                        if (getAdView(AdWebFragment.this) != null) {
                            ad.setSize(getAdView(AdWebFragment.this).getWidth(), getAdView(AdWebFragment.this).getHeight());
                            executeScript(String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), ad.adCode));
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        executeScript(String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), ad.adCode, escapeForScript(message)));
                    }

                    @Override
                    public void onAdShown() {
                        super.onAdShown();
                        if (getAdView(AdWebFragment.this) != null) {
                            getAdView(AdWebFragment.this).post(() -> updateSize(ad));
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        executeScript(String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), ad.adCode));
                    }


                });
                adLayout.addView(adView);
            }
        }
    }

    public void closeAd() {
        exitAllowed = false;
        getActivity().onBackPressed();
    }

    public void requestAd(String paramString) {
        if (requesting) {
            return;
        }
        requesting = true;
        skipCallback = true;
        if (!LoadingState.getInstance().isLoading()) {
            LoadingState.getInstance().removeObservers(this);
            LoadingState.getInstance().observe(this, result -> reportResult(paramString, result));
        } else {
            requesting = false;
        }
    }
}
