/*
 * Singleton RemoteCache subclass that supplies a decoded URL and cache key to the inherited fetch
 * and cache logic. Every public request method passes its callback straight to requestData, and
 * readConfig returns the inherited readCache result.
 */
package ads;

import app.ads.util.ResultCallback2;
import app.core.RemoteCache;
import codec.StringDecoder;

import org.json.JSONObject;

public class SdkInfoProvider extends RemoteCache {

    private static final SdkInfoProvider INSTANCE = new SdkInfoProvider();

    public static SdkInfoProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public String getUrl() {
        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    @Override
    public String getCacheKey() {
        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    /**
     * This and the five request methods below all do the same thing, so choosing one over another
     * changes nothing.
     */
    public void requestConfig(ResultCallback2 callback) {
        requestData(callback);
    }

    public void fetchConfig(ResultCallback2 callback) {
        requestData(callback);
    }

    public void requestInfo(ResultCallback2 callback) {
        requestData(callback);
    }

    public void fetchInfo(ResultCallback2 callback) {
        requestData(callback);
    }

    public void fetchLoginInfo(ResultCallback2 callback) {
        requestData(callback);
    }

    public void fetch(ResultCallback2 callback) {
        requestData(callback);
    }

    public JSONObject readConfig() {
        return readCache();
    }

    private void noop() {
    }
}
