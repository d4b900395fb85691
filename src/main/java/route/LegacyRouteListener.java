/*
 * This deprecated interface adds nothing to OverlayListener beyond a type.
 */
package route;

import listeners.OverlayListener;

@Deprecated
public interface LegacyRouteListener extends OverlayListener {
}
