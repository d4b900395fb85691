/*
 * Starts the app's screens from one shared instance: each method builds an explicit Intent for a
 * target Activity, attaches its arguments as extras and starts it from the given Context or
 * Activity. Most extra keys come from FogDecoder.decode on each call, and the route and bus line
 * extras are keyed by the target class's simple name, so each receiving Activity must read them
 * with the same keys. Two methods start a screen for a result, and both use request code 200. The
 * *Default methods forward with a fixed route mode of 0 or a null city.
 */
package adconfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.obviza.transit.MassTransitDetailActivity;
import com.obviza.navi.NearbyPoiActivity;
import com.renrino.route.RoutePlanActivity;
import com.app.ui.RouteDetailActivity;
import com.zaltafen.oreqisoley.BusLineActivity;
import com.app.city.select.CitySelectActivity;
import com.module.search.AddressSearchActivity;
import com.app.map.search.PoiSearchActivity;

import app.text.FogDecoder;

public class Navigator {
    private static Navigator instance;
    private final String label = FogDecoder.decode(new byte[]{}, new byte[]{});

    // 私有构造器
    private Navigator() { }

    /**
     * The first null check skips the lock once the instance exists; the second check, under the
     * lock, stops a thread that waited on the lock from creating a second instance.
     */
    public static Navigator getInstance() {
        if (instance == null) {
            synchronized (Navigator.class) {
                if (instance == null) {
                    instance = new Navigator();
                }
            }
        }
        return instance;
    }

    /**
     * Takes an Activity but starts the same PoiSearchActivity, with no extras, as openSecondPage
     * and openThirdPage do.
     */
    public void openFirstPage(Activity activity) {
        Intent intent = new Intent(activity, PoiSearchActivity.class);
        activity.startActivity(intent);
    }

    public void openSecondPage(Context context) {
        Intent intent = new Intent(context, PoiSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Adds routeMode, startInfo and endInfo under three decoded keys; openListPage builds an
     * identical Intent, so RoutePlanActivity receives the same extras from either method.
     */
    public void openDetailPage(Context context, int routeMode, SuggestionResult.SuggestionInfo startInfo, SuggestionResult.SuggestionInfo endInfo) {
        Intent intent = new Intent(context, RoutePlanActivity.class);
        String keyRouteMode = FogDecoder.decode(new byte[]{}, new byte[]{});
        intent.putExtra(keyRouteMode, routeMode);
        String keyStartInfo = FogDecoder.decode(new byte[]{}, new byte[]{});
        intent.putExtra(keyStartInfo, startInfo);
        String keyEndInfo = FogDecoder.decode(new byte[]{}, new byte[]{});
        intent.putExtra(keyEndInfo, endInfo);
        context.startActivity(intent);
    }

    /**
     * Context has no startActivityForResult, so an Activity is required; the result arrives in
     * that Activity's onActivityResult with request code 200.
     */
    public void openPickerForResult(Activity activity, String cityName) {
        Intent intent = new Intent(activity, AddressSearchActivity.class);
        String keyArea = FogDecoder.decode(new byte[]{}, new byte[]{});
        intent.putExtra(keyArea, cityName);
        activity.startActivityForResult(intent, 200);
    }

    public void openThirdPage(Context context) {
        Intent intent = new Intent(context, PoiSearchActivity.class);
        context.startActivity(intent);
    }

    public void openDetailPageDefault(Context context, SuggestionResult.SuggestionInfo startInfo, SuggestionResult.SuggestionInfo endInfo) {
        openDetailPage(context, 0, startInfo, endInfo);
    }

    public void openRoutePage(Context context, MassTransitRouteLine route,
                              SuggestionResult.SuggestionInfo startInfo,
                              SuggestionResult.SuggestionInfo endInfo) {
        Intent intent = new Intent(context, MassTransitDetailActivity.class);
        // The route's key is MassTransitDetailActivity's simple class name, so renaming that class
        // changes the key, and the receiver reads it correctly only if it builds the key the same
        // way.
        intent.putExtra(MassTransitDetailActivity.class.getSimpleName(), route);

        String keyStartInfo = FogDecoder.decode(new byte[]{}, new byte[]{});
        intent.putExtra(keyStartInfo, startInfo);

        String keyEndInfo = FogDecoder.decode(new byte[]{}, new byte[]{});
        intent.putExtra(keyEndInfo, endInfo);
        context.startActivity(intent);
    }

    public void openListPage(Context context, int routeMode, SuggestionResult.SuggestionInfo startInfo, SuggestionResult.SuggestionInfo endInfo) {
        Intent intent = new Intent(context, RoutePlanActivity.class);
        String keyRouteMode = FogDecoder.decode(new byte[]{}, new byte[]{});
        intent.putExtra(keyRouteMode, routeMode);
        String keyStartInfo = FogDecoder.decode(new byte[]{}, new byte[]{});
        intent.putExtra(keyStartInfo, startInfo);
        String keyEndInfo = FogDecoder.decode(new byte[]{}, new byte[]{});
        intent.putExtra(keyEndInfo, endInfo);
        context.startActivity(intent);
    }

    public void openBusLinePage(Context context, String lineUid, String cityName) {
        Intent intent = new Intent(context, BusLineActivity.class);
        // Uses the same simple-name key pattern as the route extra in openRoutePage.
        intent.putExtra(BusLineActivity.class.getSimpleName(), lineUid);

        String keycity = FogDecoder.decode(new byte[]{}, new byte[]{});
        intent.putExtra(keycity, cityName);

        context.startActivity(intent);
    }

    public void openBusLinePageDefault(Context context, String lineUid) {
        // A null city is still put as an extra, so the receiver finds the key present with a null
        // value.
        openBusLinePage(context, lineUid, null);
    }

    /**
     * Unlike openRoutePage, this targets RouteDetailActivity and also adds the isDriving flag as a
     * boolean extra.
     */
    public void openRouteOptionsPage(Context context, boolean isDriving, MassTransitRouteLine route,
                                     SuggestionResult.SuggestionInfo startInfo,
                                     SuggestionResult.SuggestionInfo endInfo) {
        Intent intent = new Intent(context, RouteDetailActivity.class);
        intent.putExtra(RouteDetailActivity.class.getSimpleName(), route);
        String keyisdrving = FogDecoder.decode(new byte[]{}, new byte[]{});
        intent.putExtra(keyisdrving, isDriving);

        String keyStartInfo = FogDecoder.decode(new byte[]{}, new byte[]{});
        intent.putExtra(keyStartInfo, startInfo);

        String keyEndInfo = FogDecoder.decode(new byte[]{}, new byte[]{});
        intent.putExtra(keyEndInfo, endInfo);

        context.startActivity(intent);
    }

    /**
     * Forwards with route mode 0, the same way openDetailPageDefault forwards to openDetailPage.
     */
    public void openListPageDefault(Context context, SuggestionResult.SuggestionInfo startInfo, SuggestionResult.SuggestionInfo endInfo) {
        openListPage(context, 0, startInfo, endInfo);
    }

    public void openTextPage(Context context, String message) {
        Intent intent = new Intent(context, NearbyPoiActivity.class);

        String keymessage = FogDecoder.decode(new byte[]{}, new byte[]{});
        intent.putExtra(keymessage, message);
        context.startActivity(intent);
    }

    /**
     * Unlike openPickerForResult, this starts AddressSearchActivity without expecting a result,
     * and it sets the decoded flag extra to true every time, next to the keyword and uikey.
     */
    public void openEditPage(Activity activity, String keyword, int uikey) {
        Intent intent = new Intent(activity, AddressSearchActivity.class);
        String keyKeyword = FogDecoder.decode(new byte[]{}, new byte[]{});
        intent.putExtra(keyKeyword, keyword);
        String keyFlag = FogDecoder.decode(new byte[]{}, new byte[]{});
        intent.putExtra(keyFlag, true);
        String uikeyname = FogDecoder.decode(new byte[]{}, new byte[]{});
        intent.putExtra(uikeyname, uikey);
        activity.startActivity(intent);
    }

 /**
  * Uses the same request code 200 as openPickerForResult, so onActivityResult cannot tell the two
  * apart by request code alone and must rely on the returned data.
  */
 public void openPageForResult(Activity context) {
     Intent intent = new Intent(context, CitySelectActivity.class);
     int cityRequestCode = 200;
     context.startActivityForResult(intent, cityRequestCode);
 }
}
