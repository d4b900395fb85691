/*
 * Turns outcomes into result strings delivered through ResultCallback. reportDownload writes no
 * string directly: it registers two listeners in the shared AdCallbackRegistry singleton under
 * keys derived from adsEventId, and each of them reports through onFailure when it fires. The
 * other methods each call onSuccess once with a string made of fixed fragments and the given
 * values. They do nothing when the callback is null.
 */
package app.util4;

import android.text.TextUtils;

import app.ad.AppUtils;

import ads.feed.AdCallbackRegistry;

import app.ads6.ResultCallback;

import app.text.FogDecoder;

public class ResultReporter {

    public static void reportDownload(String adsEventId,String httpResultUrl, ResultCallback resultCallback) {
        // When AppUtils.isNullOrEmpty reports the URL, nothing is registered and the callback is
        // never called.
        if (!AppUtils.isNullOrEmpty(httpResultUrl)) {

            // This listener is stored under the bare event id, and its message embeds the pairUrl
            // it receives between fixed text and httpResultUrl.
            AdCallbackRegistry.getInstance().register(adsEventId, new AdCallbackRegistry.ResultListener() {
                @Override
                public void onResult(String pairUrl) {
                    resultCallback.onFailure(FogDecoder.decode(new byte[]{}, new byte[]{})+pairUrl+ FogDecoder.decode(new byte[]{}, new byte[]{})+httpResultUrl+FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });

            // The second key prefixes the id with fixed text, so both listeners can coexist, and
            // this message ignores pairUrl.
            AdCallbackRegistry.getInstance().register(FogDecoder.decode(new byte[]{}, new byte[]{})+adsEventId, new AdCallbackRegistry.ResultListener() {
                @Override
                public void onResult(String pairUrl) {
                    resultCallback.onFailure(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });

        }
    }

    public static void reportStatus(ResultCallback resultCallback ,boolean status , String httpResultUrl){
        if (resultCallback!=null) {
           String finalResult;

            if (!TextUtils.isEmpty(httpResultUrl)) {
                // The boolean is concatenated as "true" or "false", and the URL is added only when
                // it is non-empty.
                finalResult = FogDecoder.decode(new byte[]{}, new byte[]{}) + status + FogDecoder.decode(new byte[]{}, new byte[]{}) + httpResultUrl + FogDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                // Without a URL, the result ends with a literal ")" after the status.
                finalResult = FogDecoder.decode(new byte[]{}, new byte[]{})+status+")";
            }

            resultCallback.onSuccess(finalResult);
        }
    }

    public static void reportEmpty(ResultCallback resultCallback){
        if (resultCallback!=null)
            resultCallback.onSuccess(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportPair(ResultCallback resultCallback,String url,String ua){

        if (resultCallback!=null) {
            String finalResult;

            // Both url and ua present gives the three-part form, url alone gives the two-part
            // form, and otherwise a fixed string is used.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(ua)) {
                finalResult = FogDecoder.decode(new byte[]{}, new byte[]{}) + url + FogDecoder.decode(new byte[]{}, new byte[]{}) + ua + FogDecoder.decode(new byte[]{}, new byte[]{});
            } else if(!AppUtils.isNullOrEmpty(url)){
                finalResult = FogDecoder.decode(new byte[]{}, new byte[]{})+url+FogDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                finalResult = FogDecoder.decode(new byte[]{}, new byte[]{});
            }

            resultCallback.onSuccess(finalResult);
        }
    }

    public static void reportNone(ResultCallback resultCallback){

          // This has the same shape as reportEmpty, but reports a different fixed string.
          if (resultCallback!=null)
            resultCallback.onSuccess(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
