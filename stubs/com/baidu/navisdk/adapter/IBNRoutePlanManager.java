// Stand-in for the Baidu driving route planner (a server): plans straight legs through the given nodes, with
// lengths from the coordinates and times at a fixed driving speed, and reports to the app's handler (1000
// started, 1002 succeeded, 1003 failed) on the main looper.
package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.struct.BNRouteDetail;
import com.baidu.navisdk.adapter.struct.BNRoutePlanInfos;
import com.baidu.navisdk.adapter.struct.BNRoutePlanItem;

import java.util.ArrayList;
import java.util.List;

public class IBNRoutePlanManager {

    public static final int MSG_START = 1000, MSG_SUCCESS = 1002, MSG_FAILED = 1003;
    static final double DRIVE_SPEED = 10;

    public interface RouteLinkDataListener {
        void onDataChange(ArrayList<Bundle> links);
    }

    private BNRoutePlanInfos planInfos;
    LatLng start;
    LatLng end;

    public void routePlan(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> handler.sendEmptyMessage(MSG_START));
        planInfos = null;
        if (nodes == null || nodes.size() < 2) {
            main.post(() -> handler.sendEmptyMessage(MSG_FAILED));
            return;
        }
        double length = 0;
        ArrayList<BNRouteDetail> legs = new ArrayList<>();
        for (int i = 1; i < nodes.size(); i++) {
            BNRoutePlanNode a = nodes.get(i - 1), b = nodes.get(i);
            // Each leg is the straight-line distance between nodes, unlike the Baidu SDK, which
            // plans roads through its server.
            double leg = DistanceUtil.getDistance(new LatLng(a.getLatitude(), a.getLongitude()), new LatLng(b.getLatitude(), b.getLongitude()));
            length += leg;
            legs.add(new BNRouteDetail(a.getName() + " → " + b.getName() + " " + Math.round(leg) + "米"));
        }
        ArrayList<BNRoutePlanItem> tabs = new ArrayList<>();
        // This stub always gives one route tab and ignores the preference, where the Baidu SDK can
        // offer several routes.
        tabs.add(new BNRoutePlanItem(length, length / DRIVE_SPEED, "推荐"));
        ArrayList<ArrayList<BNRouteDetail>> details = new ArrayList<>();
        details.add(legs);
        BNRoutePlanNode first = nodes.get(0), last = nodes.get(nodes.size() - 1);
        start = new LatLng(first.getLatitude(), first.getLongitude());
        end = new LatLng(last.getLatitude(), last.getLongitude());
        planInfos = new BNRoutePlanInfos(tabs, details);
        main.post(() -> handler.sendEmptyMessage(MSG_SUCCESS));
    }

    public BNRoutePlanInfos getRoutePlanInfo() {
        return planInfos;
    }

    public void setRouteLinkDataListener(RouteLinkDataListener listener) {
    }
}
