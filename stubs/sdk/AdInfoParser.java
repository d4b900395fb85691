// Stand-in for the ad-analytics SDK: the answer to a device report, the device's session id or an error.
package sdk;

public interface AdInfoParser {
    void onSuccess(String sid);

    void onError(int code, String message);
}
