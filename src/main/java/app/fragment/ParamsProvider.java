/*
 * Builds a map of parameters from the given activity.
 */
package app.fragment;

import android.app.Activity;

import java.util.Map;

public interface ParamsProvider {
    Map<String, Object> getParams(Activity activity);
}
