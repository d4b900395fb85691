/*
 * Two helpers that each ask ContextCompat whether one permission, named by a decoded string, is
 * granted, returning true only for PERMISSION_GRANTED.
 */
package app.ui3;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.text.FogDecoder;

public class PermissionUtils {
    /**
     * 检查权限是否已授予
     * 
     * @param context 上下文
     * @return 是否已授予权限
     */
    public static boolean isPermissionGranted(Context context) {


        return ContextCompat.checkSelfPermission(context, FogDecoder.decode(new byte[]{},new byte[]{})) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Performs the same ContextCompat check as isPermissionGranted, decoding its permission name
     * separately.
     */
    public static boolean isPermissionGrantedCompat(Context context) {

        return ContextCompat.checkSelfPermission(context, FogDecoder.decode(new byte[]{},new byte[]{})) == PackageManager.PERMISSION_GRANTED;
    }
}
