// Stand-in for the Baidu driving route result page (a renderer): keeps the listeners and the chosen route.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.view.ViewGroup;

public class IBNRouteResultManager {

    public interface IRouteClickedListener {
        void routeClicked(int index);
    }

    public interface ICalcRouteByViaListener {
        void onStart();

        void onSuccess();

        void onFailed(int errorCode);
    }

    /**
     * Every method of this stub has an empty body, so nothing is drawn or selected, unlike the
     * Baidu SDK's route result page.
     */
    public void onCreate(Activity activity) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void setRouteClickedListener(IRouteClickedListener listener) {
    }

    public void setCalcRouteByViaListener(ICalcRouteByViaListener listener) {
    }

    public void showTruckLimitIcon(boolean show) {
    }

    public void addYellowTipsToContainer(ViewGroup container) {
    }

    public void selectRoute(int index) {

    }

    public void fullView() {
    }
}
