/*
 * Declares HTTP calls for an implementation to provide. Void methods report their outcome later
 * through LoadCallback or HttpCallback, while postJsonForString, postJsonForResponse,
 * getStringWithHeaders and getString hand their result straight back to the caller, so those must
 * finish the request before returning.
 */
package app.net2;

import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

import http.HttpCallback;

import app.callback3.LoadCallback;

public interface HttpService {
    void requestGet(String token, String url, LoadCallback callback);
    void requestPostJson(String url, JSONObject json, LoadCallback callback);
    String postJsonForString(String url, JSONObject json);
    Response postJsonForResponse(String url, JSONObject json, Map<String, String> headers);
    void postJsonAsync(String url, JSONObject json, HttpCallback callback);
    void postJsonAsyncBody(String url, JSONObject json, HttpCallback callback);
    void getStringAsync(String url, String token, LoadCallback callback);
    String getStringWithHeaders(String fingerprint, String fullUrl, Map<String, String> headers);
    String getString(String url, String keyshare);

}
