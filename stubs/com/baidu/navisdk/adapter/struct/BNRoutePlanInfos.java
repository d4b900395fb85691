// Stand-in for the Baidu driving route plan: its route tabs and the legs of each.
package com.baidu.navisdk.adapter.struct;

import java.util.ArrayList;

public class BNRoutePlanInfos {

    private final ArrayList<BNRoutePlanItem> tabs;
    private final ArrayList<ArrayList<BNRouteDetail>> details;

    public BNRoutePlanInfos(ArrayList<BNRoutePlanItem> tabs, ArrayList<ArrayList<BNRouteDetail>> details) {
        this.tabs = tabs;
        this.details = details;
    }

    public ArrayList<BNRoutePlanItem> getRouteTabInfos() {
        return tabs;
    }

    public ArrayList<ArrayList<BNRouteDetail>> getRouteDetailLists() {
        return details;
    }

    // traffic limits on the route: none known to the stand-in
    public ArrayList<String> getLimitInfo() {
        return new ArrayList<>();
    }
}
