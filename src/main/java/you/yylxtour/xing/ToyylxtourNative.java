/*
 * Adapts an ATNative ad request to the mediation framework's custom native loader. load wraps the
 * slot in an AdSlotWrapper and runs loadNativeAd on ThreadPool. That method builds the ATNative
 * with a listener, sets size-related local extras derived from the slot, then issues the request.
 * When the listener reports a load, the resulting NativeAd is wrapped in a NativeAdWrapper that
 * shares the same context and slot wrapper. The ad is given a price when bidding and is returned
 * as a one-element list. The atNative and nativeAd fields are written by this flow and read back
 * inside the listener.
 */
package you.yylxtour.xing;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.app.feature.widget.NativeAdWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.ErrorCodeMapper;

import adslot.AdSlotWrapper;

import app.text.FogDecoder;

import ad.thread.ThreadPool;

/**
 * 自定义原生广告加载器
 * 负责加载和管理原生信息流广告
 */
public class ToyylxtourNative extends MediationCustomNativeLoader {
    
    /** TopOn原生广告实例 */
    private ATNative atNative = null;
    
    /** TopOn原生广告对象 */
    private NativeAd nativeAd = null;
    
    /** 广告位包装器 */
    private AdSlotWrapper adHelper;

    /**
     * 加载原生广告
     *
     * @param context 上下文
     * @param config 自定义服务配置
     * @param adSlot 广告位配置
     */
    private void loadNativeAd(Context context, MediationCustomServiceConfig config, AdSlot adSlot) {
        // isNativeAd comes from the base loader; when it returns true, no request is made and no
        // success or failure callback follows.
        if (isNativeAd()) {
            return;
        }
        
        // 创建原生广告实例
        atNative = new ATNative(context, config.getADNNetworkSlotId(), new ATNativeNetworkListener() {

            @Override
            public void onNativeAdLoaded() {
                // A null ATNative or a null NativeAd both fall through to failure with code 12000;
                // only a non-null ad returns early with success.
                if (atNative != null) {
                    List<MediationCustomNativeAd> nativeAdList = new ArrayList<>();
                    nativeAd = atNative.getNativeAd();
                    
                    if (nativeAd != null) {
                        MediationCustomNativeAd nativeAdMapping = new NativeAdWrapper(
                            nativeAd, context, adHelper
                        );
                        
                        // 设置竞价价格
                        if (isBidding()) {
                            // The bidding price is the ad info's eCPM, clamped at 0 and scaled by
                            // 100, so 2.5 becomes 250.0. If the ad info is null, no price is set,
                            // but the wrapper is still given that null.
                            ATAdInfo atAdInfo = nativeAd.getAdInfo();
                            if (atAdInfo != null) {
                                double eCPM = atAdInfo.getEcpm();
                                if (eCPM < 0) {
                                    eCPM = 0;
                                }
                                nativeAdMapping.setBiddingPrice(eCPM * 100);
                            }
                            
                            adHelper.setAdInfo(atAdInfo);
                        }
                        nativeAdList.add(nativeAdMapping);
                        
                        callLoadSuccess(nativeAdList);
                        return;
                    }
                }
                callLoadFail(12000, 
                            FogDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeAdLoadFail(AdError error) {
                // A null error still fails the load, with the default 12000 code and a decoded
                // message.
                if (error != null) {
                    String errorMsg = String.format(
                        FogDecoder.decode(new byte[]{}, new byte[]{}),
                        error.getCode(), 
                        error.getFullErrorInfo()
                    );
                    callLoadFail(ErrorCodeMapper.map(error.getCode(), 12000), 
                                errorMsg);
                } else {
                    callLoadFail(12000, 
                                FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        
        // 设置本地扩展参数
        int width = adSlot.getImgAcceptedWidth();
        int height = adSlot.getImgAcceptedHeight();
        
        // Width falls back to getScreenWidth minus dipToPx(76); if those return 1080 and 228, the
        // width is 852.
        if (width <= 0) {
            width = ErrorCodeMapper.getScreenWidth(context) - ErrorCodeMapper.dipToPx(context, 76.0F);
        }
        if (height <= 0) {
            // A missing height is derived as 80% of the width, truncated, so 852 gives 681.
            height = (int) (width * 0.8);
        }
        
        // Four decoded keys carry the width, the height and the fixed values 0 and -2 into the
        // local extras, which are attached before makeAdRequest is called.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put(FogDecoder.decode(new byte[]{}, new byte[]{}), width);
        localExtra.put(FogDecoder.decode(new byte[]{}, new byte[]{}), height);
        localExtra.put(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
        localExtra.put(FogDecoder.decode(new byte[]{}, new byte[]{}), -2);
        atNative.setLocalExtra(localExtra);
        
        // 发起广告请求
        atNative.makeAdRequest();
    }

    /**
     * 加载广告（由穿山甲回调）
     */
    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
        // The wrapper is created before the background load, so the listener and NativeAdWrapper
        // receive it.
        adHelper = new AdSlotWrapper(adSlot);
        ThreadPool.execute(() -> loadNativeAd(context, config, adSlot));
    }

    /**
     * 判断是否为竞价广告
     */
    public boolean isBidding() {
        // Only a bidding type of 1 makes the load path attach a price and ad info.
        return getBiddingType() == 1;
    }
}
