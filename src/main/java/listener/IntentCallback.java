/*
 * Receives an Intent through its single method handleIntent.
 */
package listener;

import android.content.Intent;

public interface IntentCallback {
    void handleIntent(Intent intent);
}
