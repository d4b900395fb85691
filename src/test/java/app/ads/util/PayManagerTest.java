/*
 * Checks PayManager's two outcomes. A pay on the empty channel answers unpaid at once, while a
 * WeChat pay waits until WxPayCallbackActivity receives WeChat's response.
 */
package app.ads.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.app.ui.WxPayCallbackActivity;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {

    private final List<Object> results = new ArrayList<>();
    /**
     * Built in a field initializer, so every test gets its own started activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void payWithoutABillingProviderAnswersUnpaid() {
        // The channel names are hidden (empty here): the empty channel is the app's default pay
        PayManager.getInstance().pay(activity, "", Collections.singletonMap("order", "1"),
                (paid, result, message) -> results.add(paid));
        // The list is checked straight after pay returns with no idling, so the callback must
        // already have run.
        assertEquals(List.of(false), results);
    }

    @Test
    public void cancelledWeChatPayIsReportedAsCancelled() {
        // A pay that waits for WeChat's answer
        PayManager.getInstance().registerHandler("wechat-app", (payActivity, params) -> { });
        PayManager.getInstance().pay(activity, "wechat-app", Collections.emptyMap(),
                (paid, result, message) -> { results.add(paid); results.add(result); });
        assertTrue(results.isEmpty());

        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        WxPayCallbackActivity callback = Robolectric.buildActivity(WxPayCallbackActivity.class).create().get();
        callback.onResp(resp);

        // ERR_USER_CANCEL is -2 in the WeChat SDK, and the result holds that code as text, with
        // paid set to false.
        assertEquals(List.of(false, "-2"), results);
        // The callback activity finishes itself after passing the response on.
        assertTrue(callback.isFinishing());
    }
}
