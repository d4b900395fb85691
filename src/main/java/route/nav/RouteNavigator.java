/*
 * Wraps the Baidu map SDK behind one lazily created shared instance that sets up the navigation
 * manager, plans walking and cycling navigation routes, runs walking and biking route searches,
 * and fetches keyword suggestions. Navigation planning goes through WalkNavigateHelper or
 * BikeNavigateHelper; when the engine is not yet up, it is initialized first and planning
 * continues from its success callback. Searches reuse a RoutePlanSearch or SuggestionSearch held
 * in a field, created on first use and kept until the matching release method destroys it. Results
 * and errors go to caller callbacks. Bad input is reported at once, before any SDK request is
 * made.
 */
package route.nav;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mapapi.bikenavi.BikeNavigateHelper;
import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener;
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener;
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;
import com.baidu.mapapi.bikenavi.params.BikeRouteNodeInfo;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.walknavi.WalkNavigateHelper;
import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener;
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener;
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError;
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam;
import com.baidu.mapapi.walknavi.params.WalkRouteNodeInfo;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.baidu.navisdk.adapter.struct.BNaviInitConfig;
import com.app.entity.LocationInfo;

import java.util.ArrayList;
import java.util.List;

import app.text.FogDecoder;

import app.text2.BaiduBusSearcher;

import routeplan.RoutePlanCallback;

import suggestion.SuggestionCallback;

/**
 * 百度导航服务
 */
public class RouteNavigator {

    private final String tag = RouteNavigator.class.getSimpleName();
    /**
     * Single shared instance, set on the first getInstance call and returned unchanged afterwards.
     */
    private static RouteNavigator instance;

    /**
     * Each search object is reused across calls until its release method destroys it; null means
     * the next search creates a new one.
     */
    private RoutePlanSearch walkSearch;
    private RoutePlanSearch bikeSearch;
    private SuggestionSearch suggestionSearch;

    /**
     * Private so callers must go through getInstance.
     */
    private RouteNavigator() {
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check under the lock
     * stops two threads racing on the first call from both constructing one.
     */
    public static RouteNavigator getInstance() {
        if (instance == null) {
            synchronized (RouteNavigator.class) {
                if (instance == null) {
                    instance = new RouteNavigator();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化百度导航
     */
    public void initBaiduNavi(Context context) {
        // This runs on every call, even when the navigation manager is already initialized,
        // because it comes before the isInited check.
        BaiduBusSearcher.getInstance().initSdk(context);

        // 已初始化则不再重复初始化
        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            // Returning here keeps repeated calls from starting a second engine initialization.
            return;
        }

        //获取导航控制类
        //引擎初始化
        BaiduNaviManagerFactory.getBaiduNaviManager().init(context.getApplicationContext(), new BNaviInitConfig.Builder()
                .naviInitListener(new IBaiduNaviManager.INaviInitListener() {
                    @Override
                    public void initStart() {
                        FogDecoder.decode(new byte[]{}, new byte[]{});
                        // Output logging is switched on as soon as initialization begins, so it is
                        // active for the rest of startup.
                        BaiduNaviManagerFactory.getBaiduNaviManager().enableOutLog(true);
                    }

                    @Override
                    public void initSuccess() {
                        String message = FogDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNaviManagerFactory.getBaiduNaviManager().getCUID();
                    }

                    @Override
                    public void initFailed(int i) {
                        String message = FogDecoder.decode(new byte[]{}, new byte[]{}) + i;
                    }

                    @Override
                    public void onAuthResult(int i, String s) {
                        // An auth code of 0 takes the success branch; any other code takes the
                        // branch that appends the SDK's text s to a decoded message.
                        if (0 == i) {
                            FogDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        else {
                            String message = FogDecoder.decode(new byte[]{}, new byte[]{}) + s;
                        }
                    }
                }).build());
    }

    private void initTts(Context context) {
        BNTTsInitConfig config = new BNTTsInitConfig.Builder().context(context)
                .appId("")
                .appKey("")
                .secretKey("")
                .authSn("")
                .build();
        BaiduNaviManagerFactory.getTTSManager().initTTS(config);
    }

    /**
     * Destroys the suggestion searcher and clears the field; a second call finds null and does
     * nothing, and the next searchSuggestions builds a fresh one.
     */
    public void releaseSuggestion() {
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
            suggestionSearch = null;
        }
    }

    public void releaseBikeSearch() {
        if (bikeSearch != null) {
            bikeSearch.destroy();
            bikeSearch = null;
        }
    }

    public void releaseWalkSearch() {
        if (walkSearch != null) {
            walkSearch.destroy();
            walkSearch = null;
        }
    }

    /**
     * Releases the walking engine; navigateByWalk checks isInitEngine before planning, so a later
     * call goes through initNaviEngine again if the SDK reports the engine as down.
     */
    public void releaseWalkEngine() {
        WalkNavigateHelper.getInstance().unInitNaviEngine();
    }

    public void releaseBikeEngine() {
        BikeNavigateHelper.getInstance().unInitNaviEngine();
    }

    /**
     * 步行导航规划
     */

    public void navigateByWalk(Context context, final LocationInfo from, final LocationInfo to, @NonNull final RoutePlanCallback callback) {
        // Null or invalid endpoints are reported through onError right away and the method returns
        // without touching the engine.
        if (from == null || from.isInValid() || to == null || to.isInValid()) {
            callback.onError(FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Only exactly equal coordinates are caught here: (39.9, 116.4) to (39.9, 116.4) is
        // rejected, but 39.9 to 39.90001 passes and is left to the planner's distance checks.
        if (from.getLatitude() == to.getLatitude()
                && from.getLongitude() == to.getLongitude()) {
            callback.onError(FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        //传入已初始化的引擎
        if (WalkNavigateHelper.getInstance().isInitEngine()) {
            planWalkRoute(from, to, callback);
        }
        else {
            //未初始化，首先需要调用初始化
            WalkNavigateHelper.getInstance().initNaviEngine(context, new IWEngineInitListener() {
                @Override
                public void engineInitSuccess() {
                    planWalkRoute(from, to, callback);
                }

                @Override
                public void engineInitFail() {
                    // On init failure no route is planned and the caller gets only this error.
                    callback.onError(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
    }

    /**
     * Expects endpoints already checked by navigateByWalk and an initialized walking engine.
     */
    private void planWalkRoute(LocationInfo from, LocationInfo to, @NonNull RoutePlanCallback callback) {
        //发起算路
        WalkRouteNodeInfo start = new WalkRouteNodeInfo();
        start.setLocation(new LatLng(from.getLatitude(), from.getLongitude()));
        WalkRouteNodeInfo end = new WalkRouteNodeInfo();
        end.setLocation(new LatLng(to.getLatitude(), to.getLongitude()));

        WalkNaviLaunchParam walkNaviLaunchParam = new WalkNaviLaunchParam().startNodeInfo(start).endNodeInfo(end);
        // The plan-start event is ignored; only success and failure reach the caller's callback.
        WalkNavigateHelper.getInstance().routePlanWithRouteNode(walkNaviLaunchParam, new IWRoutePlanListener() {
            @Override
            public void onRoutePlanStart() {

            }

            @Override
            public void onRoutePlanSuccess() {
                callback.onRoutePlanSuccess();
            }

            @Override
            public void onRoutePlanFail(WalkRoutePlanError walkRoutePlanError) {
                // Every failure gets the default message, except that both distance-too-short
                // errors get one shared, separate message.
                String err = FogDecoder.decode(new byte[]{}, new byte[]{});
                if (walkRoutePlanError == WalkRoutePlanError.DISTANCE_LESS_THAN_30M
                        || walkRoutePlanError == WalkRoutePlanError.DISTANCE_TOO_CLOSE) {
                    err = FogDecoder.decode(new byte[]{}, new byte[]{});
                }
                callback.onError(err);
            }
        });
    }

    /**
     * 骑行导航规划
     */

    public void navigateByBike(Context context, final int riddingType, final LocationInfo from, final LocationInfo to, @NonNull final RoutePlanCallback callback) {
        // Same checks as navigateByWalk: missing, invalid or identical endpoints fail fast through
        // onError.
        if (from == null || from.isInValid() || to == null || to.isInValid()) {
            callback.onError(FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (from.getLatitude() == to.getLatitude()
                && from.getLongitude() == to.getLongitude()) {
            callback.onError(FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        //传入已初始化的引擎
        if (BikeNavigateHelper.getInstance().isInitEngine()) {
            planBikeRoute(riddingType, from, to, callback);
        }
        else {
            //未初始化，首先需要调用初始化
            BikeNavigateHelper.getInstance().initNaviEngine(context, new IBEngineInitListener() {
                @Override
                public void engineInitSuccess() {
                    planBikeRoute(riddingType, from, to, callback);
                }

                @Override
                public void engineInitFail() {
                    callback.onError(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
    }

    /**
     * Expects validated endpoints and an initialized bike engine.
     */
    private void planBikeRoute(int riddingType, LocationInfo from, LocationInfo to, @NonNull RoutePlanCallback callback) {
        //发起算路
        BikeRouteNodeInfo start = new BikeRouteNodeInfo();
        start.setLocation(new LatLng(from.getLatitude(), from.getLongitude()));
        BikeRouteNodeInfo end = new BikeRouteNodeInfo();
        end.setLocation(new LatLng(to.getLatitude(), to.getLongitude()));

        // riddingType is passed to the SDK as given; it is not checked here.
        BikeNaviLaunchParam bikeNaviLaunchParam = new BikeNaviLaunchParam().startNodeInfo(start).endNodeInfo(end).vehicle(riddingType);
        BikeNavigateHelper.getInstance().routePlanWithRouteNode(bikeNaviLaunchParam, new IBRoutePlanListener() {
            @Override
            public void onRoutePlanStart() {
            }

            @Override
            public void onRoutePlanSuccess() {
                callback.onRoutePlanSuccess();
            }

            @Override
            public void onRoutePlanFail(BikeRoutePlanError bRoutePlanError) {
                // Maps bike planning errors the same way as walking: the two short-distance errors
                // share one message, all others get the default.
                String err = FogDecoder.decode(new byte[]{}, new byte[]{});
                if (bRoutePlanError == BikeRoutePlanError.DISTANCE_LESS_THAN_30M
                        || bRoutePlanError == BikeRoutePlanError.DISTANCE_TOO_CLOSE) {
                    err = FogDecoder.decode(new byte[]{}, new byte[]{});
                }
                callback.onError(err);
            }
        });
    }

    /**
     * 步行路线检索
     *
     * @param start    起点
     * @param end      目的地
     * @param callback 回调
     */
    public void searchWalkRoute(LocationInfo start, LocationInfo end, @NonNull OnGetRoutePlanResultListener callback) {
        // Invalid input is answered synchronously with a null walking result, so the listener must
        // handle null.
        if (start == null || start.isInValid()
                || end == null || end.isInValid()) {
            callback.onGetWalkingRouteResult(null);
            return;
        }
        // Created lazily and kept for later calls.
        if (walkSearch == null) {
            walkSearch = RoutePlanSearch.newInstance();
        }
        // The listener is set again on the shared searcher each call, so only the most recent
        // caller's listener is attached when a result arrives.
        walkSearch.setOnGetRoutePlanResultListener(callback);
        PlanNode startPlanNode = PlanNode.withLocation(new LatLng(start.getLatitude(), start.getLongitude()));
        PlanNode endPlanNode = PlanNode.withLocation(new LatLng(end.getLatitude(), end.getLongitude()));
        walkSearch.walkingSearch(new WalkingRoutePlanOption().from(startPlanNode).to(endPlanNode));
    }


    /**
     * 骑行路线检索
     *
     * @param start    起点
     * @param end      目的地
     * @param callback 回调
     */
    public void searchBikeRoute(int ridingType, LocationInfo start, LocationInfo end, @NonNull OnGetRoutePlanResultListener callback) {
        // Invalid input is answered synchronously with a null biking result.
        if (start == null || start.isInValid()
                || end == null || end.isInValid()) {
            callback.onGetBikingRouteResult(null);
            return;
        }
        if (bikeSearch == null) {
            bikeSearch = RoutePlanSearch.newInstance();
        }
        // As with walking, the listener is replaced on each call to the shared searcher.
        bikeSearch.setOnGetRoutePlanResultListener(callback);
        PlanNode startPlanNode = PlanNode.withLocation(new LatLng(start.getLatitude(), start.getLongitude()));
        PlanNode endPlanNode = PlanNode.withLocation(new LatLng(end.getLatitude(), end.getLongitude()));
        // ridingType goes straight to the search option unchanged.
        bikeSearch.bikingSearch(new BikingRoutePlanOption().from(startPlanNode).to(endPlanNode).ridingType(ridingType));
    }

    /**
     * 关键字联想词检索
     *
     * @param city     城市
     * @param query    关键字
     * @param callback 回调
     */
    public void searchSuggestions(String city, String query, boolean cityLimit, @NonNull final SuggestionCallback callback) {
        // An empty city or query gives null, unlike a completed search with no usable hits, which
        // gives an empty list.
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(query)) {
            callback.onResult(null);
            return;
        }
        // Created once and reused until releaseSuggestion destroys it.
        if (suggestionSearch == null) {
            suggestionSearch = SuggestionSearch.newInstance();
        }

        // A new listener replaces the previous one on each call, so the response is delivered to
        // this call's callback.
        suggestionSearch.setOnGetSuggestionResultListener(new com.baidu.mapapi.search.sug.OnGetSuggestionResultListener() {
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                List<LocationInfo> list = new ArrayList<>();
                // 获取在线建议检索结果
                if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                    for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
                        // Drops entries with no key, no point, or a zero latitude or longitude;
                        // for example, a hit at (0, 116.4) is skipped.
                        if (TextUtils.isEmpty(info.key) || info.pt == null
                                || info.pt.latitude == 0 || info.pt.longitude == 0) {
                            continue;
                        }
                        list.add(new LocationInfo(info));
                    }
                }
                // From this path the callback always gets a non-null list, which is empty when the
                // result or its suggestion list is null.
                callback.onResult(list);
            }
        });

        // 发起联想请求
        suggestionSearch.requestSuggestion((new SuggestionSearchOption())
                .city(city).citylimit(cityLimit).keyword(query));
    }

}
