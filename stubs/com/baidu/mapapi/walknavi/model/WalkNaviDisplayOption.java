// Stand-in for the Baidu walk navigation's display options: kept, nothing is drawn.
package com.baidu.mapapi.walknavi.model;

public class WalkNaviDisplayOption {

    public WalkNaviDisplayOption showImageToAr_2(boolean show) {
        return this;
    }

    public WalkNaviDisplayOption showCalorieLayoutEnable_2(boolean show) {
        return this;
    }

    public WalkNaviDisplayOption showLocationImage_2(boolean show) {
        return this;
    }
}
