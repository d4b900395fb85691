/*
 * Callback that hands a single UpdateInfo to its implementer.
 */
package app.util3;

import com.app.settings.bean.UpdateInfo;

public interface ResultListener {

    void onResult(UpdateInfo updateInfo);

}
