/*
 * Builds a JSON request from a base URL, a path and optional parameters, then hands it to the
 * JsonRequester plugin held by AppState. The factory methods or the chaining setters fill in the
 * URL parts, and addParam collects parameters in a lazily created JSONObject. execute checks the
 * joined URL, looks up the requester, and calls postJson or getJson according to the flag fixed at
 * construction.
 */
package app.ad;

import android.util.Patterns;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.core3.AppState;
import app.core2.JsonRequester;
import app.net.AppContext;
import text.StringDecoder;

public class AdRequest {

    /**
     * Fixed when the request is built; execute reads it to choose between postJson and getJson.
     */
    private final boolean isPost;
    private String baseUrl;
    private String path;
    /**
     * Stays null until the first addParam, so a request with no parameters passes null to the
     * requester.
     */
    private JSONObject extras;

    public AdRequest(boolean isPost) {
        this.isPost = isPost;
    }

    public static AdRequest newGetRequest(String baseUrl, String path) {
        AdRequest request = new AdRequest(false);
        request.baseUrl = baseUrl;
        request.path = path;
        return request;
    }

    public static AdRequest newPostRequest(String baseUrl, String path) {
        AdRequest request = new AdRequest(true);
        request.baseUrl = baseUrl;
        request.path = path;
        return request;
    }

    /**
     * Leaves baseUrl and path unset, so setBaseUrl and setPath must be called before execute.
     */
    public static AdRequest emptyPostRequest() {
        return new AdRequest(true);
    }

    private boolean isValidUrl() {
        // The two parts are joined as they are, with no separator added, so path must carry any
        // slash it needs.
        String url = baseUrl + path;
        return Patterns.WEB_URL.matcher(url).matches();
    }

    public static AdRequest emptyGetRequest() {
        return new AdRequest(false);
    }

    /**
     * If the URL is invalid or no requester is registered, the method returns without ever
     * invoking callback.
     */
    public <T> void execute(JsonRequester.ResponseCallback<T> callback) {
        if (!isValidUrl()) {
            return;
        }
        JsonRequester requester = AppState.getInstance().getPlugin(JsonRequester.class);
        if (requester == null) {
            Toast.makeText(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            return;
        }
        if (isPost) {
            requester.postJson(baseUrl, path, extras, callback);
        } else {
            requester.getJson(baseUrl, path, extras, callback);
        }
    }

    public AdRequest setPath(String path) {
        this.path = path;
        return this;
    }

    public AdRequest setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public AdRequest addParam(String key, Object value) {
        if (extras == null) {
            extras = new JSONObject();
        }
        try {
            // A value that JSONObject rejects is dropped without notice, and the builder still
            // returns itself.
            extras.put(key, value);
        } catch (JSONException ignore) {
        }
        return this;
    }
}
