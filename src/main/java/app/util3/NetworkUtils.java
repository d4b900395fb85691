/*
 * Reports whether any network that ConnectivityManager lists is in the CONNECTED state, printing
 * each entry's state and type name to standard output as it scans.
 */
package app.util3;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.text.FogDecoder;

public class NetworkUtils {


    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected(Activity context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.
                getSystemService(FogDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing manager is treated as no connection rather than as an error.
        if (connectivityManager == null) {
            return false;

        } else {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (null != info && info.length > 0) {
                // Returns at the first CONNECTED entry, so later entries are neither printed nor
                // checked; a null or empty array falls through to false.
                for (int i = 0; i < info.length; i++) {
                    System.out.println(i + FogDecoder.decode(new byte[]{}, new byte[]{}) + info[i].getState());
                    System.out.println(i + FogDecoder.decode(new byte[]{}, new byte[]{}) + info[i].getTypeName());

                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
