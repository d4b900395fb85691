package callback;

import com.app.entity2.TransitLine;
import com.ralnoren.izudiwu.BusStation;

import java.util.List;

/**
 * The answers of the bus searches (app.text2.BaiduBusSearcher): the stops near a place with their lines, or the
 * lines found by name; a caller takes the one it asked for.
 */
public interface ResultCallback {
    default void onStationsLoaded(List<BusStation> stations) {
    }

    default void onLinesLoaded(List<TransitLine> lines) {
    }
}
