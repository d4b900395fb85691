package com.app.main.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sdk.init.SdkManager;
import com.zaltafen.lemu.HttpRequest;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import app.ads.events.EventBuilder;

import app.ui2.LoadingState;

import settings.AppSettingsManager;

import app.login.LoginResponse;

import app.usercenter.UserCenter;

import util.StringDecoder;

import app.ui3.ToastUtils;

import app.launcher.SessionHelper;

import app.core3.WeChatHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private void sendResultBroadcast(int result) {
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        Intent intent = new Intent();
        intent.setAction(TAG);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void handleIntent() {
        if (AppSettingsManager.getInstance().getConfig() == null) {
            finish(); return;
        }
        IWXAPI iwxapi = WeChatHelper.getWxApi(this, AppSettingsManager.getInstance().getConfig().getWeChatAppID());
        if (iwxapi != null) iwxapi.handleIntent(getIntent(), this);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); handleIntent();
    }

    @Override public void onNewIntent(Intent intent) {
        super.onNewIntent(intent); setIntent(intent); handleIntent();
    }

    @Override public void onReq(BaseReq baseReq) { finish(); }

    @Override
    public void onResp(BaseResp baseResp) {
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + baseResp.getType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + baseResp.errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + baseResp.errStr;
        switch (baseResp.getType()) {
            // login authorization
            case 1:
                switch (baseResp.errCode) {
                    case -4: onAuthDenied(); message = StringDecoder.decode(new byte[]{}, new byte[]{}); break;
                    case -2: onAuthCancelled(); message = StringDecoder.decode(new byte[]{}, new byte[]{}); break;
                    default:
                        if (baseResp.errCode == 0 && baseResp instanceof SendAuth.Resp) {
                            SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                            String code = authResp.code;
                            HttpRequest.post(SessionHelper.buildLabel(), StringDecoder.decode(new byte[]{}, new byte[]{})).addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), code).addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkManager.getInstance().getSettings().getDeviceId()).enqueue(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                                @Override public void onError(int statusCode, String message, String reason) { super.onError(statusCode, message, reason); handleLoginError(message); }
                                @Override public void onSuccess(JSONObject userInfo) { handleUserInfo(userInfo); }
                            });
                        } else handleLoginError(baseResp.errStr);
                        message = ""; break;
                }
                if (!TextUtils.isEmpty(message)) ToastUtils.showBottomToast(getApplicationContext(), message);
                finish(); break;
            // share result
            case 2:
                if (baseResp.errCode != 0) { sendResultBroadcast(0); finish(); }
                else { sendResultBroadcast(1); finish(); }
                break;
            // return from mini program
            case 19:
                finish();
                HttpRequest.post(SessionHelper.getBaseUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .enqueue(new HttpRequest.JsonCallback<LoginResponse>(LoginResponse.class) {
                            @Override public void onError(int errorCode, String errorMsg, String respMsg) {
                                super.onError(errorCode, errorMsg, respMsg);
                                EventBuilder.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .report();
                                LoadingState.getInstance().setLoading(false);
                            }
                            @Override public void onSuccess(LoginResponse loginResponse) {
                                super.onSuccess(loginResponse);
                                if (loginResponse != null) UserCenter.getInstance().setSession(loginResponse);
                                boolean isSuccess = loginResponse != null && loginResponse.isSuccess();
                                EventBuilder eventBuilder = EventBuilder.create(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (isSuccess) eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                else eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).put(StringDecoder.decode(new byte[]{}, new byte[]{}), baseResp.errStr);
                                eventBuilder.report();
                                LoadingState.getInstance().setLoading(isSuccess);
                            }
                        });
                PackageManager pm = this.getPackageManager();
                Intent launchIntent = pm.getLaunchIntentForPackage(getPackageName());
                if (launchIntent != null) {
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    try { startActivity(launchIntent); } catch (Exception e) { }
                } break;
            default: finish(); break;
        }
    }

    public void handleUserInfo(JSONObject userInfo) {
        String openId = userInfo == null ? null : userInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (SdkManager.getInstance().needsRetry()) {
            if (TextUtils.isEmpty(openId)) {
                WeChatHelper.saveLoginState(false, null, null);
                EventBuilder.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .report();
                SdkManager.getInstance().failWithMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                EventBuilder.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .report(); WeChatHelper.saveLoginState(true, openId, userInfo.toString());
                SdkManager.getInstance().requestUnionConfig(getApplicationContext());
            }
        } else {
            if (TextUtils.isEmpty(openId)) {
                EventBuilder.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .report(); WeChatHelper.saveLoginState(false, null, null);
                LoadingState.getInstance().setLoading(false);
                ToastUtils.showBottomToast(getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                EventBuilder.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).report();
                WeChatHelper.saveLoginState(true, openId, userInfo.toString());
                SdkManager.getInstance().fetchConfig(getApplicationContext());
            }
        }
    }

    public void handleLoginError(String errorMessage) {
        WeChatHelper.saveLoginState(false, null, null);
        if (SdkManager.getInstance().needsRetry()) {
            EventBuilder.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage)
                    .report(); SdkManager.getInstance().failWithMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LoadingState.getInstance().setLoading(false); ToastUtils.showBottomToast(getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onAuthDenied() {
        if (SdkManager.getInstance().needsRetry()) {
            SdkManager.getInstance().failWithMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            EventBuilder.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .report();
        } else LoadingState.getInstance().setLoading(false);
    }

    public void onAuthCancelled() {
        if (SdkManager.getInstance().needsRetry()) {
            SdkManager.getInstance().failWithMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            EventBuilder.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).report();
        } else LoadingState.getInstance().setLoading(false);
    }
}
