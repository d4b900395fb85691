// Stand-in for the Baidu map SDK's camera change: a change applied to the map's current state.
package com.baidu.mapapi.map;

import java.util.function.UnaryOperator;

public class MapStatusUpdate {

    final UnaryOperator<MapStatus.Builder> change;

    MapStatusUpdate(UnaryOperator<MapStatus.Builder> change) {
        this.change = change;
    }
}
