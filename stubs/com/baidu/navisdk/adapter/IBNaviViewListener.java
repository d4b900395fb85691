// Stand-in for the Baidu navigation guidance view listener (the stand-in view has no controls to click).
package com.baidu.navisdk.adapter;

public interface IBNaviViewListener {

    enum Action {
        ContinueNavi,
        OpenSetting,
        Exit
    }

    void onMainInfoPanCLick();

    void onNaviTurnClick();

    void onFullViewButtonClick(boolean show);

    void onFullViewWindowClick(boolean show);

    void onNaviBackClick();

    void onBottomBarClick(Action action);

    void onNaviSettingClick();

    void onRefreshBtnClick();

    void onZoomLevelChange(int level);

    void onMapClicked(double x, double y);

    void onMapMoved();

    void onFloatViewClicked();
}
