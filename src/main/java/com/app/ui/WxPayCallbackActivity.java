/*
 * Receives WeChat SDK results. A fresh launch and a reused instance both pass their intent to the
 * API held by PayManager, which calls back onReq or onResp on this handler. Responses are reported
 * to PayManager, and the activity then finishes.
 */
package com.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.Locale;

import app.ads.util.PayManager;

import app.text.FogDecoder;

public class WxPayCallbackActivity extends Activity implements IWXAPIEventHandler {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            IWXAPI api = PayManager.getInstance().getApi();
            if (api != null) {
                api.handleIntent(getIntent(), this);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent below return the new intent instead of the one that first
        // launched the activity.
        setIntent(intent);
        try {
            IWXAPI api = PayManager.getInstance().getApi();
            if (api != null) {
                api.handleIntent(getIntent(), this);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        handleAuthResult(resp);
        finish();
    }

    public void handleAuthResult(BaseResp resp) {
        // Only payment responses are reported; any other response type just closes the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int code = resp.errCode;

            // Success reports true with the code as a string and a null message. A user cancel
            // reports a fixed decoded message, and any other code reports a message formatted in
            // the default locale from the code and errStr.
            if (code == BaseResp.ErrCode.ERR_OK) {
                PayManager.getInstance().notifyResult(true, String.valueOf(resp.errCode), null);
            } else {
                String errorMsg;
                if (code == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    errorMsg = FogDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    errorMsg = String.format(Locale.getDefault(), FogDecoder.decode(new byte[]{}, new byte[]{}), resp.errCode, resp.errStr);
                }
                PayManager.getInstance().notifyResult(false, String.valueOf(resp.errCode), errorMsg);
            }
        }
    }
}
