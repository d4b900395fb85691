/*
 * Builds the JSON body of an ad event report: callers fill the fields through the setters, then
 * toJsonObj writes them into the inherited jsObj and returns it. Core string fields are written
 * first and unconditionally, while the optional fields are written only when set. After those come
 * device make and model, a range-checked load time, caller-supplied extras, an optional ratio from
 * AdSdkManager, and a stringified block of device and session details, in that order. One branch
 * reads and then clears a per-className flag in the default MMKV store, so building a report also
 * changes persisted state.
 */
package com.app.popup;

import android.os.Build;
import android.text.TextUtils;

import com.app.model.BaseJsonBuilder;
import com.tencent.mmkv.MMKV;
import com.adsdk.core.device.DeviceInfoProvider;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

import app.text.FogDecoder;

import json.JsonUtils;

import app.security.DeviceInfo;

import app.ads.manager.AdSdkManager;

public class AdEventReport extends BaseJsonBuilder {

    private String actionId;
    /**
     * Boxed so that null can mean unset; toJsonObj skips it while null, as it does biddingType.
     */
    private Integer adShowTime;
    private Integer biddingType;
    private String className;
    private String code;
    private String codeId;
    /**
     * Extra key/value pairs copied into the report as they are; a key equal to one written earlier
     * replaces that value, and fields written after the extras can in turn replace them.
     */
    private Map<String, Object> collectInfo;
    private String ecpm;
    private String extValue;
    private String loadCodeId;
    private String loadEcpm;
    private String loadPlatform;
    private String loadRequestId;
    /**
     * Serialized only when it is between 0 and 999 inclusive; an unset field is 0, so it is still
     * sent.
     */
    private int loadSecond;
    private String methodName;
    private String paramValue;
    private String platform;
    /**
     * Written on every call as a plain boolean, unlike the optional fields further down.
     */
    private boolean playAgain;
    private String requestId;
    private String returnValue;
    private String secondAdId;
    private String secondAdPlatform;
    private String showType;
    private String source;
    private String taskId;
    private String unPlatform;

    public String getActionId() {
        return actionId;
    }

    public Integer getAdShowTime() {
        return adShowTime;
    }

    public Integer getBiddingType() {
        return biddingType;
    }

    public String getClassName() {
        return className;
    }

    public String getCode() {
        return code;
    }

    public String getCodeId() {
        return codeId;
    }

    public Map<String, Object> getCollectInfo() {
        return collectInfo;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getExtValue() {
        return extValue;
    }

    public String getLoadCodeId() {
        return loadCodeId;
    }

    public String getLoadEcpm() {
        return loadEcpm;
    }

    public String getLoadPlatform() {
        return loadPlatform;
    }

    public String getLoadRequestId() {
        return loadRequestId;
    }

    public int getLoadSecond() {
        return loadSecond;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getReturnValue() {
        return returnValue;
    }

    public String getSecondAdId() {
        return secondAdId;
    }

    public String getSecondAdPlatform() {
        return secondAdPlatform;
    }

    public String getShowType() {
        return showType;
    }

    public String getSource() {
        return source;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUnPlatform() {
        return unPlatform;
    }

    public boolean isPlayAgain() {
        return playAgain;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setAdShowTime(Integer adShowTime) {
        this.adShowTime = adShowTime;
    }

    public void setBiddingType(Integer biddingType) {
        this.biddingType = biddingType;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setCollectInfo(Map<String, Object> collectInfo) {
        this.collectInfo = collectInfo;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setExtValue(String extValue) {
        this.extValue = extValue;
    }

    public void setLoadCodeId(String loadCodeId) {
        this.loadCodeId = loadCodeId;
    }

    public void setLoadEcpm(String loadEcpm) {
        this.loadEcpm = loadEcpm;
    }

    public void setLoadPlatform(String loadPlatform) {
        this.loadPlatform = loadPlatform;
    }

    public void setLoadRequestId(String loadRequestId) {
        this.loadRequestId = loadRequestId;
    }

    public void setLoadSecond(int loadSecond) {
        this.loadSecond = loadSecond;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlayAgain(boolean playAgain) {
        this.playAgain = playAgain;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
    }

    public void setSecondAdId(String secondAdId) {
        this.secondAdId = secondAdId;
    }

    public void setSecondAdPlatform(String secondAdPlatform) {
        this.secondAdPlatform = secondAdPlatform;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setUnPlatform(String unPlatform) {
        this.unPlatform = unPlatform;
    }

    @Override
    public JSONObject toJsonObj() {
        try {

            // Each core string field is put unconditionally; a value that JsonUtils.isEmpty flags
            // becomes "", so the key is present even when nothing was set.
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(codeId) ? "" : codeId);
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(actionId) ? "" : actionId);
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(taskId) ? "" : taskId);
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(className) ? "" : className);
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(methodName) ? "" : methodName);
            // paramValue is URL-encoded with the charset named by the decoded string; if encode
            // throws, the catch at the end stops the method and every later field is left out.
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(paramValue) ? "" : URLEncoder.encode(paramValue, FogDecoder.decode(new byte[]{}, new byte[]{})));
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(returnValue) ? "" : returnValue);
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(code) ? "" : code);
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(platform) ? "" : platform);
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(extValue) ? "" : extValue);
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.isEmpty(source) ? "" : source);
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), playAgain);
            // From here on, fields are optional: each key appears only when its string is
            // non-empty (TextUtils.isEmpty treats null and "" alike) or, for boxed numbers,
            // non-null.
            if (!TextUtils.isEmpty(showType)) {
                jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), showType);
            }
            if (!TextUtils.isEmpty(ecpm)) {
                jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
                // Reached only when ecpm is set and methodName equals one decoded constant: the
                // flag stored under prefix + className is reported, then overwritten with false.
                // With className "A", the first call finds no entry, sends the default true and
                // stores false, and every later call sends false. A null className still builds a
                // key, ending in "null".
                if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(methodName)) {
                    jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}) + className, true));
                    MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}) + className, false);
                }
            }
            if (!TextUtils.isEmpty(requestId)) {
                jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), requestId);
            }
            if (biddingType != null) {
                jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), biddingType);
            }
            if (!TextUtils.isEmpty(secondAdPlatform)) {
                jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), secondAdPlatform);
            }
            if (!TextUtils.isEmpty(secondAdId)) {
                jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), secondAdId);
            }
            if (!TextUtils.isEmpty(loadRequestId)) {
                jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), loadRequestId);
            }
            if (!TextUtils.isEmpty(loadCodeId)) {
                jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), loadCodeId);
            }
            if (!TextUtils.isEmpty(loadPlatform)) {
                jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), loadPlatform);
            }
            if (!TextUtils.isEmpty(loadEcpm)) {
                jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), loadEcpm);
            }

            // Device manufacturer and model come straight from Build, not from the setters.
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);

            // Range guard: 250 is sent, while -1 or 1000 is dropped and the key stays absent.
            if (loadSecond >= 0 && loadSecond < 1000) {
                jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), loadSecond);
            }

            // Copied after the fixed fields, so a matching key overwrites them; a null value makes
            // the org.json put remove that key instead.
            if (collectInfo != null) {
                for (Map.Entry<String, Object> map : collectInfo.entrySet()) {
                    jsObj.put(map.getKey(), map.getValue());
                }
            }
            if (adShowTime != null) {
                jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), adShowTime);
            }
            // Sent only when positive; zero or a negative value leaves the key absent.
            int optRatio = AdSdkManager.getInstance().getOptRatio();
            if (optRatio > 0) {
                jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), optRatio);
            }
            // Device and session details go into a separate object, which is stored as its
            // toString() text, so the receiver gets one string value rather than a nested object.
            JSONObject securityInfo = DeviceInfo.getDeviceInfo();
            securityInfo.put(FogDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoProvider.getInstance().getDeviceId());

            securityInfo.put(FogDecoder.decode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().isReady());
            securityInfo.put(FogDecoder.decode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getSdkName());
            securityInfo.put(FogDecoder.decode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getVersionCode());
            // An empty session key is replaced by "", so this entry is present even then.
            String sessionKey = AdSdkManager.getInstance().appInfoProvider.getSessionKey();
            securityInfo.put(FogDecoder.decode(new byte[]{}, new byte[]{}), (!JsonUtils.isEmpty(sessionKey) ? sessionKey : ""));
            jsObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), securityInfo.toString());


        } catch (Throwable t) {
            // Failures are only printed; the partly filled jsObj is still returned, holding every
            // key put before the throw.
            t.printStackTrace();
        }

        return jsObj;
    }
}
