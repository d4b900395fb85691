// Stand-in for the ad-analytics SDK: the answer to its start, the session's id or an error.
package sdk;

public interface AdLoadCallback {
    void onSuccess(String sessionId);

    void onError(int errorCode, String errorMsg);
}
