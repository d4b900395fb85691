/*
 * Callback contract through which ad code reports a numeric error code (one of the seven AD_CODE
 * constants) or an informational message with an ad id and position; click reporting is optional,
 * since onAdClicked defaults to doing nothing.
 */
package app.common;

public interface AdCallback {
    int AD_CODE_0 = 0;
    int AD_CODE_1 = 1;
    int AD_CODE_2 = 2;
    int AD_CODE_3 = 3;
    int AD_CODE_4 = 4;
    int AD_CODE_5 = 5;
    int AD_CODE_6 = 6;

    void onAdError(int errorCode);
    void onAdInfo(String adId, String position, String message);

    default void onAdClicked() {}
}
