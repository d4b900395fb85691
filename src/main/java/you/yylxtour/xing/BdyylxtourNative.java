package you.yylxtour.xing;

import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.zaltafen.bite.BaiduExpressAd;
import com.base.common.ui.BaiduMediationNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.text.FogDecoder;

import app.display.DisplayUtils;

import app.ads12.AdBiddingHelper;

import ad.thread.ThreadPool;

public class BdyylxtourNative extends MediationCustomNativeLoader {
    private static final int LOAD_FAIL_CODE = 12000;  //广告加载失败状态码
    private AdBiddingHelper adWrapper;  //广告竞价助手
    private NativeResponse nativeResponse;   //自渲染信息流广告实例
    private ExpressResponse expressResponse;   //模板信息流广告实例

    //广告加载
    private void loadAd(Context context, MediationCustomServiceConfig serviceConfig, AdSlot adSlot) {
        //广告宽度：屏幕宽度减去76dp
        int width;
        width = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 76.0F);
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context, serviceConfig.getADNNetworkSlotId());
        //设置请求参数
        RequestParameters.Builder builder = new RequestParameters.Builder().setWidth(width);
        DisplayUtils.applySlotParams(adSlot, builder);
        RequestParameters requestParameters = builder.build();
        //加载广告
        if (isNativeAd()) {
            baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
                @Override
                public void onNativeFail(int errorCode, String message, NativeResponse nativeResponse) {
                    String msg = String.format(FogDecoder.decode(new byte[]{},
                            new byte[]{}), message);
                    callLoadFail(errorCode, msg);
                }

                @Override
                public void onVideoDownloadFailed() {
                    String msg = String.format(FogDecoder.decode(new byte[]{},
                            new byte[]{}),
                            FogDecoder.decode(new byte[]{}, new byte[]{}));
                    callLoadFail(LOAD_FAIL_CODE, msg);
                }

                @Override
                public void onVideoDownloadSuccess() {

                }

                @Override
                public void onNativeLoad(List<NativeResponse> list) {
                    if (list == null || list.isEmpty()) {
                        callLoadFail(LOAD_FAIL_CODE, FogDecoder.decode(new byte[]{},
                                new byte[]{}));
                        return;
                    }
                    //广告数据
                    nativeResponse = list.get(0);
                    //广告层设置用户id
                    try {
                        String data = (String) nativeResponse.getAdDataForKey(FogDecoder.decode(new byte[]{},
                                new byte[]{}));
                        adWrapper.setUserId(data);
                    } catch (Throwable t) {
                    }
                    //添加到广告列表里面
                    List<MediationCustomNativeAd> mAdList = new ArrayList<>();
                    BaiduMediationNativeAd nativeAd = new BaiduMediationNativeAd(context, nativeResponse, adWrapper);
                    //设置广告ecpm价格
                    try {
                        double ecpm = Double.parseDouble(nativeResponse.getECPMLevel()) * 0.93;
                        nativeAd.setBiddingPrice(ecpm);
                    } catch (Exception e) {
                    }
                    mAdList.add(nativeAd);
                    callLoadSuccess(mAdList);
                }

                @Override
                public void onLpClosed() {

                }

                @Override
                public void onNoAd(int errorCode, String message, NativeResponse nativeResponse) {
                    callLoadFail(errorCode, FogDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            });
        } else {
            baiduNativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
                @Override
                public void onNativeFail(int errorCode, String message, ExpressResponse expressResponse) {
                    String msg = String.format(FogDecoder.decode(new byte[]{},
                            new byte[]{}), message);
                    callLoadFail(errorCode, msg);
                }

                @Override
                public void onVideoDownloadFailed() {
                    String msg = String.format(FogDecoder.decode(new byte[]{},
                            new byte[]{}),
                            FogDecoder.decode(new byte[]{}, new byte[]{}));
                    callLoadFail(LOAD_FAIL_CODE, msg);
                }

                @Override
                public void onVideoDownloadSuccess() {

                }

                @Override
                public void onNativeLoad(List<ExpressResponse> list) {
                    if (list == null || list.isEmpty()) {
                        callLoadFail(LOAD_FAIL_CODE, FogDecoder.decode(new byte[]{},
                                new byte[]{}));
                        return;
                    }
                    //广告数据
                    expressResponse = list.get(0);
                    //广告层设置用户id
                    try {
                        String data = (String) expressResponse.getAdDataForKey(FogDecoder.decode(new byte[]{},
                                new byte[]{}));
                        adWrapper.setUserId(data);
                    } catch (Throwable t) {
                    }
                    //添加到广告列表里面
                    List<MediationCustomNativeAd> mAdList = new ArrayList<>();
                    BaiduExpressAd nativeAd = new BaiduExpressAd(context, expressResponse, adWrapper);
                    //设置广告ecpm价格
                    try {
                        double ecpm = Double.parseDouble(expressResponse.getECPMLevel()) * 0.93;
                        nativeAd.setBiddingPrice(ecpm);
                    } catch (Exception e) {
                    }
                    mAdList.add(nativeAd);
                    callLoadSuccess(mAdList);
                }

                @Override
                public void onLpClosed() {

                }

                @Override
                public void onNoAd(int errorCode, String message, ExpressResponse expressResponse) {
                    callLoadFail(errorCode, FogDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            });
        }
    }

    //广告请求加载
    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        //初始化竞价包装类
        adWrapper = new AdBiddingHelper(adSlot);
        //加载广告
        ThreadPool.execute(() -> loadAd(context, serviceConfig, adSlot));
    }

    //上报广告竞价结果
    private void reportBidResult(boolean isWin) {
        //竞价失败时上报竞价广告信息
        if (!isWin) {
            if (adWrapper != null) {
                if (nativeResponse != null) {
                    adWrapper.reportResult(nativeResponse, false);
                }
                if (expressResponse != null) {
                    adWrapper.reportResult(expressResponse, false);
                }
            }
        }
    }

    //广告竞价结果
    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        //上报广告竞价结果
        ThreadPool.executeThenPost(() -> reportBidResult(win));
    }
}
