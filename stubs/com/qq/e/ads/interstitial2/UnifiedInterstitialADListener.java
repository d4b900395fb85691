// Stand-in for the Tencent GDT (YLH) ad SDK: interstitial callbacks.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADClicked();

    void onADClosed();

    void onADExposure();

    void onADOpened();

    void onADLeftApplication();

    void onADReceive();

    void onNoAD(AdError adError);

    void onRenderSuccess();

    void onRenderFail();

    void onVideoCached();
}
