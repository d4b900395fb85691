/*
 * Resolves resource ids by name and type through Resources.getIdentifier, reads static fields by
 * reflection from a class named after the package plus a decoded suffix, and finds an icon id or
 * bitmap through a chain of fallbacks. Each typed getter passes its own decoded type name to the
 * shared getIdentifier. Lookups report failure as 0 or null instead of throwing.
 */
package app.util5;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.lang.reflect.Field;

import app.text.Strings.FogDecoder;

public class ResourceUtils {

    /**
     * Returns 0 for a null context, for an unknown name (getIdentifier itself returns 0) and for
     * any exception, which is only printed, so callers cannot tell these cases apart.
     */
    private static int getIdentifier(Context context, String name, String defType) {
        if (context != null) {
            try {
                return context.getResources().getIdentifier(name, defType, context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Any Throwable, whether a missing class, a missing field or a value that is not an int array,
     * is swallowed and yields null.
     */
    public static final int[] getStyleableArray(Context context, String name) {
        if (context == null) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(context.getPackageName() + FogDecoder.decode(new byte[]{}, new byte[]{}));
            Field resId = clazz.getDeclaredField(name);
            return (int[]) resId.get(null);
        } catch (Throwable ignored) {
        }

        return null;
    }

    /**
     * Same reflective lookup, unboxed to int; failure returns 0, which looks the same as a field
     * whose value really is 0.
     */
    public static final int getStaticInt(Context context, String name) {
        if (context == null) {
            return 0;
        }
        try {
            Class<?> clazz = Class.forName(context.getPackageName() + FogDecoder.decode(new byte[]{}, new byte[]{}));
            Field resId = clazz.getDeclaredField(name);
            return (int) resId.get(null);
        } catch (Throwable ignored) {
        }
        return 0;
    }

    /**
     * Passes isFile false, so the file step is skipped and only the resource fallbacks run.
     */
    public static Bitmap loadIcon(Context context, String icon) {
        return decodeBitmapOrIcon(context, false, null, null, icon);
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, FogDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, FogDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * 解析文件或者appIcon获取图标bitmap
     *
     * @param icon 如果icon不为空，先按该名称查找资源，找不到再用默认图标
     * @return bitmap 或者 null
     */
    public static Bitmap decodeBitmapOrIcon(Context context, boolean isFile, String fileDir, String downloadUrl, String icon) {
        Bitmap bitmap = null;
        try {
            // The file path is fileDir joined with downloadUrl.hashCode(), so downloadUrl must be
            // non-null when isFile is true; otherwise the NullPointerException is caught and null
            // comes back without trying any fallback.
            if (isFile) {
                bitmap = BitmapFactory.decodeFile(fileDir + downloadUrl.hashCode());
            }
            if (bitmap == null) {
                int id = 0;
                // The given name is tried first through getLayoutId and then through getDimenId,
                // whatever those method names suggest.
                if (!TextUtils.isEmpty(icon)) {
                    id = getLayoutId(context, icon);
                    if (id == 0) {
                        id = getDimenId(context, icon);
                    }
                }
                // Next comes getLayoutId with a fixed decoded name, and last the application's own
                // icon from PackageInfo; a NameNotFoundException there is caught.
                if (id == 0) {
                    id = getLayoutId(context, FogDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                if (id == 0) {
                    // A null context reaches this line with id 0 and throws, which the catch turns
                    // into a null result.
                    id = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
                }
                if (id != 0) {
                    // decodeResource returns null for a resource it cannot decode as an image, so
                    // a non-zero id still does not guarantee a bitmap.
                    bitmap = BitmapFactory.decodeResource(context.getResources(), id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, FogDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    public static int getIdId(Context context, String name) {
        return getIdentifier(context, name, FogDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * Follows the same fallback order as decodeBitmapOrIcon but returns the id without decoding
     * it; the steps that can throw all run while id is still 0, so a failure returns 0.
     */
    public static int getAppIconId(Context context, String icon) {
        int id = 0;
        try {
            if (!TextUtils.isEmpty(icon)) {
                id = getLayoutId(context, icon);
                if (id == 0) {
                    id = getDimenId(context, icon);
                }
            }
            if (id == 0) {
                id = getLayoutId(context, FogDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            if (id == 0) {
                id = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }


    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, FogDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    public static int getColorId(Context context, String name) {
        return getIdentifier(context, name, FogDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * getDimenId is also the second step of both icon lookups, so its type string affects those
     * results too.
     */
    public static int getDimenId(Context context, String name) {
        return getIdentifier(context, name, FogDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    public static int getAnimId(Context context, String name) {
        return getIdentifier(context, name, FogDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    public static int getMenuId(Context context, String name) {
        return getIdentifier(context, name, FogDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    public static int getRawId(Context context, String name) {
        return getIdentifier(context, name, FogDecoder.decode(new byte[]{},
                new byte[]{}));
    }

}
