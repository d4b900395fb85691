package app.pay.action;

import android.app.Activity;

import java.util.Map;

/**
 * One way to pay (WeChat, in-app, a web pay page): starts the pay with the order's parameters and reports the
 * outcome through PayManager.notifyResult.
 */
public interface PayAction {

    void pay(Activity activity, Map<String, String> params);
}
