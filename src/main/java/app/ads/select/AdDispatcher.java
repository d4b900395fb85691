package app.ads.select;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.overlay.widget.FloatAdView;
import com.ads.unit.AdUnit;
import com.ads.config.AdConfigBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import app.ad.AppUtils;

import app.ads.manager.AdSdkManager;

import app.floating.FloatAdConfig;

import app.text.FogDecoder;

import app.util6.AdDailyCache;

import display.DimensionUtils;

/**
 * 根据广告配置（广告位、平台、权重）选择广告渠道与广告位 ID。
 */
public class AdDispatcher {

    /**
     * 兜底创建广告：按渠道从平台配置中取对应类型的广告位 ID。
     */
    public static AdUnit createPlatformAd(int adType, String platform) {
        AdConfigBean.PlatformBean mAdBean = null;
        if (AdSdkManager.getInstance().getAdConfig() != null &&
                AdSdkManager.getInstance().getAdConfig().getPlatform() != null
                && AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
            for (AdConfigBean.PlatformBean data : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                if (data.getChannel().equals(platform)) {
                    mAdBean = data;
                    break;
                }
            }
        }

        AdUnit unit = null;

        if (mAdBean != null) {
            if (adType == 4) {
                if (!AppUtils.isNullOrEmpty(mAdBean.getReward()))
                    unit = new AdUnit(mAdBean.getReward(), platform, 0);
            } else if (adType == 0) {
                if (!AppUtils.isNullOrEmpty(mAdBean.getFeed()))
                    unit = new AdUnit(mAdBean.getFeed(), platform, 0);
            } else if (adType == 3) {
                if (!AppUtils.isNullOrEmpty(mAdBean.getInteraction()))
                    unit = new AdUnit(mAdBean.getInteraction(), platform, 0);
            } else if (adType == 5) {
                if (!AppUtils.isNullOrEmpty(mAdBean.getFullscreen()))
                    unit = new AdUnit(mAdBean.getFullscreen(), platform, 0);
            } else if (adType == 1) {
                if (!AppUtils.isNullOrEmpty(mAdBean.getSplash()))
                    unit = new AdUnit(mAdBean.getSplash(), platform, 0);
            } else if (adType == 2) {
                if (!AppUtils.isNullOrEmpty(mAdBean.getBanner()))
                    unit = new AdUnit(mAdBean.getBanner(), platform, 0);
            } else if (adType == 7) {
                if (!AppUtils.isNullOrEmpty(mAdBean.getInteractionfull()))
                    unit = new AdUnit(mAdBean.getInteractionfull(), platform, 0);
            } else if (adType == 6) {
                if (!AppUtils.isNullOrEmpty(mAdBean.getDraw()))
                    unit = new AdUnit(mAdBean.getDraw(), platform, 0);
            }
        }
        return unit;
    }


    /**
     * 开关广告：从平台配置中取固定渠道的广告位。
     */
    public static AdUnit createPlatformFeedAd(int adType) {
        String platform = FogDecoder.decode(new byte[]{}, new byte[]{});
        AdConfigBean.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        AdConfigBean.PlatformBean mAdBean = null;
        AdUnit unit = null;
        if (config != null) {
            List<AdConfigBean.PlatformBean> platforms = config.getPlatform();
            if (platforms != null && !platforms.isEmpty()) {
                for (AdConfigBean.PlatformBean data : platforms) {
                    if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(data.getChannel())) {
                        mAdBean = data;
                        break;
                    }

                }
                if(mAdBean  !=null){
                    if(adType== 0){//信息流
                        unit = new AdUnit(pickIdForIndex(platform,mAdBean.getFeed(),adType), platform, mAdBean.getFeedRenderType());
                    }else if(adType== 1){//开屏
                        unit = new AdUnit(pickIdForIndex(platform,mAdBean.getSplash(),adType), platform, mAdBean.getSplashRenderType());
                    }else if(adType== 2){//banner
                        unit = new AdUnit(pickIdForIndex(platform,mAdBean.getBanner(),adType), platform, mAdBean.getBannerRenderType());
                    }else if(adType== 3){
                        unit = new AdUnit(pickIdForIndex(platform,mAdBean.getInteraction(),adType), platform, mAdBean.getInteractionRenderType());
                    }else if(adType== 4){//激励
                        unit = new AdUnit(pickIdForIndex(platform,mAdBean.getReward(),adType), platform, mAdBean.getRewardRenderType());
                    }else if(adType== 5){
                        unit = new AdUnit(pickIdForIndex(platform,mAdBean.getFullscreen(),adType), platform, mAdBean.getFullscreenRenderType());
                    }else if(adType== 7){
                        unit = new AdUnit(pickIdForIndex(platform,mAdBean.getInteractionfull(),adType), platform, mAdBean.getInteractionfullRenderType());
                    }

                }
            }
        }
        if(unit !=null){
            unit.setSource(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unit;
    }
    /*
     * 创建默认的顶部dto
     * @param adPosition 顶部dto
     * @param platform 类型
     * @return
     */
    public static AdUnit buildTopUnit(AdConfigBean.PositionBean adPosition, String platform) {
        if (AppUtils.isNullOrEmpty(platform)) {
            return null;
        }
        AdUnit unit = null;
        String id = null;
        if (platform.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            id = adPosition.getTop_un();
        } else if (platform.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            id = adPosition.getCsj_un();
        } else {
            id = null;
        }
        if (AppUtils.isNullOrEmpty(id)) {
            return unit;
        }
        unit = new AdUnit(id, platform, 0);
        if (!AppUtils.isNullOrEmpty(adPosition.getBoardName())) {
            unit.setAdModuleName(adPosition.getBoardName());
        }
        if (!AppUtils.isNullOrEmpty(adPosition.getBoardToken())) {
            unit.setAdModule(adPosition.getBoardToken());
        }
        if (!AppUtils.isNullOrEmpty(adPosition.getDesc())) {
            unit.setDesc(adPosition.getDesc());
        }
        return unit;
    }

    /**
     * 按概率返回广告位在该渠道的原生样式，未命中时为 0
     */
    public static int getOriginalityRate(String token, String platform) {
        AdConfigBean.PositionBean adPosition = findPositionByCode(AdSdkManager.getInstance().getAdConfig().getPosition(), token);
        int result = 0;
        if (adPosition != null && platform != null) {
            int style;
            int ratio;
            if (platform.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                style = adPosition.getOriginalities().getCsjStyle();
                ratio = adPosition.getOriginalities().getCsj();
            } else if (platform.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                style = adPosition.getOriginalities().getGdtStyle();
                ratio = adPosition.getOriginalities().getGdt();
            } else if (platform.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                style = adPosition.getOriginalities().getDkStyle();
                ratio = adPosition.getOriginalities().getDk();
            } else if (platform.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                style = adPosition.getOriginalities().getOfficialStyle();
                ratio = adPosition.getOriginalities().getOfficial();
            } else if (platform.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                style = adPosition.getOriginalities().getToStyle();
                ratio = adPosition.getOriginalities().getTo();
            } else if (platform.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                style = adPosition.getOriginalities().getKsStyle();
                ratio = adPosition.getOriginalities().getKs();
            } else if (platform.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                style = adPosition.getOriginalities().getOwStyle();
                ratio = adPosition.getOriginalities().getOw();
            } else {
                ratio = 0;
                style = 0;
            }
            if (ratio > 0 && ratio > (int) (Math.random() * 100.0)) {
                result = style;
            }
        }
        return result;
    }


    /**
     * 按渠道获取 ID
     * @param channel
     * @return
     */
    public static String getPlatformId(String channel) {
        AdConfigBean.PlatformBean mAdBean = null;
        if (AdSdkManager.getInstance().getAdConfig() != null &&
                AdSdkManager.getInstance().getAdConfig().getPlatform() != null
                && AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
            for (AdConfigBean.PlatformBean data : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                if (data.getChannel().equals(channel)) {
                    mAdBean = data;
                    break;
                }
            }
        }
        return (mAdBean != null) ? mAdBean.getId() : null;
    }


    public static AdUnit getAd(String token, int adType) {
        AdConfigBean.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        if (config == null) {
            return null;
        }

        AdUnit ad = null;
        //如果开启开关广告就走开关广告
        if (config.getSwitchTo() == 1) {
            ad = createPlatformFeedAd(adType);
            if (ad != null) {
                ad.setSource(FogDecoder.decode(new byte[]{}, new byte[]{}));
                return ad;
            }
        }

        AdConfigBean.PositionBean adPosition = findPositionByCode(AdSdkManager.getInstance().getAdConfig().getPosition(), token);
        if (adPosition != null) { // 策略1：广告位统一流量层
            if (adPosition.getTop_unEnable() > 0) {
                ad = buildTopUnit(adPosition, FogDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (adPosition.getCsj_unEnable() > 0) {
                ad = buildTopUnit(adPosition, FogDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                //没有就用广告位策略
                ad = createFromPriority2020(adPosition, adType);
            }
        } else {
            // 策略2：平台流量层。
            if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getTop_unEnable() != null
                    && isTypeEnabled(adType, AdSdkManager.getInstance().getAdConfig().getTop_unEnable())) {
                ad = createPlatformAd(adType, FogDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getCsj_unEnable() != null
                    && isTypeEnabled(adType, AdSdkManager.getInstance().getAdConfig().getCsj_unEnable())) {
                ad = createPlatformAd(adType, FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
            //策略二兜底
            if (ad == null) {
                ad = createFromPriority(adType);
            }
        }
        return ad;
    }

    public static AdUnit createTypedPositionAd(String token, int adType) {
        if (adType != 0) {
            return null;
        }
        if (AdSdkManager.getInstance().getAdConfig() == null) {
            return null;
        }
        AdConfigBean.PositionBean adPosition = findPositionByCode(AdSdkManager.getInstance().getAdConfig().getPosition(), token);
        if (adPosition != null) {
            if (adPosition.getType() != 0) {
                return null;
            }
            return buildTopUnit(adPosition, FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 按权重随机选择一个 key，权重为 map 的值
     *
     * @return
     */
    public static String pickWeightedKey(Map<String, String> data) {
        String randomKey = null;
        if (data.size() > 0) {
            Set<String> keySet = data.keySet();
            List<String> keyList = new ArrayList<String>();
            for (String key : keySet) {
                String value = data.get(key);
                Objects.requireNonNull(value);
                int ratio = Integer.parseInt(value);
                int count = 0;
                while (count <= ratio) {
                    keyList.add(key);
                    count++;
                }
            }
            Random random = new Random();
            int randomIndex = random.nextInt(keyList.size());
            randomKey = keyList.get(randomIndex);
        }

        return randomKey;
    }

    /**
     * 从候选渠道中随机选一个
     *
     * @return
     */
    public static String pickChannelForName(String platform) {
        if (AppUtils.isNullOrEmpty(platform)) {
            return null;
        }

        List<String> platforms = collectChannels(platform);
        if (platforms.size() == 0) {
            return null;
        }
        return pickRandomItem(platforms);
    }


    /**
     * 选择广告
     * 按 priority2020 的权重先选择渠道，再取广告位在该渠道的 ID；
     * 没有 priority2020 时走平台优先级策略
     */
    private static AdUnit createFromPriority2020(AdConfigBean.PositionBean adPosition, int adType) {
        String name = null;
        String channel = null;
        int renderType = 0;
        AdUnit unit = null;
        AdConfigBean.PriorityBean priority = adPosition.getPriority2020();
        if (priority != null) {
            HashMap<String, String> channelWeights = buildWeightMap(priority);
            String weightChannelResult = pickWeightedKey(channelWeights);
            if (weightChannelResult != null) {
                if (weightChannelResult.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    name = pickIdForIndex(weightChannelResult, adPosition.getCsj(), adType);
                    renderType = adPosition.getCsjRenderType();
                } else if (weightChannelResult.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    name = pickIdForIndex(weightChannelResult, adPosition.getGdt(), adType);
                    renderType = adPosition.getGdtRenderType();
                } else if (weightChannelResult.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    renderType = adPosition.getOfficialRenderType();
                    name = pickIdForIndex(weightChannelResult, adPosition.getOfficial(), adType);
                } else if (weightChannelResult.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    renderType = adPosition.getKsRenderType();
                    name = pickIdForIndex(weightChannelResult, adPosition.getKs(), adType);
                } else if (weightChannelResult.equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    renderType = adPosition.getOwRenderType();
                    name = pickIdForIndex(weightChannelResult, adPosition.getOw(), adType);
                }
                channel = weightChannelResult;
            }
            if (weightChannelResult != null && (weightChannelResult.equals(FogDecoder.decode(new byte[]{}, new byte[]{})) ||
                    weightChannelResult.equals(FogDecoder.decode(new byte[]{}, new byte[]{})))) {
                unit = new AdUnit(name, channel, renderType);
            } else {
                if (name == null) {
                    //广告位未配置该渠道，走平台配置
                    unit = createFromPlatformChannel(weightChannelResult, adType);
                } else {
                    unit = new AdUnit(name, channel, renderType);
                }
            }

        } else {
            //兜底方案
            unit = createFromPriority(adType);
        }
        if (!AppUtils.isNullOrEmpty(adPosition.getBoardName())) {
            if (unit != null) {
                if (!AppUtils.isNullOrEmpty(adPosition.getBoardName())) {
                    unit.setAdModuleName(adPosition.getBoardName());
                }
                if (!AppUtils.isNullOrEmpty(adPosition.getBoardToken())) {
                    unit.setAdModule(adPosition.getBoardToken());
                }
                if (!AppUtils.isNullOrEmpty(adPosition.getDesc())) {
                    unit.setDesc(adPosition.getDesc());
                }
            }
        }
        return unit;
    }



    /*
     * 创建别名广告位dto
     * @param token
     * @param platform
     * @return
     */
    public static AdUnit createPositionAd(String token, String platform, int adType) {
        if (TextUtils.isEmpty(platform)) {
            return null;
        }
        AdConfigBean.PositionBean adPosition = findPositionByCode(AdSdkManager.getInstance().getAdConfig().getPosition(), token);

        if (adPosition != null) {
            return createFromPosition(adPosition, platform, adType);
        } else {//未找到广告位--平台兜底策略
            AdUnit unit = createFromPlatformChannel(platform, adType);
            return unit;
        }
    }

    /*
    按渠道从广告位配置创建
     */
    private static AdUnit createFromPosition(AdConfigBean.PositionBean adPosition, String platform, int adType) {
        String name = null;
        String channel = null;
        int renderType = 0;
        if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
            name = pickIdForIndex(platform, adPosition.getCsj(), adType);
            renderType = adPosition.getCsjRenderType();
            channel = platform;
        } else if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
            name = pickIdForIndex(platform, adPosition.getGdt(), adType);
            renderType = adPosition.getGdtRenderType();
            channel = platform;
        } else if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
            name = pickIdForIndex(platform, adPosition.getDk(), adType);
            channel = platform;
        } else if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
            name = pickIdForIndex(platform, adPosition.getOfficial(), adType);
            renderType = adPosition.getOfficialRenderType();
            channel = platform;
        } else if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
            name = pickIdForIndex(platform, adPosition.getKs(), adType);
            renderType = adPosition.getKsRenderType();
            channel = platform;
        } else if (FogDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
            name = pickIdForIndex(platform, adPosition.getOw(), adType);
            renderType = adPosition.getOwRenderType();
            channel = platform;
        }

        AdUnit unit = null;

        if (name != null) {
            unit = new AdUnit(name, channel, renderType);
            if (!AppUtils.isNullOrEmpty(adPosition.getBoardName())) {
                unit.setAdModuleName(adPosition.getBoardName());
            }
            if (!AppUtils.isNullOrEmpty(adPosition.getBoardToken())) {
                unit.setAdModule(adPosition.getBoardToken());
            }
            if (!AppUtils.isNullOrEmpty(adPosition.getDesc())) {
                unit.setDesc(adPosition.getDesc());
            }
        }
        return unit;
    }

    private static AdUnit createFromPlatformChannel(String platform, int adType) {
        AdConfigBean.PlatformBean mAdBean = null;

        if ((AdSdkManager.getInstance().getAdConfig().getPlatform() != null) && (AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0)) {
            for (AdConfigBean.PlatformBean data : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                if (data.getChannel().equals(platform)) {
                    mAdBean = data;
                    break;
                }
            }
        } else {
            return null;
        }
        AdUnit unit = null;
        if (mAdBean != null) {
            switch (adType) {
                case 5:
                    unit = new AdUnit(pickIdForIndex(platform, mAdBean.getFullscreen(), adType),
                            platform, mAdBean.getFullscreenRenderType());
                    break;
                case 0:
                    unit = new AdUnit(pickIdForIndex(platform, mAdBean.getFeed(), adType), platform, mAdBean.getFeedRenderType());
                    break;
                case 1:
                    unit = new AdUnit(pickIdForIndex(platform, mAdBean.getSplash(), adType), platform, mAdBean.getSplashRenderType());
                    break;
                case 2:
                    unit = new AdUnit(pickIdForIndex(platform, mAdBean.getBanner(), adType), platform, mAdBean.getBannerRenderType());
                    break;
                case 3:
                    unit = new AdUnit(pickIdForIndex(platform, mAdBean.getInteraction(), adType),
                            platform, mAdBean.getInteractionRenderType());
                    break;
                case 7:
                    unit = new AdUnit(pickIdForIndex(platform, mAdBean.getInteractionfull(), adType),
                            platform, mAdBean.getInteractionfullRenderType());
                    break;
                case 4:
                    unit = new AdUnit(pickIdForIndex(platform, mAdBean.getReward(), adType),
                            platform, mAdBean.getRewardRenderType());
                    break;
            }
        }

        return unit;
    }

    /**
     * 选择广告
     */
    private static AdUnit createFromPriority(int adType) {
        AdConfigBean.PriorityBean priority = findPriorityByType(AdSdkManager.getInstance().getAdConfig().getPriority(), adType);
        if (priority != null) {
            String target = null;
            target = nextPriorityChannel(priority, FogDecoder.decode(new byte[]{}, new byte[]{}) + adType);
            if (target == null) {//顺序用完则按权重选择
                target = pickWeightedKey(buildWeightMap(priority));
            }
            if (target == null || target.equals("")) {
                return null;
            }
            //按照平台类型走别名
            return createFromPlatformChannel(target, adType);

        }
        return null;
    }

    private static boolean isTypeEnabled(int adType, AdConfigBean.UnitedEnable unitedEnable) {
        boolean result = false;
        switch (adType) {
            case 5:
                result = unitedEnable.getFullscreenEnable() > 0;
                break;
            case 0:
                result = unitedEnable.getFeedEnable() > 0;
                break;
            case 1:
                result = unitedEnable.getSplashEnable() > 0;
                break;
            case 2:
                result = unitedEnable.getBannerEnable() > 0;
                break;
            case 3:
                result = unitedEnable.getInteractionEnable() > 0;
                break;
            case 7:
                result = unitedEnable.getInteractionfullEnable() > 0;
                break;
            case 4:
                result = unitedEnable.getRewardEnable() > 0;
                break;
            case 6:
                result = unitedEnable.getDrawEnable() > 0;
                break;
        }
        return result;
    }

    private static String pickRandomItem(List<String> items) {
        if (items.size() == 1) {
            return items.get(0);
        }

        Random random = new Random();

        int randomIndex = random.nextInt(items.size());
        if (randomIndex < items.size()) {
            return items.get(randomIndex);
        }
        return null;
    }

    /*
     * 生成渠道权重表
     */
    private static HashMap<String, String> buildWeightMap(AdConfigBean.PriorityBean priority) {
        HashMap<String, String> weights = new HashMap<>();
        //没有正权重时，非负的渠道使用默认权重；否则只取权重大于0的渠道
        if (priority.getCsj() <= 0 && priority.getGdt() <= 0 && priority.getDk() <= 0
                && priority.getOfficial() <= 0 && priority.getTo() <= 0 && priority.getKs() <= 0
                && priority.getOw() <= 0) {
            if (priority.getCsj() >= 0) {
                weights.put(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (priority.getGdt() >= 0) {
                weights.put(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (priority.getDk() >= 0) {
                weights.put(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (priority.getOfficial() >= 0) {
                weights.put(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (priority.getTo() >= 0) {
                weights.put(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (priority.getKs() >= 0) {
                weights.put(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (priority.getOw() >= 0) {
                weights.put(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            if (priority.getCsj() > 0) {
                weights.put(FogDecoder.decode(new byte[]{}, new byte[]{}), priority.getCsj() + "");
            }
            if (priority.getGdt() > 0) {
                weights.put(FogDecoder.decode(new byte[]{}, new byte[]{}), priority.getGdt() + "");
            }
            if (priority.getDk() > 0) {
                weights.put(FogDecoder.decode(new byte[]{}, new byte[]{}), priority.getDk() + "");
            }
            if (priority.getOfficial() > 0) {
                weights.put(FogDecoder.decode(new byte[]{}, new byte[]{}), priority.getOfficial() + "");
            }
            if (priority.getTo() > 0) {
                weights.put(FogDecoder.decode(new byte[]{}, new byte[]{}), priority.getTo() + "");
            }
            if (priority.getKs() > 0) {
                weights.put(FogDecoder.decode(new byte[]{}, new byte[]{}), priority.getKs() + "");
            }
            if (priority.getOw() > 0) {
                weights.put(FogDecoder.decode(new byte[]{}, new byte[]{}), priority.getOw() + "");
            }
        }
        return weights;
    }

    private static String nextPriorityChannel(AdConfigBean.PriorityBean priority, String key) {
        String target = null;
        if (priority.getNewPriority() != null && priority.getNewPriority().length > 0) {
            int maxCnt = priority.getNewPriority().length;
            int cachedCnt = AdDailyCache.readInt(key);
            if (cachedCnt < maxCnt) {
                String type = channelNameForType(priority.getNewPriority()[cachedCnt]);
                cachedCnt++;
                AdDailyCache.saveInt(key, cachedCnt);
                return type;
            }
        }
        return target;
    }

    private static String channelNameForType(int type) {
        String key = null;
        switch (type) {
            case 1:
                key = FogDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                key = FogDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                key = FogDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                key = FogDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                key = FogDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 8:
                key = FogDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 10:
                key = FogDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                break;
        }
        return key;
    }

    /**
     * 逗号分隔的多个广告位 ID 按缓存的序号选取，序号超出时取最后一个
     *
     * @param token
     * @param ids
     * @param adType
     * @return
     */

    private static String pickIdForIndex(String token, String ids, int adType) {
        if (AppUtils.isNullOrEmpty(ids)) {
            return null;
        }

        if (!ids.contains(",")) {
            return ids;
        }
        List<String> items = Arrays.asList(ids.split(","));
        if (items.size() > 0) {
            int index = calcRotationIndex(token, adType);
            if (index < 0) {
                index = 0;
            }
            if (index >= items.size()) {
                return items.get(items.size() - 1);
            } else {
                return items.get(index);
            }
        }
        return null;
    }

    private static int calcRotationIndex(String token, int adType) {
        if (AppUtils.isNullOrEmpty(token)) {
            return 0;
        }
        return AdDailyCache.readInt(FogDecoder.decode(new byte[]{}, new byte[]{}) + token + adType);
    }

    private static AdConfigBean.PositionBean findPositionByCode(List<AdConfigBean.PositionBean> positionBeans, String token) {
        if ((positionBeans == null) || (positionBeans.size() <= 0)) {
            return null;
        }
        for (AdConfigBean.PositionBean b : positionBeans) {
            if (b.getCode().equals(token)) {
                return b;
            }
        }
        return null;
    }

    private static AdConfigBean.PriorityBean findPriorityByType(List<AdConfigBean.PriorityBean> priorities, int adType) {
        if ((priorities == null) || (priorities.size() <= 0)) {
            return null;
        }
        for (AdConfigBean.PriorityBean b : priorities) {
            if (b.getType() == adType) {
                return b;
            }
        }
        return null;
    }

    /**
     * 收集候选渠道：排除指定渠道，只保留几个固定渠道
     */
    private static List<String> collectChannels(String channel) {
        List<String> channels = new ArrayList<String>();
        if (AdSdkManager.getInstance().getAdConfig() != null &&
                AdSdkManager.getInstance().getAdConfig().getPlatform() != null
                && AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
            for (AdConfigBean.PlatformBean data : AdSdkManager.getInstance().getAdConfig().getPlatform()) {

                if (data.getChannel().equals(channel)
                        || !data.getChannel().equals(FogDecoder.decode(new byte[]{}, new byte[]{}))
                        && !data.getChannel().equals(FogDecoder.decode(new byte[]{}, new byte[]{}))
                        && !data.getChannel().equals(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    continue;
                }
                channels.add(data.getChannel());

            }
        }
        return channels;
    }

    //获取广告获取次数
    public static int getDailyCount(int type) {
        int times = -1;
        switch (type) {
            case 5:
            case 4:
                String cacheKey = FogDecoder.decode(new byte[]{}, new byte[]{}) + type;
                times = MMKV.defaultMMKV().decodeInt(cacheKey);
                break;
        }
        return times;
    }

    //全屏/激励广告次数+1
    public static void incrementDailyCount(int type) {
        switch (type) {
            case 5:
            case 4:
                String cacheKey = FogDecoder.decode(new byte[]{}, new byte[]{}) + type;
                int value = getDailyCount(type);
                if (value >= 0) {
                    value++;
                }
                MMKV.defaultMMKV().encode(cacheKey, value);
                break;
        }
    }

    /**
     * 有悬浮内容时在容器中添加悬浮广告视图
     */
    public static void addFloatView(ViewGroup group) {
        if (TextUtils.isEmpty(FloatAdConfig.getContent())) {
            return;
        }
        if (group != null) {
            try {
                Context context = group.getContext();
                FloatAdView floatView = new FloatAdView(context);
                layoutFloatView(floatView);
                floatView.setTranslationZ(50.0F);
                group.addView(floatView);
            } catch (Throwable e) {
                // 添加失败时忽略
            }
        }
    }

    // 水平居中
    private static void layoutFloatView(FloatAdView floatView) {
        if (floatView != null) {
            Context context = floatView.getContext();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (context != null) {
                params.leftMargin = (DimensionUtils.getScreenWidth(context) - floatView.getCalWidth()) / 2;
            }
            floatView.setLayoutParams(params);
        }
    }
}
