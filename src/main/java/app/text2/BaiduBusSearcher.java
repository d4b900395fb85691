package app.text2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.realtimebus.RealTimeBusDataListener;
import com.baidu.mapapi.realtimebus.RealTimeBusManager;
import com.baidu.mapapi.realtimebus.nearbybus.RealTimeNearbyBusResult;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapsdkplatform.realtimebus.realtimebusoption.RealTimeBusLineOption;
import com.baidu.mapsdkplatform.realtimebus.realtimebusoption.RealTimeNearbyBusOption;
import com.app.data.bean.UserInfo;
import com.app.entity.LocationInfo;
import com.ralnoren.izudiwu.BusStation;
import com.app.entity2.TransitLine;

import text.Strings;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import callback.ResultCallback;

public class BaiduBusSearcher {

    private static BaiduBusSearcher instance;

    private PoiSearch citySearch;
    private PoiSearch nearbySearch;
    private BusLineSearch busLineSearch;

    private BaiduBusSearcher() {
    }

    private void loadBusLineDetails(String outerCity, String lineUid, LatLng location, ObservableEmitter emitter) throws Exception {
        searchPoiInCity(outerCity, lineUid, location, new ResultCallback() {
            @Override
            public void onLinesLoaded(List<TransitLine> lines) {
                TransitLine line = new TransitLine();

                if (lines == null || lines.isEmpty()) {
                    emitter.onNext(line);
                    emitter.onComplete();
                    return;
                }

                line = lines.get(0);
                final TransitLine[] ret = {line};
                final String city = outerCity;

                searchBusLine2(city, line.lineUid, result -> {
                    if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                        ret[0].basePrice = result.getBasePrice();
                        ret[0].maxPrice = result.getMaxPrice();

                        SimpleDateFormat sdf = new SimpleDateFormat(Strings.decode(new byte[]{}, new byte[]{}));
                        ret[0].startTime = sdf.format(result.getStartTime());
                        ret[0].endTime = sdf.format(result.getEndTime());

                        List<BusLineResult.BusStation> stations = result.getStations();
                        ArrayList<UserInfo> stationList = new ArrayList<>();
                        for (BusLineResult.BusStation station : stations) {
                            UserInfo stationInfo = new UserInfo(station.getUid(), station.getTitle());
                            stationList.add(stationInfo);
                        }
                        ret[0].stationList = stationList;
                    }

                    emitter.onNext(ret[0]);
                    emitter.onComplete();
                });

            }
        });
    }

    private void destroySearchers() throws Exception {
        destroyCitySearch();
        destroyBusLineSearch();
    }

    public static BaiduBusSearcher getInstance() {
        if (instance == null) {
            synchronized (BaiduBusSearcher.class) {
                if (instance == null) {
                    instance = new BaiduBusSearcher();
                }
            }
        }
        return instance;
    }

    private ObservableSource<BusStation> buildStationFromPoi(String outerCity, PoiInfo poiInfo) throws Exception {
        return buildStation(poiInfo, outerCity);
    }

    private ObservableSource<BusStation> buildStation(PoiInfo poiInfo, String outerCity) {
        Strings.decode(new byte[]{}, new byte[]{});
        final String sse = Strings.decode(new byte[]{}, new byte[]{}) + poiInfo.name
                + Strings.decode(new byte[]{}, new byte[]{}) + poiInfo.getAddress();

        return Observable.fromIterable(
                Arrays.asList(poiInfo.getAddress().split(";")))
                .concatMap(line -> createLineObservableForStop(outerCity, poiInfo, line))
                .filter((line) -> !TextUtils.isEmpty(line.name))
                .toList()
                .flatMapObservable(lines -> {
                    BusStation info = new BusStation();
                    info.uid = poiInfo.uid;
                    info.station = poiInfo.name;
                    info.distance = poiInfo.getPoiDetailInfo().distance;
                    info.stopBusList = new ArrayList<>(lines);
                    return Observable.just(info);
                });
    }

    public static void fetchStations(BaiduBusSearcher searcher, List list, String city, ResultCallback callback) {
        searcher.collectStationLines(list, city, callback);
    }

    private ObservableSource<TransitLine> createLineObservable(String city, LatLng location, String lineUid) {
        return Observable.create(emitter -> loadBusLineDetails(city, lineUid, location, emitter));
    }

    private ObservableSource<TransitLine> createLineObservableForStop(String city, PoiInfo stop, String lineUid) throws Exception {
        return createLineObservable(city, stop.getLocation(), lineUid);
    }


    private void collectStationLines(List<PoiInfo> list, String city, @NonNull ResultCallback callback) {
        final String city2 = city;

        // keep only the first stop of each name
        List<PoiInfo> filteredStops = new ArrayList<>();
        for (PoiInfo poiInfo : list.stream()
                .filter(poi -> {
                    PoiDetailInfo detail = poi.getPoiDetailInfo();
                    return (detail != null && !TextUtils.isEmpty(detail.getTag())
                            && detail.getTag().contains(Strings.decode(new byte[]{}, new byte[]{})));
                })
                .collect(Collectors.toList())) {

            if (filteredStops.isEmpty()) {
                filteredStops.add(poiInfo);
                continue;
            } else {
                boolean hasAdd = false;
                for (PoiInfo addedStop : filteredStops) {
                    if (TextUtils.equals(addedStop.getName(), poiInfo.getName())) {
                        hasAdd = true;
                        break;
                    }
                }
                if (hasAdd) {
                    continue;
                }
                filteredStops.add(poiInfo);
            }
        }

        Observable.fromIterable(filteredStops)
                .concatMap(plum -> buildStationFromPoi(city2, plum))
                .toSortedList(Comparator.comparingInt(station -> station.distance))
                .doFinally(() -> destroySearchers())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stations -> callback.onStationsLoaded(stations), error -> {
                    error.printStackTrace();
                    callback.onStationsLoaded(null);
                });
    }

    public void searchNearbyStops(LocationInfo locationInfo, @NonNull ResultCallback callback) {
        if (locationInfo != null && !locationInfo.isInValid()) {
            if (nearbySearch == null) {
                nearbySearch = PoiSearch.newInstance();
            }

            nearbySearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                @Override
                public void onGetPoiResult(PoiResult result) {
                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        callback.onStationsLoaded(null);
                        return;
                    }
                    fetchStations(BaiduBusSearcher.this, result.getAllPoi(), locationInfo.getCity(), callback);
                }

                @Override
                public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                }

                @Override
                public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                }

                @Override
                public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                }
            });

            nearbySearch.searchNearby(
                    new PoiNearbySearchOption()
                            .keyword(Strings.decode(new byte[]{}, new byte[]{}))
                            .location(new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude()))
                            .radius(1000)
                            .radiusLimit(true)
                            .scope(2));
            return;
        }

        callback.onStationsLoaded(null);
    }

    public void queryNearbyRealTimeBus(LocationInfo locationInfo, RealTimeBusDataListener busListener) {
        try {
            RealTimeBusManager.getInstance().registerRealTimeBusListener(busListener);
            RealTimeNearbyBusOption nearbyBusOption = new RealTimeNearbyBusOption();
            nearbyBusOption.setCityID(Integer.parseInt(locationInfo.getCityCode()));
            nearbyBusOption.setLatLng(new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude()));
            RealTimeBusManager.getInstance().realTimeNearbyBusSearch(nearbyBusOption);

        } catch (Exception e) {
            e.printStackTrace();
            if (busListener != null) {
                busListener.onGetRealTimeNearbyBusDataListener(new RealTimeNearbyBusResult());
            }
        }
    }

    public void destroyCitySearch() {
        if (citySearch != null) {
            citySearch.destroy();
            citySearch = null;
        }
    }

    public void searchBusLine2(String city, String lineUid, OnGetBusLineSearchResultListener listener) {
        if (busLineSearch == null) {
            busLineSearch = BusLineSearch.newInstance();
        }

        busLineSearch.setOnGetBusLineSearchResultListener(listener);
        busLineSearch.searchBusLine(new BusLineSearchOption().city(city).uid(lineUid));
    }

    public void destroyNearbyBus() {
        RealTimeBusManager.getInstance().destroyRealTimeNearbyBus();
    }

    public void searchCity(@NonNull String outerCity, @NonNull String lineUid, @NonNull ResultCallback callback) {
        searchPoiInCity(outerCity, lineUid, null, callback);
    }

    public void initSdk(Context context) {
        try {
            if (SDKInitializer.isInitialized()) {
                return;
            }

            Context applicationContext = context.getApplicationContext();
            SDKInitializer.setAgreePrivacy(applicationContext, true);
            SDKInitializer.initialize(applicationContext);
        } catch (BaiduMapSDKException error) {
            error.printStackTrace();
        }
    }

    public void destroyNearbySearch() {
        if (nearbySearch != null) {
            nearbySearch.destroy();
            nearbySearch = null;
        }
    }

    public void destroyBusLineSearch() {
        if (busLineSearch != null) {
            busLineSearch.destroy();
            busLineSearch = null;
        }
    }

    public void queryRealTimeBusLine(LocationInfo locationInfo, RealTimeBusDataListener busListener) {
        try {
            RealTimeBusManager.getInstance().registerRealTimeBusListener(busListener);
            RealTimeBusLineOption busLineOption =
                    new RealTimeBusLineOption()
                            .setCityID(Integer.parseInt(locationInfo.getCityCode()))
                            .setLatLng(new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude()))
                            .setUid(locationInfo.getUid());
            RealTimeBusManager.getInstance().realTimeBusLineSearch(busLineOption);

        } catch (Exception e) {
            e.printStackTrace();
            if (busListener != null) {
                busListener.onGetRealTimeBusLineDataListener(null);
            }
        }
    }

    public void destroyRealTimeBusLine2() {
        RealTimeBusManager.getInstance().destroyRealTimeBusLine();
    }

    public void searchPoiInCity(@NonNull String outerCity, @NonNull String lineUid, LatLng location, @NonNull ResultCallback callback) {
        if (citySearch == null) {
            citySearch = PoiSearch.newInstance();
        }

        citySearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    callback.onLinesLoaded(null);
                    return;
                }

                List<TransitLine> lines = new ArrayList<>();
                for (PoiInfo poiInfo : result.getAllPoi()) {
                    PoiDetailInfo poiDetailInfo = poiInfo.getPoiDetailInfo();
                    if (poiDetailInfo == null) continue;

                    if (TextUtils.isEmpty(poiDetailInfo.getTag())
                            || !poiDetailInfo.getTag().contains(Strings.decode(new byte[]{}, new byte[]{})))
                        continue;

                    lines.add(new TransitLine(poiInfo.uid, poiInfo.name));
                }

                callback.onLinesLoaded(lines);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }
        });

        PoiCitySearchOption citySearchOption = new PoiCitySearchOption()
                .city(outerCity)
                .keyword(lineUid)
                .scope(2);
        if (location != null) {
            citySearchOption.setCenter(location);
        }

        citySearch.searchInCity(citySearchOption);
    }
}
