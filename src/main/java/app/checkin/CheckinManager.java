package app.checkin;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.quararo.checkin.CheckinActivity;
import com.ralnoren.izudiwu.CheckinConfig;
import com.zaltafen.lemu.HttpRequest;
import com.tencent.mmkv.MMKV;
import com.weather.reward.RewardActivity;

import org.json.JSONObject;

import adinfo.AdInfoParser;

import appinfo.AppInfo;

import json.JsonUtils;

import app.codec.StringDecoder;

import app.usercenter.UserCenter;

import app.launcher.SessionHelper;

public class CheckinManager {
    private Class<? extends Activity> ejectActivity;
    private boolean enabled = true;
    public MutableLiveData<CheckinConfig> statusLiveData = new MutableLiveData<>();
    private final String key = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Class<? extends Activity> launchActivity;

    private long lastShownTime;

    public void refreshStatus(Activity activity) {
        if (!enabled || !AppInfo.isOpen()) return;
        if (statusLiveData.getValue() != null) {
            handleStatus(activity, statusLiveData.getValue());
            return;
        }
        HttpRequest.create(SessionHelper.buildLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .enqueue(new HttpRequest.JsonCallback<CheckinConfig>(CheckinConfig.class) {

                    @Override
                    public void onSuccess(CheckinConfig checkinConfig) {
                        if (checkinConfig != null) {
                            statusLiveData.setValue(checkinConfig);
                            handleStatus(activity, checkinConfig);
                        }
                    }
                });
    }

    private void handleStatus(Activity activity, CheckinConfig checkinConfig) {
        if (checkinConfig.getFirstStatus() == 1 && System.currentTimeMillis() - lastShownTime > 600000) {
            showNotice(activity);
        } else {
            if (checkinConfig.isCheckinIsOpen() && checkinConfig.getCheckinRemain() > 0) {
                CheckinActivity.launch(activity);
            }
        }
    }

    private void showNotice(Activity activity) {
        AdInfoParser.showAdByKey(activity, key);
    }

    public void loadStatus(Activity activity, int requestCode) {
        if (!enabled || !AppInfo.isOpen()) {
            UserCenter.getInstance().loadingLiveData.setValue(true);
            return;
        }


        HttpRequest.create(SessionHelper.buildLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .enqueue(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {

                    @Override
                    public void onResponse(JSONObject checkinRoot) {
                        boolean result = false;
                        JSONObject checkinDataJson = null;
                        if (checkinRoot.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1) == 0) {
                            checkinDataJson = checkinRoot.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        checkinRoot.toString();
                        if (null != checkinDataJson) {
                            CheckinConfig checkinConfig = JsonUtils.fromJson(checkinDataJson.toString(), CheckinConfig.class);
                            if (null != checkinConfig) {
                                statusLiveData.setValue(checkinConfig);
                                if (activity != null && !activity.isFinishing()) {
                                    //签到状态
                                    if (checkinConfig.getFirstStatus() == 1) {
                                        if (!MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
                                            MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                                        }

                                        showNotice(activity);
                                        if (System.currentTimeMillis() - lastShownTime > 600000) {
                                            Intent intent = new Intent(activity, getLaunchActivity() == null ? RewardActivity.class : launchActivity);
                                            intent.addFlags(65536);
                                            activity.startActivityForResult(intent, requestCode);
                                            lastShownTime = System.currentTimeMillis();
                                            result = true;
                                        }
                                    } else {
                                        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                                    }
                                    if (checkinConfig.isCheckinIsOpen() && checkinConfig.getCheckinRemain() > 0) {//可签到
                                        // 自动签到唤醒时由下方打开签到页
                                        if (!result && !(checkinConfig.isAutoEjectWindow() && checkinConfig.getCheckinCountdown() == 0)) {
                                            CheckinActivity.launch(activity);
                                        }
                                        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                                    } else {
                                        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                                    }

                                    //自动签到唤醒
                                    if (checkinConfig.isAutoEjectWindow() && checkinConfig.isCheckinIsOpen() && checkinConfig.getCheckinCountdown() == 0 && checkinConfig.getCheckinRemain() > 0) {
                                        if (!result) {
                                            Intent in = new Intent(activity, getEjectActivity() == null ? CheckinActivity.class : ejectActivity);
                                            in.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                                            in.addFlags(65536);
                                            activity.startActivityForResult(in, requestCode);
                                        }
                                    }
                                }
                            }
                        }
                        if (!result) {
                            UserCenter.getInstance().loadingLiveData.setValue(true);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg, String msg) {
                        super.onError(errorCode, errorMsg, msg);
                        UserCenter.getInstance().loadingLiveData.setValue(true);
                    }
                });
    }

    public Class<? extends Activity> getEjectActivity() {
        return ejectActivity;
    }

    public void setEjectActivity(Class<? extends Activity> activity) {
        ejectActivity = activity;
    }

    public void disable() {
        enabled = false;
    }

    public void checkAndShow(Activity activity) {
        if (!enabled || !AppInfo.isOpen()) return;
        if (MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
            showNotice(activity);
        } else {
            if (MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
                CheckinActivity.launch(activity);
            }
        }
    }

    public Class<? extends Activity> getLaunchActivity() {
        return launchActivity;
    }

    public void setLaunchActivity(Class<? extends Activity> activity) {
        launchActivity = activity;
    }
}
