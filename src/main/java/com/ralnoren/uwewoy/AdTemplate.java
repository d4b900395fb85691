/*
 * Read-only holder for the template section of the ad configuration: a master-control map, string
 * settings such as the reward-video tip, and a nested RiskIndicator of numeric limits and
 * switches. No field is assigned by a setter or constructor here, so values come from whatever
 * fills the object, and fields left unfilled keep Java defaults: null, 0 or false.
 */
package com.ralnoren.uwewoy;

import java.util.Map;

/**
 * Template part of the ad config: master switches, flags and risk limits.
 */
public class AdTemplate {

    /**
     * Values are typed Object, so a reader must cast each one to the type its key carries.
     */
    private Map<String, Object> masterControl;
    private String brp;
    private String aci;
    private RiskIndicator riskIndicator;
    private String trackMInit;
    /**
     * Held as text, not a boolean; the code reading it decides how that text maps to showing the
     * tip.
     */
    private String showRewardVideoTips;
    private String rewardVideoTips;

    public Map<String, Object> getMasterControl() {
        return masterControl;
    }

    public String getBrp() {
        return brp;
    }

    public String getAci() {
        return aci;
    }

    public String getTrackMInit() {
        return trackMInit;
    }

    public String getShowRewardVideoTips() {
        return showRewardVideoTips;
    }

    // The prompt the tip over a playing reward video shows
    public String getRewardVideoTips() {
        return rewardVideoTips;
    }

    public RiskIndicator getRiskIndicator() {
        return riskIndicator;
    }

    /**
     * Limits and switches of the risk rules; every int here stays 0 and every boolean false when
     * not filled.
     */
    public static class RiskIndicator {
        private boolean showExitNow;
        private int displayCount;
        private int ecpmDuration;
        private int ecpm;
        private int ecpmCount;
        private int multiAdCount;
        private int multiClickCount;
        private int ctrDisplayCount;
        private int ctr;
        private int clickManyTimesInterval;
        private int limit;
        private int feedLimit;
        private int splashLimit;
        private boolean enablePhoneCheck;

        public int getFeedLimit() {
            return feedLimit;
        }

        public int getSplashLimit() {
            return splashLimit;
        }

        public boolean isEnablePhoneCheck() {
            return enablePhoneCheck;
        }

        public boolean isShowExitNow() {
            return showExitNow;
        }

        public int getDisplayCount() {
            return displayCount;
        }

        public int getEcpmDuration() {
            return ecpmDuration;
        }

        public int getEcpm() {
            return ecpm;
        }

        public int getEcpmCount() {
            return ecpmCount;
        }

        public int getMultiAdCount() {
            return multiAdCount;
        }

        public int getMultiClickCount() {
            return multiClickCount;
        }

        public int getCtrDisplayCount() {
            return ctrDisplayCount;
        }

        public int getCtr() {
            return ctr;
        }

        public int getClickManyTimesInterval() {
            return clickManyTimesInterval;
        }

        public int getLimit() {
            return limit;
        }
    }
}
