package routeplan;

/**
 * The end of a walk or ride route plan (route.nav.RouteNavigator): planned, or why not.
 */
public interface RoutePlanCallback {
    void onRoutePlanSuccess();

    void onError(String message);
}
