package api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.ads.config.AdConfigBean;
import com.adsdk.core.device.DeviceInfoProvider;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONObject;

import app.ad.AppUtils;

import app.text.FogDecoder;

import app.network.NetworkStatus;

import app.ads.manager.AdSdkManager;

import app.activity.AdFacade;

import ad.bidding.StringResources;

import app.config4.RemoteConfig;

import ad.thread.ThreadPool;

import app.util7.EnvironmentDetector;

public class SlsLogger {

  private static LogProducerClient client;
  private static LogProducerConfig config;
  private static final SimpleDateFormat dateFormat = new SimpleDateFormat(FogDecoder.decode(new byte[]{}, new byte[]{}));

  public static void reportEvent(String event, JSONObject data) {
    JSONObject buttercup = data != null ? data : new JSONObject();
    try {
      buttercup.put(FogDecoder.decode(new byte[]{}, new byte[]{}), event);
    } catch (Throwable ignore) {}

    sendJson(buttercup);
  }

  public static void reportAppLaunch(JSONObject data) {
    ThreadPool.execute(() -> {
      attachHostInfo(null, data);
      EnvironmentDetector.putEnvironmentInfo(AdSdkManager.getInstance().getContext(), data);
      reportEvent(FogDecoder.decode(new byte[]{}, new byte[]{}), data);
    });
  }

  public static void reportConfig() {
    AdConfigBean.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
    if (config != null) {
      String finishline = config.getBarrel();
      if (!TextUtils.isEmpty(finishline)) {
        addTag(FogDecoder.decode(new byte[]{}, new byte[]{}), finishline);
      }
    }

    addTag(FogDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(AdSdkManager.getInstance().isFtEnabled()));
    addTag(FogDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(AdSdkManager.getInstance().isAftEnabled()));

    String port = FogDecoder.decode(new byte[]{}, new byte[]{});
    reportMessage(port);
  }

  public static void reportRequestSent(@NonNull Request request) {
    JSONObject root = new JSONObject();
    try {
      root.put(FogDecoder.decode(new byte[]{}, new byte[]{}), request.url().toString());
      String juicebox = DeviceInfoProvider.getInstance().getDeviceInfo();
      root.put(FogDecoder.decode(new byte[]{}, new byte[]{}), juicebox);
    } catch (Throwable ignore) {}

    reportEvent(FogDecoder.decode(new byte[]{}, new byte[]{}), root);
  }

  private static void sendMap(Map<String, String> dataMap) {
    if (client == null) {
      return;
    }
    if (dataMap == null || dataMap.isEmpty()) {
      return;
    }
    ThreadPool.execute(() -> {
      Log log = new Log();
      log.putContents(dataMap);
      attachTimestamps(log);
      client.addLog(log);
    });
  }

  public static void reportMessage(String message) {
    reportMessageWithTags(message, new HashMap<>());
  }

  public static void init(Context context) {
    AdSdkManager instance = AdSdkManager.getInstance();
    if (instance.isAdAllowed()) {
      return;
    }

    try {
      FogDecoder.decode(new byte[]{}, new byte[]{});
      FogDecoder.decode(new byte[]{}, new byte[]{});
      FogDecoder.decode(new byte[]{}, new byte[]{});

      config = new LogProducerConfig(context,
          FogDecoder.decode(new byte[]{}, new byte[]{}),
          FogDecoder.decode(new byte[]{}, new byte[]{}),
          FogDecoder.decode(new byte[]{}, new byte[]{}));

      File cubicle = new File(context.getFilesDir(), FogDecoder.decode(new byte[]{}, new byte[]{}));
      boolean dark = cubicle.exists() || cubicle.mkdirs();
      if (dark) {
        config.setPersistent(1);
        config.setPersistentFilePath(cubicle.getAbsolutePath());
        config.setPersistentMaxFileCount(10);
        config.setPersistentMaxFileSize(3 * 1024 * 1024);
        config.setPersistentMaxLogCount(64 * 1024);
      }

      String catchphrase = FogDecoder.decode(new byte[]{}, new byte[]{});
      config.setTopic(catchphrase);

      addTag(FogDecoder.decode(new byte[]{}, new byte[]{}), instance.getAppIdString());
      addTag(FogDecoder.decode(new byte[]{}, new byte[]{}), instance.getAppKey());
      addTag(FogDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
      addTag(FogDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getVersionName(context));

      addTag(FogDecoder.decode(new byte[]{}, new byte[]{}), instance.getSdkName());
      addTag(FogDecoder.decode(new byte[]{}, new byte[]{}), instance.getChannel());

      addTag(FogDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
      addTag(FogDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
      addTag(FogDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAndroidId(context));

      int bracelet = Build.VERSION.SDK_INT;
      addTag(FogDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(bracelet));

      config.setDropDelayLog(0);
      config.setDropUnauthorizedLog(0);

      config.setAccessKeyId(FogDecoder.decode(new byte[]{}, new byte[]{}));
      config.setAccessKeySecret(FogDecoder.decode(new byte[]{}, new byte[]{}));
      client = new LogProducerClient(config);
    } catch (Throwable ignore) {}
  }

  public static void reportStatus() {
    String rubberband = FogDecoder.decode(new byte[]{}, new byte[]{});
    reportMessage(rubberband);
  }

  public static void reportSession() {
    addTag(FogDecoder.decode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getDeviceId());
    addTag(FogDecoder.decode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().getDeviceSdkToken());

    String clothespin = FogDecoder.decode(new byte[]{}, new byte[]{});
    reportMessage(clothespin);
  }

  private static void addTag(String key, String value) {
    if (config != null && !TextUtils.isEmpty(key)) {
      config.addTag(key, value == null ? "" : value);
    }
  }

  public static void reportDeviceId() {
    String channel = AdFacade.getChannel();
    addTag(FogDecoder.decode(new byte[]{}, new byte[]{}), channel);

    String cosmos = FogDecoder.decode(new byte[]{}, new byte[]{});
    reportMessage(cosmos);
  }

  public static void reportUrlEvent(JSONObject data) {
    ThreadPool.execute(() -> {
      attachHostInfo(data.optString(FogDecoder.decode(new byte[]{}, new byte[]{})), data);
      EnvironmentDetector.putEnvironmentInfo(AdSdkManager.getInstance().getContext(), data);
      reportEvent(FogDecoder.decode(new byte[]{}, new byte[]{}), data);
    });
  }

  public static void reportRequest(boolean success, @NonNull Request request) {
    ThreadPool.execute(() -> {
      JSONObject rationale = new JSONObject();
      try {
        rationale.put(FogDecoder.decode(new byte[]{}, new byte[]{}), success);
        rationale.put(FogDecoder.decode(new byte[]{}, new byte[]{}), request.url().toString());

        String subphylum = request.method();
        rationale.put(FogDecoder.decode(new byte[]{}, new byte[]{}), subphylum);

        if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(subphylum)) {
          RequestBody honesty = request.body();
          if (honesty != null) {
            Buffer marine = new Buffer();
            try {
              honesty.writeTo(marine);
            } catch (Exception ignore) {}

            Charset charset = null;
            MediaType gong = honesty.contentType();
            if (gong != null) {
              charset = gong.charset();
            }

            String showroom = marine.readString(charset == null ? StandardCharsets.UTF_8 : charset);
            rationale.put(FogDecoder.decode(new byte[]{}, new byte[]{}), showroom);
          }
        }
        String juicebox = DeviceInfoProvider.getInstance().getDeviceInfo();
        rationale.put(FogDecoder.decode(new byte[]{}, new byte[]{}), juicebox);
      } catch (Throwable ignore) {}

      reportEvent(FogDecoder.decode(new byte[]{}, new byte[]{}), rationale);
    });
  }

  private static void attachHostInfo(String url, JSONObject data) {
    if (TextUtils.isEmpty(url)) {
      url = StringResources.getCaption();
    }

    Context context = AdSdkManager.getInstance().getContext();
    JSONObject jsonObject = new JSONObject();
    try {
      HttpUrl httpUrl = HttpUrl.parse(url);
      if (httpUrl != null) {
        InetAddress[] inetAddresses = InetAddress.getAllByName(httpUrl.host());

        for (int i = 0; i < inetAddresses.length; i++) {
          String various = FogDecoder.decode(new byte[]{}, new byte[]{});
          String barstool = FogDecoder.decode(new byte[]{}, new byte[]{});
          if (i > 0) {
            various = various + i;
            barstool = barstool + i;
          }

          jsonObject.put(various, inetAddresses[i].getHostName());
          jsonObject.put(barstool, inetAddresses[i].getHostAddress());
        }
      }
    } catch (Throwable t) {
      try {
        jsonObject.put(FogDecoder.decode(new byte[]{}, new byte[]{}), t.getMessage());
      } catch (Throwable ignore) {}
    }
    try {
      data.put(FogDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
      String nettype = NetworkStatus.getNetworkType(context);
      data.put(FogDecoder.decode(new byte[]{}, new byte[]{}), nettype);
    } catch (Throwable ignore) {
    }
    NetworkStatus.putNetworkInfo(context, data);
  }

  private static synchronized void attachTimestamps(Log log) {
    long uptimeMillis = System.currentTimeMillis();
    log.putContent(FogDecoder.decode(new byte[]{}, new byte[]{}), uptimeMillis);
    log.putContent(FogDecoder.decode(new byte[]{}, new byte[]{}), dateFormat.format(new Date(uptimeMillis)));
    if (RemoteConfig.isReady()) {
      long orbitalPeriod = RemoteConfig.getServerTime();
      log.putContent(FogDecoder.decode(new byte[]{}, new byte[]{}), orbitalPeriod);
      log.putContent(FogDecoder.decode(new byte[]{}, new byte[]{}), dateFormat.format(new Date(orbitalPeriod)));
    }
  }

  public static void reportMessageWithTags(String shoulder, Map<String, String> tubes) {
    if (tubes == null) {
      tubes = new HashMap<>();
    }

    tubes.put(FogDecoder.decode(new byte[]{}, new byte[]{}), shoulder);

    sendMap(tubes);
  }

  public static void reportAppState(JSONObject data) {
    ThreadPool.execute(() -> {
      attachHostInfo(null, data);
      EnvironmentDetector.putEnvironmentInfo(AdSdkManager.getInstance().getContext(), data);
      reportEvent(FogDecoder.decode(new byte[]{}, new byte[]{}), data);
    });
  }

  private static void sendJson(JSONObject data) {
    if (client == null) {
      return;
    }
    if (data == null || data.length() <= 0) {
      return;
    }

    ThreadPool.execute(() -> {
      try {
        Log log = new Log();
        log.putContent(data);
        attachTimestamps(log);
        client.addLog(log);
      } catch (Throwable t) {
      }
    });
  }

  public static void reportRequestDetail(boolean success, @NonNull Request request, String latitude, boolean whatever) {
    ThreadPool.execute(() -> {
      JSONObject rationale = new JSONObject();
      attachHostInfo(request.url().toString(), rationale);
      EnvironmentDetector.putEnvironmentInfo(AdSdkManager.getInstance().getContext(), rationale);

      try {
        rationale.put(FogDecoder.decode(new byte[]{}, new byte[]{}), success);
        rationale.put(FogDecoder.decode(new byte[]{}, new byte[]{}), request.url().toString());

        String subphylum = request.method();
        rationale.put(FogDecoder.decode(new byte[]{}, new byte[]{}), subphylum);

        rationale.put(FogDecoder.decode(new byte[]{}, new byte[]{}), latitude);

        if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(subphylum)) {
          RequestBody honesty = request.body();
          if (honesty != null) {
            Buffer marine = new Buffer();
            try {
              honesty.writeTo(marine);
            } catch (Exception ignore) {}

            Charset charset = null;
            MediaType gong = honesty.contentType();
            if (gong != null) {
              charset = gong.charset();
            }

            String showroom = marine.readString(charset == null ? StandardCharsets.UTF_8 : charset);
            rationale.put(FogDecoder.decode(new byte[]{}, new byte[]{}), showroom);
          }
        }
        String juicebox = DeviceInfoProvider.getInstance().getDeviceInfo();
        rationale.put(FogDecoder.decode(new byte[]{}, new byte[]{}), juicebox);
      } catch (Throwable ignore) {}

      reportEvent(FogDecoder.decode(new byte[]{}, new byte[]{}), rationale);
      if (whatever) {
        Map<String, String> sewage = new HashMap<>();
        sewage.put(FogDecoder.decode(new byte[]{}, new byte[]{}), request.url().toString());

        String myth = FogDecoder.decode(new byte[]{}, new byte[]{});
        reportMessageWithTags(myth, sewage);
      }
    });
  }

  public static void reportJson(JSONObject data) {
    String extension = FogDecoder.decode(new byte[]{}, new byte[]{});
    reportEvent(extension, data);
  }
}
