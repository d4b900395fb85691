// Stand-in for the Baidu navigation SDK's entry: one instance of each manager.
package com.baidu.navisdk.adapter;

public class BaiduNaviManagerFactory {

    public static class IBNCruiserManager {
        /**
         * This stub always gives false, unlike the Baidu SDK, which reports whether cruise mode is
         * running.
         */
        public boolean isCruiserStarted() {
            return false;
        }

        public void stopCruise() {
        }
    }

    public static class IBNCommonSettingManager {
        /**
         * These setting calls do nothing in this stub, while the Baidu SDK applies them to
         * planning and the result map.
         */
        public void setMultiRouteEnable(boolean enable) {
        }
    }

    public static class IBNRouteResultSettingManager {
        public void setRouteMargin(int left, int top, int right, int bottom) {
        }
    }

    private static final IBaiduNaviManager NAVI = new IBaiduNaviManager();
    private static final IBNTTSManager TTS = new IBNTTSManager();
    private static final IBNRoutePlanManager PLAN = new IBNRoutePlanManager();
    private static final IBNRouteResultManager RESULT = new IBNRouteResultManager();
    private static final IBNRouteGuideManager GUIDE = new IBNRouteGuideManager();
    private static final IBNMapManager MAP = new IBNMapManager();
    private static final IBNCruiserManager CRUISER = new IBNCruiserManager();
    private static final IBNCommonSettingManager COMMON = new IBNCommonSettingManager();
    private static final IBNRouteResultSettingManager RESULT_SETTING = new IBNRouteResultSettingManager();

    public static IBaiduNaviManager getBaiduNaviManager() {
        return NAVI;
    }

    public static IBNTTSManager getTTSManager() {
        return TTS;
    }

    public static IBNRoutePlanManager getRoutePlanManager() {
        return PLAN;
    }

    public static IBNRouteResultManager getRouteResultManager() {
        return RESULT;
    }

    public static IBNRouteGuideManager getRouteGuideManager() {
        return GUIDE;
    }

    public static IBNMapManager getMapManager() {
        return MAP;
    }

    public static IBNCruiserManager getCruiserManager() {
        return CRUISER;
    }

    public static IBNCommonSettingManager getCommonSettingManager() {
        return COMMON;
    }

    public static IBNRouteResultSettingManager getRouteResultSettingManager() {
        return RESULT_SETTING;
    }
}
