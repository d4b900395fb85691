/*
 * Callback for ad status changes, carrying a numeric status and a message.
 */
package app.ads6;

import app.ads10.AdMarker;

public interface AdStatusListener extends AdMarker {
    void onStatusChanged(int status, String msg);
}
