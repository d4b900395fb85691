/*
 * Runs a named method on a target object by reflection, using a command map that holds the method
 * name and a list of arguments. Parameter types are inferred from the runtime classes of the
 * arguments. The method is looked up on the target class and its superclasses, and it must carry
 * @JavascriptInterface. Its return value goes back to the optional callback as a map, and the
 * boolean result reports whether the call was made.
 */
package app.bridge2;

import android.webkit.JavascriptInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback.JsCallback;

import app.text.Strings.FogDecoder;

import json.JsonUtils;

public class JsBridgeInvoker {

    private static final String LOG_PREFIX = FogDecoder.decode(new byte[]{}, new byte[]{});

    // Looks the method up on the class and then on its superclasses.
    private static Method findMethod(Class<?> clazz, String name, Class<?>[] paramTypes) {
        // getDeclaredMethod needs an exact parameter-type match, so each missing class falls
        // through to its superclass until the chain runs out.
        while (clazz != null) {
            try {
                return clazz.getDeclaredMethod(name, paramTypes);
            } catch (NoSuchMethodException e) {
                clazz = clazz.getSuperclass();
            }
        }

        return null;
    }

    /**
     * Returns true only after a successful invoke. A null target, a missing or empty name, a
     * missing annotation or any thrown exception all return false.
     */
    public static boolean callJsMethod(Object target, Map<String, Object> commandMap, JsCallback callback) {
        String tag = FogDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson(commandMap);
        if (target == null) {
            FogDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        } else {
            Object usr = commandMap.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
            String fname = usr != null ? usr.toString() : null;
            if (fname != null && !fname.isEmpty()) {
                Object ff = commandMap.get(FogDecoder.decode(new byte[]{}, new byte[]{}));
                // Starts as an empty list, so an argument entry that is absent or not a List turns
                // into a zero-argument call.
                List<Object> fq = new ArrayList();

                try {
                    if (ff instanceof List) {
                        fq = (List)ff;
                    }
                } catch (Exception e) {
                }

                int paramCount = fq.size();
                Class[] pClz = new Class[paramCount];

                // Arguments map to boxed types: true, 3, "x" become Boolean, Integer, String, so
                // they match only a method declared with those wrapper types, not with boolean or
                // int. Any other argument type leaves its slot null.
                for(int l = 0; l < fq.size(); ++l) {
                    Object p = fq.get(l);
                    if (p instanceof Boolean) {
                        pClz[l] = Boolean.class;
                    } else if (p instanceof Integer) {
                        pClz[l] = Integer.class;
                    } else if (p instanceof String) {
                        pClz[l] = String.class;
                    } else if (p instanceof Double) {
                        pClz[l] = Double.class;
                    }
                }

                try {
                    // findMethod returns null when nothing matches, and the getAnnotation call
                    // then throws. That exception is caught below and gives false.
                    Method lc = findMethod(target.getClass(), fname, pClz);
                    // Only methods exposed to JavaScript may be invoked.
                    JavascriptInterface useword = (JavascriptInterface)lc.getAnnotation(JavascriptInterface.class);
                    if (useword == null) {
                        FogDecoder.decode(new byte[]{}, new byte[]{});
                        return false;
                    }

                    Object[] orr = new Object[paramCount];

                    for(int bd = 0; bd < paramCount; ++bd) {
                        orr[bd] = fq.get(bd);
                    }

                    // No setAccessible call is made, so a non-public method found this way fails
                    // with an exception and returns false.
                    Object res = lc.invoke(target, orr);
                    if (callback != null) {
                        // For a void method, invoke returns null, so the result entry holds null.
                        Map<String, Object> back = new HashMap<>();
                        back.put(FogDecoder.decode(new byte[]{}, new byte[]{}), fname);
                        back.put(FogDecoder.decode(new byte[]{}, new byte[]{}), res);
                        callback.call(back);
                    }

                    return true;
                } catch (Exception e) {
                    String en = FogDecoder.decode(new byte[]{}, new byte[]{}) + target.getClass().getName() + FogDecoder.decode(new byte[]{}, new byte[]{}) + e;
                    return false;
                }
            } else {
                FogDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
        }
    }
}
