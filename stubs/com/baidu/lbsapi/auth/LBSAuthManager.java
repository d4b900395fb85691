// Stand-in for the Baidu LBS auth manager: keeps the id it is given, authenticates nothing.
package com.baidu.lbsapi.auth;

import android.content.Context;

public class LBSAuthManager {

    private static LBSAuthManager instance;

    private String androidId;

    private LBSAuthManager() {
    }

    public static synchronized LBSAuthManager getInstance(Context context) {
        if (instance == null) {
            instance = new LBSAuthManager();
        }
        return instance;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }
}
