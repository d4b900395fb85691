// Stand-in for the Baidu navigation engine manager: init answers success on the main looper.
package com.baidu.navisdk.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.navisdk.adapter.struct.BNaviInitConfig;

public class IBaiduNaviManager {

    public interface INaviInitListener {
        void onAuthResult(int status, String message);

        void initStart();

        void initSuccess();

        void initFailed(int errCode);
    }

    private boolean inited;

    /**
     * This stub always succeeds without authentication, unlike the Baidu SDK, where init can fail.
     */
    public void init(Context context, BNaviInitConfig config) {
        INaviInitListener listener = config.listener;
        listener.initStart();
        new Handler(Looper.getMainLooper()).post(() -> {
            inited = true;
            listener.onAuthResult(0, "");
            listener.initSuccess();
        });
    }

    public boolean isInited() {
        return inited;
    }

    public void enableOutLog(boolean enable) {
    }

    public String getCUID() {
        return "stand-in";
    }
}
