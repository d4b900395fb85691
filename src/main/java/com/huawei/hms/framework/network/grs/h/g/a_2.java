package com.huawei.hms.framework.network.grs.h.g;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import verifier.AdSwitch;

import ssl.Analytics;
import ssl.AdInfoParser;

/**
 * Ssl factory get
 * 
 */
public class a_2 {

    public static SSLSocketFactory a(Context context) {
        try {
            String brand = GrsApp.getInstance().getBrand("/");
            String assetName = brand + "";
            InputStream open = context.getAssets().open(assetName);
            return new AdInfoParser(new Analytics(open, ""));
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            throw new AssertionError(e);
        }
    }

    public static HostnameVerifier a() {
        return new AdSwitch();
    }
}
