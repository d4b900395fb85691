package app.common2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import java.util.List;
import java.util.Locale;

import app.permission.PermissionHelper;
import app.text.Strings;

public class LocationUtils {

    /**
     * 检查定位服务是否开启
     * @param context 上下文
     * @return 定位服务是否开启
     */
    public static final boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}));
        if (locationManager == null) {
            return false;
        }
        // 多个定位类型时，直接判断任意一个
        boolean firstProviderEnabled = locationManager.isProviderEnabled(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}));
        boolean secondProviderEnabled = locationManager.isProviderEnabled(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}));
        return firstProviderEnabled || secondProviderEnabled;
    }

    /**
     * 获取定位信息，权限未授予或无可用定位时返回 null
     *
     * @param context 上下文
     * @return 定位信息
     */
    @SuppressLint("MissingPermission")
    public static Location getLastLocation(Context context) {
        try {
            // 检查权限
            if (!PermissionHelper.isPermissionGranted(context, Strings.FogDecoder.decode(new byte[]{}, new byte[]{}))
                    || !PermissionHelper.isPermissionGranted(context, Strings.FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                return null;
            }
            
            LocationManager locationManager = (LocationManager) context.getSystemService(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}));
            List<String> providers = locationManager.getProviders(true);
            if (providers == null) {
                return null;
            }
            String provider;
            if (providers.contains(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                provider = Strings.FogDecoder.decode(new byte[]{}, new byte[]{});
            } else if (providers.contains(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                provider = Strings.FogDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                Strings.FogDecoder.decode(new byte[]{}, new byte[]{});
                Strings.FogDecoder.decode(new byte[]{}, new byte[]{});
                return null;
            }
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                Strings.FogDecoder.decode(new byte[]{}, new byte[]{});
                String logMsg = Strings.FogDecoder.decode(new byte[]{}, new byte[]{}) + location.getLatitude() + Strings.FogDecoder.decode(new byte[]{}, new byte[]{}) + location.getLongitude();
                return location;
            }
            // 请求新的定位
            locationManager.requestLocationUpdates(provider, 1000, 0, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    locationManager.removeUpdates(this);
                }
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
                @Override
                public void onProviderEnabled(String provider) {
                }
                @Override
                public void onProviderDisabled(String provider) {
                }
            });
            // 再次尝试获取
            location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                Strings.FogDecoder.decode(new byte[]{}, new byte[]{});
                String logMsg = Strings.FogDecoder.decode(new byte[]{}, new byte[]{}) + location.getLatitude() + Strings.FogDecoder.decode(new byte[]{}, new byte[]{}) + location.getLongitude();
            } else {
                // 尝试从其他provider获取
                if (providers.contains(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    location = locationManager.getLastKnownLocation(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    location = locationManager.getLastKnownLocation(provider);
                }
                Strings.FogDecoder.decode(new byte[]{}, new byte[]{});
                String logMsg = Strings.FogDecoder.decode(new byte[]{}, new byte[]{}) + location;
            }
            return location;
        } catch (Exception e) {
            Strings.FogDecoder.decode(new byte[]{}, new byte[]{});
            Strings.FogDecoder.decode(new byte[]{}, new byte[]{});
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 检查两项所需权限是否均已授予
     * @param context 上下文
     * @return 是否均已授予
     */
    public static boolean hasPermissions(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        
        return Build.VERSION.SDK_INT >= 23 && context != null &&
               context.checkSelfPermission(Strings.FogDecoder.decode(new byte[]{}, new byte[]{})) == 0 &&
               context.checkSelfPermission(Strings.FogDecoder.decode(new byte[]{}, new byte[]{})) == 0;
    }

    /**
     * 获取当前位置的地址信息
     *
     * @param context 上下文
     * @return 地址信息
     */
    public static Address getCurrentAddress(Context context) {
        Location location = getLastLocation(context);
        if (location != null) {
            try {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                List<Address> addresses = geocoder.getFromLocation(
                        location.getLatitude(), location.getLongitude(), 1
                );
                if (addresses != null && addresses.size() > 0) {
                    return addresses.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 以固定 action 启动页面并等待结果
     * @param activity 用于启动页面的Activity
     * @param requestCode 请求码
     */
    public static void startActionForResult(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        
        Intent intent = new Intent();
        intent.setAction(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}));
        activity.startActivityForResult(intent, requestCode);
    }
}
