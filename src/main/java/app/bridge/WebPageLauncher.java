/*
 * Acts as a PayAction that turns a parameter map into a web page launch. It reads a target URL and
 * a payload from the map and URL-encodes the payload. It adds two more map values as query
 * parameters and a third as an extra, then starts WebPageActivity. Each missing or unusable input
 * sends a failed result to PayManager and returns, so every path either starts the activity or
 * reports failure.
 */
package app.bridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.ads.util.PayManager;
import app.pay.action.PayAction;
import app.text.FogDecoder;

import com.app.tools.WebPageActivity;

import java.net.URLEncoder;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * 从参数中读取地址与参数，编码后附加为查询参数，并打开网页页面。
 */
public class WebPageLauncher implements PayAction {
    @Override
    public void pay(Activity activity, Map<String, String> params) {
        // A null or empty map fails at once, before any key is looked up.
        if (params == null || params.isEmpty()) {
            PayManager.getInstance().notifyResult(false,
                    FogDecoder.decode(new byte[]{}, new byte[]{}),
                    FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        final String payUrlKey= FogDecoder.decode(new byte[]{}, new byte[]{});
        String payUrl=params.get(payUrlKey);
        if (TextUtils.isEmpty(payUrl)) {
            PayManager.getInstance().notifyResult(false,
                    FogDecoder.decode(new byte[]{}, new byte[]{}),
                    FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        final String payParamKey= FogDecoder.decode(new byte[]{}, new byte[]{});
        String payParam=params.get(payParamKey);
        if (TextUtils.isEmpty(payParam)) {
            PayManager.getInstance().notifyResult(false,
                    FogDecoder.decode(new byte[]{}, new byte[]{}),
                    FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }


        String encodeParam=null;

        // Any encoding error is swallowed here and leaves encodeParam null, which the empty check
        // below turns into a failure result.
        try {
            encodeParam= URLEncoder.encode(payParam,FogDecoder.decode(new byte[]{}, new byte[]{}));
        }catch (Throwable e){
        }

        if(TextUtils.isEmpty(encodeParam)){
            PayManager.getInstance().notifyResult(false,
                    FogDecoder.decode(new byte[]{}, new byte[]{}),
                    FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        try {
            // HttpUrl.parse returns null for a string that is not a well-formed http or https URL,
            // and that is reported as a failure instead of throwing.
            HttpUrl httpUrl = HttpUrl.parse(payUrl);
            if (httpUrl == null) {
                PayManager.getInstance().notifyResult(false,
                        FogDecoder.decode(new byte[]{}, new byte[]{}),
                        FogDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // These values may be absent from the map; addQueryParameter accepts a null value and
            // writes the name with no value.
            String orderValue = params.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
            String deviceParamValue = params.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
            // The payload was already percent-encoded, so it arrives encoded twice: URLEncoder
            // turns a space into +, and addQueryParameter then turns that + into %2B.
            String targetUrl = httpUrl
                    .newBuilder()
                    .addQueryParameter(FogDecoder.decode(new byte[]{}, new byte[]{}), orderValue)
                    .addQueryParameter(FogDecoder.decode(new byte[]{}, new byte[]{}), deviceParamValue)
                    .addQueryParameter(FogDecoder.decode(new byte[]{}, new byte[]{}), encodeParam)
                    .build()
                    .toString();

            Intent intent = new Intent(activity, WebPageActivity.class);
            intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), targetUrl);
            intent.putExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), params.get(FogDecoder.decode(new byte[]{}, new byte[]{})));
            activity.startActivity(intent);
        } catch (Throwable e) {
            PayManager.getInstance().notifyResult(false,
                    FogDecoder.decode(new byte[]{}, new byte[]{}),
                    FogDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
    }
}
