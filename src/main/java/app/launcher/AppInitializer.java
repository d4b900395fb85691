package app.launcher;

import android.app.ActivityManager;
import android.app.Application;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

import app.ads.manager.AdSdkManager;
import ads.AdSdkInitializer.InitCallback;
import app.map.MapConfig;
import app.text.FogDecoder;

/**
 * Init entry points for the ad SDK and the X5 WebView.
 */
public class AppInitializer {

    public static void init(Application app, MapConfig settings) {
        AdSdkManager.getInstance().initSdk(app, settings);
    }

    public static void initWithCallback(Application app, MapConfig settings, InitCallback callback) {
        AdSdkManager.getInstance().start(app, settings, callback);
    }

    /**
     * Check if current process is the main process.
     */
    public static boolean isMainProcess(Application app) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) app.getSystemService(FogDecoder.decode(new byte[]{}, new byte[]{}));
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return app.getApplicationInfo().packageName.equals(process.processName);
            }
        }
        return false;
    }

    /**
     * Init X5 WebView (Tencent).
     */
    public static void initX5(Application app) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
        map.put(FogDecoder.decode(new byte[]{}, new byte[]{}), true);
        QbSdk.initTbsSettings(map);
        QbSdk.initX5Environment(app, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {}
            @Override
            public void onCoreInitFinished() {}
        });
    }

    public static void registerCallback(InitCallback callback) {
        AdSdkManager.getInstance().register(callback);
    }
}
