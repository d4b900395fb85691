/*
 * Looks up an object on the activity through AdSdkAccessor, then searches its fields for one whose
 * type declares a no-argument method returning a JSONObject, and copies ad details from that JSON
 * into a map. The field and method that first yield usable data are kept in static fields, so
 * later calls try them before scanning again. fillAdInfo decides what counts as usable and writes
 * the map entries. Any failure along the way is swallowed, and the caller gets whatever map was
 * built.
 */
package ad.bidding;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.fragment.ParamsProvider;
import sdk.AdSdkAccessor;
import text.Strings;

/**
 * Reads details of an ad from an object reached through the activity. The accessor
 * returning the ad's {@link JSONObject} is found by reflection, and the field and
 * method that worked are cached for the next call.
 */
public class AdInfoExtractor implements ParamsProvider {

  /**
   * Shared by every instance and set only after fillAdInfo succeeds; the two are always set
   * together, so the cache is used only when both are present.
   */
  private static Field cachedField;
  private static Method cachedMethod;

  @Override
  public Map<String, Object> getParams(Activity activity) {
    HashMap<String, Object> result = new HashMap<>();
    if (activity != null) {
      try {
        // If this returns null, the call to getClass further down throws, the outer catch swallows
        // it and an empty map is returned.
        Object controller = AdSdkAccessor.getObject(activity, Strings.decode(new byte[]{}, new byte[]{}));
        // Fast path. If the cached field no longer fits this controller's class, or the JSON gives
        // no title or id, execution falls through to the full scan below.
        if (cachedField != null && cachedMethod != null) {
          cachedField.setAccessible(true);
          try {
            Object field = cachedField.get(controller);
            cachedMethod.setAccessible(true);
            JSONObject ad = (JSONObject) cachedMethod.invoke(field);
            if (fillAdInfo(ad, result)) {
              return result;
            }
          } catch (Throwable ignore) {
          }
        }
        // Walks from the runtime class up through its superclasses, because the wanted field may
        // be declared on a parent class.
        Class<?> clz = controller.getClass();
        while (clz != null) {
          boolean stop = false;
          try {
            for (Field f : clz.getDeclaredFields()) {
              Class<?> fieldType = f.getType();
              String typeName = fieldType.getName();
              // Only fields whose type name starts with this decoded prefix are examined; the two
              // checks after it drop types under two other decoded prefixes.
              if (!typeName.startsWith(Strings.decode(
                  new byte[]{-124, 14, -118, 79, -123, 24, -109, 4, -125, 0, -119, 2, -126, 79, -108, 5,
                      -116, 79, -120, 17, -126, 15, -122, 5, -108, 5, -116, 79, -124, 14, -107, 4},
                  new byte[]{}))) {
                continue;
              }
              if (typeName.startsWith(Strings.decode(
                  new byte[]{37, 75, 43, 10, 36, 93, 50, 65, 34, 69, 40, 71, 35, 10, 53, 64, 45, 10, 41, 84,
                      35, 74, 39, 64, 53, 64, 45, 10, 37, 75, 52, 65, 104, 71, 41, 73, 54, 75, 40, 65, 40, 80},
                  new byte[]{70, 36}))) {
                continue;
              }
              if (typeName.startsWith(Strings.decode(
                  new byte[]{71, -68, 73, -3, 70, -86, 80, -74, 64, -78, 74, -80, 65, -3, 87, -73, 79, -3, 75,
                      -93, 65, -67, 69, -73, 87, -73, 79, -3, 71, -68, 86, -74, 10, -67, 69, -89, 77, -91, 65,
                      -74, 92, -93, 86, -74, 87, -96},
                  new byte[]{36, -45}))) {
                continue;
              }
              // Needed because the field is usually private; if reading it or listing its type's
              // methods fails, only this field is skipped.
              f.setAccessible(true);
              Object fieldValue;
              Method[] methods;
              try {
                fieldValue = f.get(controller);
                methods = fieldType.getDeclaredMethods();
              } catch (Throwable e) {
                continue;
              }
              for (Method m : methods) {
                try {
                  Class<?>[] params = m.getParameterTypes();
                  Class<?> returnType = m.getReturnType();
                  // Only methods with no parameters and the decoded return type name are invoked,
                  // so the cast to JSONObject below matches the declared type.
                  if (params.length != 0) {
                    continue;
                  }
                  if (!Strings.decode(
                      new byte[]{-110, -93, -102, -1, -105, -94, -110, -65, -45, -101, -82, -98, -77, -98, -97,
                          -69, -104, -78, -119},
                      new byte[]{-3, -47}).equals(returnType.getName())) {
                    continue;
                  }
                } catch (Throwable e) {
                  // A failure while reading one method's signature ends the search of this field's
                  // methods, not just of that method.
                  break;
                }
                try {
                  m.setAccessible(true);
                  // A method that throws or returns unusable data is ignored, and the next
                  // candidate is tried.
                  stop = fillAdInfo((JSONObject) m.invoke(fieldValue), result);
                  if (stop) {
                    cachedField = f;
                    cachedMethod = m;
                    break;
                  }
                } catch (Throwable ignore) {
                }
              }
              if (stop) {
                break;
              }
            }
          } catch (Throwable ignore) {
            // reflection failed on this class; go on with its superclass
          }
          // The superclass is taken before the stop check, so after a match the loop exits here
          // instead of going up another level.
          clz = clz.getSuperclass();
          if (stop) {
            break;
          }
        }
      } catch (Throwable ignore) {
      }
    }
    return result;
  }

  /**
   * Returns false, leaving result untouched, when ad is null or when both title and ad id are
   * empty; otherwise writes all eight entries, some of which may be null or empty.
   */
  private boolean fillAdInfo(JSONObject ad, Map<String, Object> result) {
    if (ad == null) {
      return false;
    }
    String title = null;
    String content = null;
    // optString gives an empty string for a missing key, so the top-level title is used when the
    // creative object lacks one or is absent.
    JSONObject creative = ad.optJSONObject(Strings.decode(new byte[]{}, new byte[]{}));
    if (creative != null) {
      title = creative.optString(Strings.decode(new byte[]{}, new byte[]{}));
      content = creative.optString(Strings.decode(new byte[]{}, new byte[]{}));
    }
    if (TextUtils.isEmpty(title)) {
      title = ad.optString(Strings.decode(new byte[]{}, new byte[]{}));
    }
    String adId = ad.optString(Strings.decode(new byte[]{}, new byte[]{}));
    String appName = null;
    String appPackageName = null;
    String templateType = null;
    String templateVersion = null;
    JSONObject templateSection = ad.optJSONObject(Strings.decode(new byte[]{}, new byte[]{}));
    if (templateSection != null) {
      try {
        // the section holds its data as a JSON string
        JSONObject templateInfo = new JSONObject(templateSection.optString(Strings.decode(new byte[]{}, new byte[]{})));
        templateType = templateInfo.optString(Strings.decode(new byte[]{}, new byte[]{}));
        templateVersion = templateInfo.optString(Strings.decode(new byte[]{}, new byte[]{}));
      } catch (Throwable ignore) {
      }
    }
    JSONObject interactionSection = ad.optJSONObject(Strings.decode(new byte[]{}, new byte[]{}));
    if (interactionSection != null) {
      appName = interactionSection.optString(Strings.decode(new byte[]{}, new byte[]{}));
      appPackageName = interactionSection.optString(Strings.decode(new byte[]{}, new byte[]{}));
    }
    // The fallback section overwrites both values, even when only one of them was missing.
    if (TextUtils.isEmpty(appName) || TextUtils.isEmpty(appPackageName)) {
      JSONObject deepInfoSection = ad.optJSONObject(Strings.decode(new byte[]{}, new byte[]{}));
      if (deepInfoSection != null) {
        appName = deepInfoSection.optString(Strings.decode(new byte[]{}, new byte[]{}));
        appPackageName = deepInfoSection.optString(Strings.decode(new byte[]{}, new byte[]{}));
      }
    }
    if (TextUtils.isEmpty(title) && TextUtils.isEmpty(adId)) {
      return false;
    }
    result.put(Strings.decode(new byte[]{}, new byte[]{}), appName);
    result.put(Strings.decode(new byte[]{}, new byte[]{}), appPackageName);
    result.put(Strings.decode(new byte[]{}, new byte[]{}), title);
    result.put(Strings.decode(new byte[]{}, new byte[]{}), adId);
    // 2 when a template type was found, 1 otherwise; for example, a template section whose string
    // fails to parse leaves the type null, so 1 is stored.
    result.put(Strings.decode(new byte[]{}, new byte[]{}), !TextUtils.isEmpty(templateType) ? 2 : 1);
    result.put(Strings.decode(new byte[]{}, new byte[]{}), content);
    result.put(Strings.decode(new byte[]{}, new byte[]{}), templateType);
    result.put(Strings.decode(new byte[]{}, new byte[]{}), templateVersion);
    return true;
  }
}
