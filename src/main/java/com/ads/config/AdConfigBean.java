/*
 * Holds the remote ad configuration as plain data: AdConfigModel is the root and nests lists of
 * PlatformBean, PositionBean and PriorityBean plus two UnitedEnable switch sets, and each
 * PositionBean carries its own PriorityBean and OriginalityBean. The classes have only private
 * fields and getters, with no setters or constructors, so values arrive only through
 * reflection-based parsing such as Gson, and no code here changes them afterwards. With Gson's
 * default naming each field name is the JSON key it reads, so renaming a field without an
 * annotation drops that value to its default. Every class is Serializable, so a parsed model can
 * be stored or passed along whole.
 */
package com.ads.config;

import com.ralnoren.uwewoy.AdTemplate;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Remote ad configuration: platforms, ad positions, type priorities and switches (parsed with Gson).
 */
public class AdConfigBean implements Serializable {

    /**
     * Root of the parsed configuration. Being a static nested class, it holds no hidden reference
     * to an AdConfigBean and can be parsed and serialized on its own. A key missing from the JSON
     * leaves an int at 0 and a list, object, map or string at null, so platform, position,
     * priority, both UnitedEnable sets, template and dimension can all be null.
     */
    public static class AdConfigModel implements Serializable {
        private List<PlatformBean> platform;
        private List<PositionBean> position;
        private List<PriorityBean> priority;
        /**
         * Here top_unEnable is a whole UnitedEnable object, while PositionBean has a field with
         * the same name that is an int; each is read from a different JSON object and must keep
         * its own type.
         */
        private UnitedEnable top_unEnable;
        private UnitedEnable csj_unEnable;
        /**
         * These ints read as 0 when their key is absent, and code that tests them cannot tell that
         * case apart from an explicit 0.
         */
        private int switchTo;
        private int isForceWaterfall;
        private int day;
        private int turn;
        private String platform_str;
        private AdTemplate template;
        private int ritValue;
        /**
         * Copied from a JSON object of string values; null when the key is absent and empty when
         * the object is empty.
         */
        private Map<String, String> dimension;
        private String barrel;
        private int riskLevel;
        private String riskDesc;
        private String captchaUrl;

        public String getCaptchaUrl() {
            return captchaUrl;
        }

        /**
         * Returns the parsed list itself, not a copy, so a change made through it is seen by every
         * holder of this model.
         */
        public List<PlatformBean> getPlatform() {
            return platform;
        }

        public List<PositionBean> getPosition() {
            return position;
        }

        public List<PriorityBean> getPriority() {
            return priority;
        }

        public UnitedEnable getTop_unEnable() {
            return top_unEnable;
        }

        public UnitedEnable getCsj_unEnable() {
            return csj_unEnable;
        }

        public int getSwitchTo() {
            return switchTo;
        }

        public int getIsForceWaterfall() {
            return isForceWaterfall;
        }

        public int getDay() {
            return day;
        }

        public int getTurn() {
            return turn;
        }

        public String getPlatform_str() {
            return platform_str;
        }

        public AdTemplate getTemplate() {
            return template;
        }

        public int getRitValue() {
            return ritValue;
        }

        public Map<String, String> getDimension() {
            return dimension;
        }

        public int getRiskLevel() {
            return riskLevel;
        }

        public String getRiskDesc() {
            return riskDesc;
        }

        public String getBarrel() {
            return barrel;
        }
    }

    /** Ad ids of one platform per ad type (comma separated for rotation) and their render types. */
    public static class PlatformBean implements Serializable {
        private String id;
        private String channel;
        /**
         * The ad type strings are kept exactly as received; this class does no splitting, trimming
         * or checking of them.
         */
        private String feed;
        private String splash;
        private String banner;
        private String interaction;
        private String reward;
        private String fullscreen;
        private String interactionfull;
        private String draw;
        /**
         * Each render type pairs with the id string of the same ad type, feed with feedRenderType
         * and so on. draw has no render type field, so no value is read for it.
         */
        private int feedRenderType;
        private int splashRenderType;
        private int bannerRenderType;
        private int interactionRenderType;
        private int rewardRenderType;
        private int fullscreenRenderType;
        private int interactionfullRenderType;

        public String getId() {
            return id;
        }

        public String getChannel() {
            return channel;
        }

        public String getFeed() {
            return feed;
        }

        public String getSplash() {
            return splash;
        }

        public String getBanner() {
            return banner;
        }

        public String getInteraction() {
            return interaction;
        }

        public String getReward() {
            return reward;
        }

        public String getFullscreen() {
            return fullscreen;
        }

        public String getInteractionfull() {
            return interactionfull;
        }

        public String getDraw() {
            return draw;
        }

        public int getFeedRenderType() {
            return feedRenderType;
        }

        public int getSplashRenderType() {
            return splashRenderType;
        }

        public int getBannerRenderType() {
            return bannerRenderType;
        }

        public int getInteractionRenderType() {
            return interactionRenderType;
        }

        public int getRewardRenderType() {
            return rewardRenderType;
        }

        public int getFullscreenRenderType() {
            return fullscreenRenderType;
        }

        public int getInteractionfullRenderType() {
            return interactionfullRenderType;
        }
    }

    /** One ad position (board) with its ad id per channel. */
    public static class PositionBean implements Serializable {
        private String code;
        private int type;
        private String boardName;
        private String boardToken;
        private String desc;
        /**
         * The strings top_un and csj_un pair with the int switches top_unEnable and csj_unEnable
         * below, which read 0 when absent.
         */
        private String top_un;
        private String csj_un;
        private int top_unEnable;
        private int csj_unEnable;
        /**
         * The channel id strings csj, gdt, dk, official, ks and ow each pair with a RenderType int
         * of the same prefix, except dk, which has none.
         */
        private String csj;
        private String gdt;
        private String dk;
        private String official;
        private String ks;
        private String ow;
        private int csjRenderType;
        private int gdtRenderType;
        private int officialRenderType;
        private int ksRenderType;
        private int owRenderType;
        /**
         * A PriorityBean read from this position's own JSON; it is null when the key is absent and
         * is separate from the model-level priority list.
         */
        private PriorityBean priority2020;
        /**
         * Read as one object, not a list. A JSON array under this key makes Gson parsing fail.
         */
        private OriginalityBean originalities;

        public String getCode() {
            return code;
        }

        public int getType() {
            return type;
        }

        public String getBoardName() {
            return boardName;
        }

        public String getBoardToken() {
            return boardToken;
        }

        public String getDesc() {
            return desc;
        }

        public String getTop_un() {
            return top_un;
        }

        public String getCsj_un() {
            return csj_un;
        }

        public int getTop_unEnable() {
            return top_unEnable;
        }

        public int getCsj_unEnable() {
            return csj_unEnable;
        }

        public String getCsj() {
            return csj;
        }

        public String getGdt() {
            return gdt;
        }

        public String getDk() {
            return dk;
        }

        public String getOfficial() {
            return official;
        }

        public String getKs() {
            return ks;
        }

        public String getOw() {
            return ow;
        }

        public int getCsjRenderType() {
            return csjRenderType;
        }

        public int getGdtRenderType() {
            return gdtRenderType;
        }

        public int getOfficialRenderType() {
            return officialRenderType;
        }

        public int getKsRenderType() {
            return ksRenderType;
        }

        public int getOwRenderType() {
            return owRenderType;
        }

        public PriorityBean getPriority2020() {
            return priority2020;
        }

        public OriginalityBean getOriginalities() {
            return originalities;
        }
    }

    /** Channel weights of an ad type, with an optional fixed order (newPriority) used first. */
    public static class PriorityBean implements Serializable {
        private int type;
        /**
         * Each channel weight is a plain int. Nothing here checks ranges, checks that weights add
         * up to a total, or rejects two entries with the same type.
         */
        private int csj;
        private int gdt;
        private int dk;
        private int official;
        /**
         * Unlike the other channels here, to has no matching id string in PositionBean.
         */
        private int to;
        private int ks;
        private int ow;
        /**
         * Null when the key is absent and possibly empty. Gson keeps the ints in the order the
         * JSON array lists them.
         */
        private int[] newPriority;

        public int getType() {
            return type;
        }

        public int getCsj() {
            return csj;
        }

        public int getGdt() {
            return gdt;
        }

        public int getDk() {
            return dk;
        }

        public int getOfficial() {
            return official;
        }

        public int getTo() {
            return to;
        }

        public int getKs() {
            return ks;
        }

        public int getOw() {
            return ow;
        }

        /**
         * Returns the stored array itself, so writing into it changes this bean.
         */
        public int[] getNewPriority() {
            return newPriority;
        }
    }

    /** Per-channel native style of a position and the percentage it is used with. */
    public static class OriginalityBean implements Serializable {
        /**
         * Each channel has two ints: its share here and its style in the field of the same prefix
         * with Style appended. Both read 0 when absent.
         */
        private int csj;
        private int gdt;
        private int dk;
        private int official;
        private int to;
        private int ks;
        private int ow;
        private int csjStyle;
        private int gdtStyle;
        private int dkStyle;
        private int officialStyle;
        private int toStyle;
        private int ksStyle;
        private int owStyle;

        public int getCsj() {
            return csj;
        }

        public int getGdt() {
            return gdt;
        }

        public int getDk() {
            return dk;
        }

        public int getOfficial() {
            return official;
        }

        public int getTo() {
            return to;
        }

        public int getKs() {
            return ks;
        }

        public int getOw() {
            return ow;
        }

        public int getCsjStyle() {
            return csjStyle;
        }

        public int getGdtStyle() {
            return gdtStyle;
        }

        public int getDkStyle() {
            return dkStyle;
        }

        public int getOfficialStyle() {
            return officialStyle;
        }

        public int getToStyle() {
            return toStyle;
        }

        public int getKsStyle() {
            return ksStyle;
        }

        public int getOwStyle() {
            return owStyle;
        }
    }

    /** Which ad types go through a platform's unified traffic layer. */
    public static class UnitedEnable implements Serializable {
        /**
         * One int switch per ad type, draw included, each 0 when absent.
         */
        private int feedEnable;
        private int splashEnable;
        private int bannerEnable;
        private int interactionEnable;
        private int rewardEnable;
        private int fullscreenEnable;
        private int interactionfullEnable;
        private int drawEnable;
        /**
         * The only string in this class; null when absent.
         */
        private String splashBottomCode;

        public int getFeedEnable() {
            return feedEnable;
        }

        public int getSplashEnable() {
            return splashEnable;
        }

        public int getBannerEnable() {
            return bannerEnable;
        }

        public int getInteractionEnable() {
            return interactionEnable;
        }

        public int getRewardEnable() {
            return rewardEnable;
        }

        public int getFullscreenEnable() {
            return fullscreenEnable;
        }

        public int getInteractionfullEnable() {
            return interactionfullEnable;
        }

        public int getDrawEnable() {
            return drawEnable;
        }

        public String getSplashBottomCode() {
            return splashBottomCode;
        }
    }
}
