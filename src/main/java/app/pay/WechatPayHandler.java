/*
 * Starts an in-app payment from a parameter map by filling a PayReq and sending it through the
 * IWXAPI held by PayManager. Each precondition that fails reports a failure through
 * PayManager.notifyResult and returns: empty parameters, no API instance, or the app not
 * installed. A failed send is reported the same way. When the send succeeds, this method reports
 * nothing.
 */
package app.pay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

import app.ads.util.PayManager;

import app.pay.action.PayAction;

import app.text.Strings.FogDecoder;

public class WechatPayHandler implements PayAction {
    @Override
    public void pay(Activity activity, Map<String, String> params) {
        // A null or empty map is rejected before any lookup, so the get calls below never run on
        // null.
        if (params == null || params.isEmpty()) {
            PayManager.getInstance().notifyResult(false, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        String appId = params.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
        IWXAPI api = PayManager.getInstance().getApi();
        if (api == null) {
            PayManager.getInstance().notifyResult(false, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The installed-app check comes before registerApp, so nothing is registered when payment
        // cannot proceed.
        if (!api.isWXAppInstalled()) {
            PayManager.getInstance().notifyResult(false, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The appId from the parameters is registered before sendReq, and the same value is set on
        // the request below. A missing key leaves it null.
        api.registerApp(appId);

        PayReq payReq = new PayReq();
        payReq.appId = appId;
        // Each field is copied as-is from the map, so an absent key leaves that field null. No
        // validation happens here.
        payReq.partnerId = params.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
        payReq.prepayId = params.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
        payReq.packageValue = params.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
        payReq.nonceStr = params.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
        payReq.timeStamp = params.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
        payReq.sign = params.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
        // A false return means the request was not dispatched. A true return only means it was
        // handed off, not that payment succeeded.
        boolean send = api.sendReq(payReq);
        if (!send) {
            PayManager.getInstance().notifyResult(false, FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
