// Stand-in for the Baidu navigation guidance listener.
package com.baidu.navisdk.adapter;

public interface IBNaviListener {

    enum DayNightMode {
        DAY,
        NIGHT
    }

    default void onNaviGuideEnd() {
    }
}
