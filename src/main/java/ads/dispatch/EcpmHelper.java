/*
 * Reads mediation eCPM data from six kinds of CSJ ad objects: splash, full-screen video, reward
 * video, native, feed and express. The typed getters ask an ad's mediation manager for either the
 * eCPM of the ad being shown or the best eCPM. They return null when the ad or its manager is
 * missing. getBestEcpmRequestId and getBestEcpmPrice instead take a UniqueValueHolder wrapping one
 * of these ads and pick the branch by the runtime type of the wrapped value. From the best eCPM,
 * one builds a request ID string and the other reads the price. The class holds no state, so the
 * methods can be called in any order.
 */
package ads.dispatch;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Map;

import app.ad.AppUtils;

import app.text.FogDecoder;

import app.holder.UniqueValueHolder;

public class EcpmHelper {


    // ===================== Splash（CSJSplashAd） =====================

    /**
     * 获取开屏广告：当前展示ECPM
     */
    public static MediationAdEcpmInfo getSplashShowEcpm(CSJSplashAd ad) {
        // Null-tolerant at both levels: a null ad or a null mediation manager returns null instead
        // of throwing, so callers must handle a null result.
        if (ad == null) {
            return null;
        }
        MediationBaseManager manager = ad.getMediationManager();
        if (manager == null) {
            return null;
        }
        // Show eCPM is the entry for the ad actually being displayed, as opposed to getBestEcpm
        // below, which gives the highest bid; the two may differ.
        return manager.getShowEcpm();
    }

    /**
     * 获取开屏广告：最高ECPM
     */
    public static MediationAdEcpmInfo getSplashBestEcpm(CSJSplashAd ad) {
        if (ad == null) {
            return null;
        }
        MediationBaseManager manager = ad.getMediationManager();
        if (manager == null) {
            return null;
        }
        return manager.getBestEcpm();
    }

    // ===================== FullScreen（TTFullScreenVideoAd） =====================

    /**
     * 获取全屏视频广告：当前展示ECPM
     */
    public static MediationAdEcpmInfo getFullScreenVideoShowEcpm(TTFullScreenVideoAd ad) {
        // Same null handling as the splash getters: a missing ad or manager gives null.
        if (ad == null) {
            return null;
        }
        MediationBaseManager manager = ad.getMediationManager();
        if (manager == null) {
            return null;
        }
        return manager.getShowEcpm();
    }

    /**
     * 获取全屏视频广告：最高ECPM
     */
    public static MediationAdEcpmInfo getFullScreenVideoBestEcpm(TTFullScreenVideoAd ad) {
        if (ad == null) {
            return null;
        }
        MediationBaseManager manager = ad.getMediationManager();
        if (manager == null) {
            return null;
        }
        return manager.getBestEcpm();
    }

    // ===================== RewardVideo（TTRewardVideoAd） =====================
    /**
     * 获取激励视频广告：当前展示ECPM
     */
    public static MediationAdEcpmInfo getRewardVideoShowEcpm(TTRewardVideoAd ad) {
        // Like every typed getter here, this returns null rather than throwing when the ad or its
        // manager is absent.
        if (ad == null) {
            return null;
        }
        MediationBaseManager manager = ad.getMediationManager();
        if (manager == null) {
            return null;
        }
        return manager.getShowEcpm();
    }

    /**
     * 获取激励视频广告：最高ECPM
     */
    public static MediationAdEcpmInfo getRewardVideoBestEcpm(TTRewardVideoAd ad) {
        if (ad == null) {
            return null;
        }
        MediationBaseManager manager = ad.getMediationManager();
        if (manager == null) {
            return null;
        }
        return manager.getBestEcpm();
    }

    // ===================== Native（TTNativeAd） =====================
    /**
     * 获取原生广告：当前展示ECPM
     */
    public static MediationAdEcpmInfo getNativeShowEcpm(TTNativeAd ad) {
        // Native and feed getters follow the same two-step null check as the splash pair.
        if (ad == null) {
            return null;
        }
        MediationBaseManager manager = ad.getMediationManager();
        if (manager == null) {
            return null;
        }
        return manager.getShowEcpm();
    }

    /**
     * 获取原生广告：最高ECPM
     */
    public static MediationAdEcpmInfo getNativeBestEcpm(TTNativeAd ad) {
        if (ad == null) {
            return null;
        }
        MediationBaseManager manager = ad.getMediationManager();
        if (manager == null) {
            return null;
        }
        return manager.getBestEcpm();
    }

    // ===================== Feed（TTFeedAd） =====================

    /**
     * 获取信息流广告：当前展示ECPM
     */
    public static MediationAdEcpmInfo getFeedShowEcpm(TTFeedAd ad) {
        if (ad == null) {
            return null;
        }
        MediationBaseManager manager = ad.getMediationManager();
        if (manager == null) {
            return null;
        }
        return manager.getShowEcpm();
    }

    /**
     * 获取信息流广告：最高ECPM
     */
    public static MediationAdEcpmInfo getFeedBestEcpm(TTFeedAd ad) {
        if (ad == null) {
            return null;
        }
        MediationBaseManager manager = ad.getMediationManager();
        if (manager == null) {
            return null;
        }
        return manager.getBestEcpm();
    }

    // ===================== Express（TTNativeExpressAd） =====================

    /**
     * 获取模板渲染广告：最高ECPM
     */
    public static MediationAdEcpmInfo getExpressBestEcpm(TTNativeExpressAd expressAd) {
        // Same behaviour as the other typed getters, with the manager check written as a single
        // conditional.
        if (expressAd == null) {
            return null;
        }
        MediationBaseManager manager = expressAd.getMediationManager();
        return manager == null ? null : manager.getBestEcpm();
    }

    /**
     * 获取模板渲染广告：当前展示ECPM
     */
    public static MediationAdEcpmInfo getExpressShowEcpm(TTNativeExpressAd expressAd) {
        if (expressAd == null) {
            return null;
        }
        MediationBaseManager manager = expressAd.getMediationManager();
        return manager == null ? null : manager.getShowEcpm();
    }


    /**
     * 获取最高价广告的请求ID，有广告位ID时以其为前缀
     */
    public static String getBestEcpmRequestId(Object sdkAdObj) {
        // Any argument that is not a UniqueValueHolder gives null, including null itself, since
        // instanceof is false for null.
        UniqueValueHolder<?> holder = sdkAdObj instanceof UniqueValueHolder ? (UniqueValueHolder<?>) sdkAdObj : null;
        if (holder == null) return null;
        Object obj = holder.getValue();

        MediationAdEcpmInfo ecpm = null;
        // Every branch reads getBestEcpm in the same way, so branch order only decides which cast
        // is used. A wrapped value of any other type leaves ecpm null and the method returns null.
        if (obj instanceof TTNativeExpressAd) {
            // 模板渲染广告
            TTNativeExpressAd ad = (TTNativeExpressAd) obj;
            MediationBaseManager manager = ad.getMediationManager();
            ecpm = manager != null ? manager.getBestEcpm() : null;
        } else if (obj instanceof TTFullScreenVideoAd) {
            // 全屏视频广告
            TTFullScreenVideoAd ad = (TTFullScreenVideoAd) obj;
            MediationBaseManager manager = ad.getMediationManager();
            ecpm = manager != null ? manager.getBestEcpm() : null;
        } else if (obj instanceof CSJSplashAd) {
            // 开屏
            CSJSplashAd ad = (CSJSplashAd) obj;
            MediationBaseManager manager = ad.getMediationManager();
            ecpm = manager != null ? manager.getBestEcpm() : null;
        } else if (obj instanceof TTFeedAd) {
            // 信息流
            TTFeedAd ad = (TTFeedAd) obj;
            MediationBaseManager manager = ad.getMediationManager();
            ecpm = manager != null ? manager.getBestEcpm() : null;
        } else if (obj instanceof TTNativeAd) {
            // 原生
            TTNativeAd ad = (TTNativeAd) obj;
            MediationBaseManager manager = ad.getMediationManager();
            ecpm = manager != null ? manager.getBestEcpm() : null;
        } else if (obj instanceof TTRewardVideoAd) {
            // 激励视频
            TTRewardVideoAd ad = (TTRewardVideoAd) obj;
            MediationBaseManager manager = ad.getMediationManager();
            ecpm = manager != null ? manager.getBestEcpm() : null;
        }

        if (ecpm == null) {
            return null;
        }

        // 1. 获取网络请求ID
        String netRequestId = ecpm.getRequestId();
        // A null or empty request ID from the eCPM info falls through to a lookup in its custom
        // data.
        if (TextUtils.isEmpty(netRequestId)) {
            // 2. 请求ID为空时，从自定义数据中读取
            Map customData = ecpm.getCustomData();
            if (customData != null) {
                // The key is AppUtils.normalizeLanguage applied to the SDK name and custom SDK
                // name, followed by a decoded suffix. The value is cast to String, so a non-string
                // entry throws ClassCastException, and a missing entry gives null.
                netRequestId = (String) customData.get(AppUtils.normalizeLanguage(ecpm.getSdkName(), ecpm.getCustomSdkName()) + FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // The slot prefix is added only when some request ID was found, so a missing ID never
        // turns into just the slot ID; the result can still be null or empty.
        if (!TextUtils.isEmpty(netRequestId)) {
            // 添加广告位ID前缀
            String adId = ecpm.getSlotId();
            if (!TextUtils.isEmpty(adId)) {
                // Joined with no separator: slot "s1" and request ID "r9" give "s1r9". An empty
                // slot ID leaves the request ID unchanged.
                netRequestId = adId + netRequestId;
            }
        }
        return netRequestId;
    }


    /**
     * 获取最高价广告的ECPM
     */
    public static String getBestEcpmPrice(UniqueValueHolder<?> holder) {
        // Unlike getBestEcpmRequestId, this takes the holder type directly; a null holder, or a
        // wrapped value of an unmatched type, gives null.
        if (holder == null) return null;
        Object obj = holder.getValue();
        MediationAdEcpmInfo ecpm = null;
        if (obj instanceof TTNativeExpressAd) {
            // 模板渲染广告
            TTNativeExpressAd ad = (TTNativeExpressAd) obj;
            MediationBaseManager manager = ad.getMediationManager();
            ecpm = manager != null ? manager.getBestEcpm() : null;
        } else if (obj instanceof TTFullScreenVideoAd) {
            // 全屏视频广告
            TTFullScreenVideoAd ad = (TTFullScreenVideoAd) obj;
            MediationBaseManager manager = ad.getMediationManager();
            ecpm = manager != null ? manager.getBestEcpm() : null;
        } else if (obj instanceof CSJSplashAd) {
            // 开屏
            CSJSplashAd ad = (CSJSplashAd) obj;
            MediationBaseManager manager = ad.getMediationManager();
            ecpm = manager != null ? manager.getBestEcpm() : null;
        } else if (obj instanceof TTFeedAd) {
            // 信息流
            TTFeedAd ad = (TTFeedAd) obj;
            MediationBaseManager manager = ad.getMediationManager();
            ecpm = manager != null ? manager.getBestEcpm() : null;
        } else if (obj instanceof TTNativeAd) {
            // 原生
            TTNativeAd ad = (TTNativeAd) obj;
            MediationBaseManager manager = ad.getMediationManager();
            ecpm = manager != null ? manager.getBestEcpm() : null;
        } else if (obj instanceof TTRewardVideoAd) {
            // 激励视频
            TTRewardVideoAd ad = (TTRewardVideoAd) obj;
            MediationBaseManager manager = ad.getMediationManager();
            ecpm = manager != null ? manager.getBestEcpm() : null;
        }

        // The price comes back as the String from getEcpm, not as a number; it is null when no
        // branch matched or the manager had no best eCPM.
        return ecpm != null ? ecpm.getEcpm() : null;
    }
}
