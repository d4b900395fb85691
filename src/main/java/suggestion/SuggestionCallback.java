package suggestion;

import com.app.entity.LocationInfo;

import java.util.List;

/**
 * The places a suggestion search found (route.nav.RouteNavigator.searchSuggestions).
 */
public interface SuggestionCallback {
    void onResult(List<LocationInfo> places);
}
