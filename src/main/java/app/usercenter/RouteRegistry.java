/*
 * Implementations put their string keys and their RouteTarget classes into the map they are given.
 */
package app.usercenter;

import com.core.route.target.RouteTarget;

import java.util.Map;

public interface RouteRegistry {
    void register(Map<String, Class<? extends RouteTarget>> map);
}
