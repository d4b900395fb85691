/*
 * Callback contract that receives a request id and the result Intent produced for it.
 */
package app.ui2;

import android.content.Intent;

public interface ActivityResultListener {
    /**
     * 处理回调
     */
    void handleResult(int requestId, Intent result);
}
