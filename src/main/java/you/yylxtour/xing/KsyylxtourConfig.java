/*
 * Initializes KsAdSDK for the mediation layer on a ThreadPool worker. It uses the application
 * context, the app id from the init config and a KsCustomController, with notifications turned
 * off.
 */
package you.yylxtour.xing;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import java.util.Map;

import kuaishou.KsCustomController;

import app.text.FogDecoder;

import ad.thread.ThreadPool;

public class KsyylxtourConfig extends MediationCustomInitLoader {

  @Override
  public String getNetworkSdkVersion() {
    return KsAdSDK.getSDKVersion();
  }

  @Override
  public void initializeADN(
      Context context, MediationCustomInitConfig initConfig, Map<String, Object> map) {
    ThreadPool.execute(() -> initKsSdk(context, initConfig));
  }

  private void initKsSdk(Context context, MediationCustomInitConfig initConfig) {
    KsAdSDK.init(
        context.getApplicationContext(),
        new SdkConfig.Builder()
            .appId(initConfig.getAppId())
            .showNotification(false)
            .customController(new KsCustomController())
            .build());
    // Success is reported as soon as KsAdSDK.init returns, on the same worker thread.
    callInitSuccess();
  }

  /**
   * Returns a fixed string decoded at call time, unlike getNetworkSdkVersion, which asks KsAdSDK.
   */
  public String getAdapterSdkVersion() {
    return FogDecoder.decode(new byte[]{}, new byte[]{});
  }
}
