/*
 * An X5 WebView for the browser page. It can turn a SwipeRefreshLayout on or off, shows an error
 * view supplied from outside on a failed load and reports that failure as an event. It also loads
 * the strings that arrive through ResultCallback.
 */
package com.vallelix.webview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.client.widget.NetworkErrorView;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads6.ResultCallback;
import app.security.DeviceInfo;
import app.text.FogDecoder;
import connectivity.NetworkStatus;

/**
 * X5 web view of the browser page: error page, pull-to-refresh switch and script results.
 */
public class BrowserWebView extends WebView implements ResultCallback {

    /**
     * Assigned from outside. While it is null, a failed load is still reported but nothing is
     * shown.
     */
    public NetworkErrorView errorView;

    private SwipeRefreshLayout swipeRefreshLayout;

    public BrowserWebView(Context context) {
        super(context);
    }

    public BrowserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout layout, boolean enabled) {
        // A null layout is stored as well, which replaces any earlier one. The enabled flag is
        // applied only when a layout is given.
        swipeRefreshLayout = layout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enabled);
        }
    }

    // Shows the error page for a failed load and reports it
    public void showLoadError(Activity activity, int errorCode, CharSequence description, String failingUrl) {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
        // A null description is passed on as null rather than as the text "null".
        sendErrorEvent(NetworkStatus.isNetworkAvailable(activity), failingUrl, errorCode,
                description == null ? null : description.toString());
    }

    public static void sendErrorEvent(boolean networkAvailable, String url, int errorCode, String description) {
        // The four values go in under keys produced by FogDecoder.decode. org.json's put drops a
        // key whose value is null, so a null url or description is left out.
        JSONObject data = new JSONObject();
        try {
            data.put(FogDecoder.decode(new byte[]{}, new byte[]{}), networkAvailable);
            data.put(FogDecoder.decode(new byte[]{}, new byte[]{}), url);
            data.put(FogDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            data.put(FogDecoder.decode(new byte[]{}, new byte[]{}), description);
        } catch (JSONException e) {
            // If a put fails, the stack trace is printed and the event is still sent with the
            // entries added so far.
            e.printStackTrace();
        }
        DeviceInfo.reportEventWithoutCallback(FogDecoder.decode(new byte[]{}, new byte[]{}), data);
    }

    @Override
    public void onSuccess(String output) {
        // post queues loadUrl on the view's UI thread, since a WebView must be driven from that
        // thread whichever thread calls this method.
        post(() -> loadUrl(output));
    }

    @Override
    public void onFailure(String errorMessage) {
        post(() -> loadUrl(errorMessage));
    }
}
