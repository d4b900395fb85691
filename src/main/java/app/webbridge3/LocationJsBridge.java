package app.webbridge3;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.ads.mix.CacheViewModel;
import app.ads9.WebJsBridge;
import app.core.AppPrefs;
import app.media.MapAuthManager;
import app.permission.PermissionHelper;
import app.text.Strings.FogDecoder;

import adconfig.ResultListener;

import com.sdk.init.SdkManager;
import com.app.entity.LocationInfo;
import com.app.data.bean2.Location;

import network.CallbackListener;

import json.JsonUtils;

public class LocationJsBridge extends WebJsBridge {
    private CallbackListener callback;

    public LocationJsBridge(Activity activity, CallbackListener callback) {
        super(activity, callback);
        this.callback = callback;
    }

    public LocationJsBridge(Fragment fragment, CallbackListener callback) {
        super(fragment, callback);
        this.callback = callback;
    }

    @JavascriptInterface
    public String getAppChannel() {
        return SdkManager.getInstance().getSettings().getChannelId();
    }

    @JavascriptInterface
    public String getBaiduKey() {
        return FogDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @JavascriptInterface
    public String getJsNavigationKey() {
        return FogDecoder.decode(new byte[]{}, new byte[]{});
    }

    @JavascriptInterface
    public boolean isHaveLocationPermission() {
        if (PermissionHelper.isPermissionGranted(getActivity(), FogDecoder.decode(new byte[]{},
                new byte[]{}))) {
            return true;
        }
        return false;
    }

    @JavascriptInterface
    public void requestLocationPermission() {
        runOnActivity(activity -> {
            requestLocationPermissions(activity);
        });
    }

    @JavascriptInterface
    public void setLocation() {
        runOnActivity(activity -> {
            locateDefault(activity);
        });
    }

    private void locateDefault(Activity activity) {
        locate(activity, null);
    }

    private void requestLocationPermissions(Activity activity) {
        PermissionHelper.requestGroupFivePermissions(activity, (permissions, grantResults) -> {
            onPermissionResult(permissions, grantResults);
        });
    }

    private void locateAddress(boolean isReload, String callbackName, Activity activity) {
        if (isReload) {
            locate(activity, callbackName);
        } else {
            LocationInfo info = AppPrefs.getInstance().getConfig();
            if (info == null || info.isInValid()) {
                info = (LocationInfo) CacheViewModel.getInstance(activity).getLiveData().getValue();
                if (info == null || info.isInValid()) {
                    if (PermissionHelper.hasGroupFivePermissions(activity)) {
                        locate(activity, callbackName);
                        return;
                    }
                    info = new LocationInfo(-1,
                            FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            String result = JsonUtils.formatLocation(FogDecoder.decode(new byte[]{}, new byte[]{}),
                    callbackName, JsonUtils.toJson(info));
            callback.onResult(result);
        }
    }

    private void onPermissionResult(String[] permissions, int[] grantResults) {
        if (grantResults[0] != -1) {
            callback.onResult(String.format(FogDecoder.decode(new byte[]{},
                    new byte[]{}), true));
        } else {
            callback.onResult(String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), false));
        }
    }

    public static CallbackListener getCallback(LocationJsBridge bridge) {
        return bridge.callback;
    }

    @JavascriptInterface
    public void getCurrentAddress(boolean isReload, String callbackName) {
        runOnActivity(activity -> {
            locateAddress(isReload, callbackName, activity);
        });
    }

    public void locate(Activity activity, String callbackName) {
        if (TextUtils.isEmpty(callbackName)) {
            Observer<Location> observer = new Observer<Location>() {
                @Override
                public void onChanged(Location coordinate) {
                    String address = String.format(FogDecoder.decode(new byte[]{}, new byte[]{}), coordinate.latitude + "",
                            coordinate.longitude + "");
                    getCallback(LocationJsBridge.this).onResult(address);
                    MapAuthManager.getInstance().getLocationData().removeObserver(this);
                }
            };
            MapAuthManager.getInstance().getLocationData().observeForever(observer);
        } else {
            MutableLiveData<LocationInfo> liveData = MapAuthManager.getInstance().getLocationResult();
            LocationInfo earlier = liveData.getValue();
            Observer<LocationInfo> observer = new Observer<LocationInfo>() {
                @Override
                public void onChanged(LocationInfo info) {
                    // Still waiting for a real result, or handed the earlier one: keep observing
                    if (info != null && (info == earlier || TextUtils.isEmpty(info.getCoorType()))) {
                        return;
                    }
                    if (info == null || info.isInValid()) {
                        info = new LocationInfo(-1,
                                FogDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    liveData.removeObserver(this);
                    if (!info.isInValid()) {
                        AppPrefs.getInstance().saveConfig(info);
                    }

                    String js = JsonUtils.formatLocation(FogDecoder.decode(new byte[]{}, new byte[]{}), callbackName, JsonUtils.toJson(info));
                            callback.onResult(js);
                }
            };
            liveData.observeForever(observer);
        }
        if (PermissionHelper.hasGroupFivePermissions(activity)) {
            MapAuthManager.getInstance().getConfig().pause();
        } else {
            PermissionHelper.requestGroupFivePermissions(activity, new ResultListener() {
                @Override
                public void onResult(String[] result, int[] requestCode) {
                    if (requestCode[0] != -1) {
                        MapAuthManager.getInstance().getConfig().pause();
                    } else {
                        LocationInfo info = new LocationInfo();
                        info.setCoorType(FogDecoder.decode(new byte[]{}, new byte[]{}));
                        MapAuthManager.getInstance().setApprovalResult(info);

                    }
                }
            });
        }
    }
}
