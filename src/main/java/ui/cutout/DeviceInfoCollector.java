/*
 * Pulls ad display data out of an ad view by reflection and returns it as a map filled by seven
 * puts. It reads an extra-info object from a field of the view and invokes a member on it to get a
 * JSON object. From that object it picks title, description, logo, icon and material fields out of
 * nested objects and the first element of an array. Every put happens even when a lookup failed. A
 * value is null when an enclosing object is missing, and "" when the object exists but optString
 * finds no such key.
 */
package ui.cutout;

import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.reflect.AdSdkAccessor;

import app.ads.ViewInfoProvider;

import app.text.FogDecoder;

public class DeviceInfoCollector implements ViewInfoProvider {
    @Override
    public Map<String, Object> collectViewInfo(View adView) {
        Map<String, Object> info = new HashMap<>();

        String adT = null, adD = null, logo = null, icon = null, materialInfo = null, materialData = null;
        // The default type. The put below replaces it with 2 when the icon string is non-empty.
        int adType = 1;
        Object nativeExtraInfo = AdSdkAccessor.getViewField(adView, FogDecoder.decode(new byte[]{}, new byte[]{}));

        // The cast expects the invoked member to return a JSONObject or null; any other type
        // throws ClassCastException.
        JSONObject jo = (JSONObject) AdSdkAccessor.invokeField(nativeExtraInfo, FogDecoder.decode(new byte[]{}, new byte[]{}), null, null);
        if (jo != null) {
            JSONObject adItem = jo.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}));
            if (adItem != null) {
                adT = adItem.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                // optString gives "" for a missing key, so an empty title falls back to a second
                // key.
                if (TextUtils.isEmpty(adT)) {
                    adT = adItem.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
                adD = adItem.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                logo = adItem.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));

                // Read from the outer object jo and not from adItem, but this line is only reached
                // when adItem is present.
                JSONObject ext = jo.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}));
                if (ext != null) icon = ext.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));

                JSONObject materialDisplay = jo.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}));
                if (materialDisplay != null) {
                    JSONArray arr = materialDisplay.optJSONArray(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    // Only the first element of the array is examined.
                    if (arr != null && arr.length() > 0) {
                        JSONObject item = arr.optJSONObject(0);
                        if (item != null) {
                            int materialType = item.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
                            // Type 1 fills both material fields and type 2 fills only the data
                            // field. Any other value leaves both null, including the 0 that optInt
                            // returns for a missing key.
                            if (1 == materialType) {
                                materialInfo = item.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                                materialData = item.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                            } else if (2 == materialType) {
                                materialData = item.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                }
            }
        }

        info.put(FogDecoder.decode(new byte[]{}, new byte[]{}), materialInfo);
        info.put(FogDecoder.decode(new byte[]{}, new byte[]{}), materialData);
        info.put(FogDecoder.decode(new byte[]{}, new byte[]{}), adT);
        info.put(FogDecoder.decode(new byte[]{}, new byte[]{}), adD);
        // For example, an icon of "x" stores 2, while a null or "" icon stores adType, which is 1.
        info.put(FogDecoder.decode(new byte[]{}, new byte[]{}), !TextUtils.isEmpty(icon) ? 2 : adType);
        info.put(FogDecoder.decode(new byte[]{}, new byte[]{}), logo);
        info.put(FogDecoder.decode(new byte[]{}, new byte[]{}), icon);

        return info;
    }
}
