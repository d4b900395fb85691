/*
 * Shows the navigation SDK's route result panel inside a RoutePlanActivity host. onCreateView
 * creates the route result manager, inflates the layout, sets route margins, keeps the host as
 * tabController and registers listeners. startRoutePlan stops cruising if it is active and
 * requests a plan whose status messages arrive on messageHandler. Both message 1002 and a
 * successful via-point recalculation call showRoutePlan, which passes the route tabs to the host
 * and selects the first one. A click on a route goes to selectRoute2, which updates both the SDK
 * and the host.
 */
package com.zaltafen.bite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRoutePlanManager;
import com.baidu.navisdk.adapter.IBNRouteResultManager;
import com.baidu.navisdk.adapter.struct.BNRouteDetail;
import com.baidu.navisdk.adapter.struct.BNRoutePlanInfos;
import com.baidu.navisdk.adapter.struct.BNRoutePlanItem;
import com.renrino.route.RoutePlanActivity;
import com.client.app.MainApplication;

import java.util.ArrayList;
import java.util.List;

import app.text.FogDecoder;

import app.ui3.ToastUtils;

import you.yylxtour.xing.R;

public class RouteResultFragment extends Fragment {

    private static final String TAG = FogDecoder.decode(new byte[]{}, new byte[]{});

    private View rootView;
    /**
     * Set by casting getActivity() in onCreateView, so the fragment must be attached to a
     * RoutePlanActivity, or that cast throws ClassCastException.
     */
    private RoutePlanActivity tabController;

    private ArrayList<ArrayList<BNRouteDetail>> routeDetailLists = new ArrayList<>();

    /**
     * Passed as the preference argument to routePlan on every request; it starts at 1 and is not
     * changed here.
     */
    private int routePreference = 1;

    /**
     * Selects the route in the SDK and in the host's tabs together so the two stay in step.
     */
    private void selectRoute2(int index) {
        BaiduNaviManagerFactory.getRouteGuideManager().selectRoute(index);
        tabController.selectRouteIndex(index);
    }

    private void showRoutePlan() {
        BNRoutePlanInfos infos = BaiduNaviManagerFactory.getRoutePlanManager().getRoutePlanInfo();
        if (infos == null) return;

        ArrayList<String> limitInfo = infos.getLimitInfo();
        if (limitInfo != null) {
            for (int i = 0; i < limitInfo.size(); i++) {
                // Expects each limit entry to contain at least one comma; an entry without one has
                // no parts[1].
                String[] parts = limitInfo.get(i).split(",");
                String text = "" + parts[0] + FogDecoder.decode(new byte[]{}, new byte[]{}) + parts[1];
            }
        }

        ArrayList<BNRoutePlanItem> items = infos.getRouteTabInfos();
        // Tabs are replaced only when the plan has at least one route, and the first route (index
        // 0) is then selected by default.
        if (items != null && !items.isEmpty()) {
            tabController.showRouteItems(items);
            tabController.selectRouteIndex(0);
        }

        ArrayList<ArrayList<BNRouteDetail>> detailLists = infos.getRouteDetailLists();
        for (ArrayList<BNRouteDetail> detailList : detailLists) {
            for (BNRouteDetail detail : detailList) {
                String description = detail.getDescription();
            }
        }
    }

    private void registerRouteListeners() {
        BaiduNaviManagerFactory.getRouteResultManager().setCalcRouteByViaListener(new IBNRouteResultManager.ICalcRouteByViaListener() {
            @Override
            public void onStart() {}
            @Override
            public void onSuccess() {
                // After a recalculation through a via point succeeds, the plan is read again so
                // the tabs show the new routes.
                refreshRoutePlan(RouteResultFragment.this);
            }
            @Override
            public void onFailed(int errorCode) {
                FogDecoder.decode(new byte[]{}, new byte[]{});
                String s2 = FogDecoder.decode(new byte[]{}, new byte[]{}) + errorCode;
            }
        });
        BaiduNaviManagerFactory.getRouteResultManager().setRouteClickedListener(index -> {
            selectRoute2(index);
        });
    }

    /**
     * A static entry point used by the anonymous listener and the message handler to call
     * showRoutePlan on a given fragment.
     */
    public static void refreshRoutePlan(RouteResultFragment host) {
        host.showRoutePlan();
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The result manager's onCreate runs before inflation, and its onDestroy, onPause and
        // onResume are called from the matching fragment callbacks below.
        BaiduNaviManagerFactory.getRouteResultManager().onCreate(getActivity());
        rootView = inflater.inflate(R.layout.fragment_route_result, container, false);
        setRouteMargins();
        // Must be assigned before registerRouteListeners, because a route click calls
        // tabController through selectRoute2.
        tabController = (RoutePlanActivity) getActivity();
        registerRouteListeners();
        BaiduNaviManagerFactory.getRouteResultManager().showTruckLimitIcon(true);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaiduNaviManagerFactory.getRouteResultManager().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        BaiduNaviManagerFactory.getRouteResultManager().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        BaiduNaviManagerFactory.getRouteResultManager().onResume();
        // Looks up the tips container in the inflated root and hands it to the result manager
        // again on each resume.
        FrameLayout container = rootView.findViewById(R.id.yellow_tips_container);
        BaiduNaviManagerFactory.getRouteResultManager().addYellowTipsToContainer(container);
    }

    public void setRouteMargins() {
        BaiduNaviManagerFactory.getRouteResultSettingManager().setRouteMargin(100, 100, 100, 500);
    }

    public void startRoutePlan(List<BNRoutePlanNode> nodeList) {
        // An active cruise is stopped before a new route plan is requested.
        if(BaiduNaviManagerFactory.getCruiserManager().isCruiserStarted()) {
            BaiduNaviManagerFactory.getCruiserManager().stopCruise();
        }

        Bundle bundle = new Bundle();
        bundle.putInt(FogDecoder.decode(new byte[]{}, new byte[]{}), 1);
        // Plan status messages from the SDK are delivered to messageHandler, declared below.
        BaiduNaviManagerFactory.getRoutePlanManager().routePlan(nodeList, routePreference, bundle, messageHandler);

        BaiduNaviManagerFactory.getRoutePlanManager()
                .setRouteLinkDataListener(new IBNRoutePlanManager.RouteLinkDataListener() {
                    @Override
                    public void onDataChange(ArrayList<Bundle> links) {
                        FogDecoder.decode(new byte[]{}, new byte[]{});
                        String msg = FogDecoder.decode(new byte[]{}, new byte[]{}) + links.size();
                    }
                });
    }

    /**
     * Bound to the main looper, so its toasts and refreshes run on the UI thread; codes 1000 and
     * 1003 show messages, 1002 reloads the plan, and any other code is ignored.
     */
    private final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 1002:
                    refreshRoutePlan(RouteResultFragment.this);
                    break;
                case 1003:
                    ToastUtils.showToast(MainApplication.instance, FogDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                default:
                    break;
            }
        }
    };
}
