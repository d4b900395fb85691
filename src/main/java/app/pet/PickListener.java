/*
 * Callback contract reporting a picked entry's position and string value.
 */
package app.pet;

import app.ads10.AdMarker;

public interface PickListener extends AdMarker {
    void onPicked(int position, String value);
}
