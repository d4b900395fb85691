/*
 * Resolves Android resource ids by name through Resources.getIdentifier, picks an app icon through
 * a chain of fallbacks, copies asset files or folders to disk, reads asset text, and reads static
 * int or int[] fields by reflection. Every named id lookup goes through getIdentifier, which turns
 * a null context or any exception into 0, so callers test for 0 instead of catching. getAppIconId
 * and loadBitmapCached share the same four-step icon chain, and loadBitmapCached then decodes the
 * chosen id into a Bitmap. readAssetText takes its context from ContextHolder rather than from a
 * parameter.
 */
package app.util3;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.common.util.context.ContextHolder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;

import codec.StringDecoder;

public class ResourceUtils {

    /**
     * Returns 0 when context is null or the lookup throws; getIdentifier itself also gives 0 for
     * an unknown name, so 0 is the single "not found" value.
     */
    private static int getIdentifier(Context context, String resourceName, String type) {
        int id = 0;
        try {
            if (context != null) {
                id = context.getResources().getIdentifier(resourceName, type, context.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    // Each of the following id lookups resolves the name under its own fixed resource type.
    public static int findResourceId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public static int lookupResourceId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public static int resolveResourceId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Tries iconName under getIconId's type, then under getSecondaryIconId's type, then a fixed
     * default name under getIconId's type, and finally the application's manifest icon, each step
     * running only while the id is still 0. Example: with an empty iconName the first two steps
     * are skipped and the default name is tried first. An exception returns whatever id was
     * reached, usually 0.
     */
    public static int getAppIconId(Context context, String iconName) {
        int iconId = 0;
        try {
            if (!TextUtils.isEmpty(iconName)) {
                iconId = getIconId(context, iconName);
                if (iconId == 0) {
                    iconId = getSecondaryIconId(context, iconName);
                }
            }
            if (iconId == 0) {
                iconId = getIconId(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (iconId == 0) {
                iconId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iconId;
    }


    public static int queryResourceId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public static int getSecondaryIconId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Unlike the other lookups, this one passes the literal type "mipmap".
     */
    public static int getMipmapId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, "mipmap");
    }

    public static int getIconId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Copies one asset file, or recursively a whole asset folder, to targetPath; an empty
     * assetPath returns false at once.
     */
    public static boolean copyAssets(Context context, String assetPath, String targetPath) {
        if (TextUtils.isEmpty(assetPath)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        } else {
            try {
                String[] fileList = context.getAssets().list(assetPath);
                // AssetManager.list gives no entries for a plain file, so a null or empty listing
                // is handled as a single file to copy.
                boolean isFile = fileList == null || fileList.length <= 0;
                if (isFile) {
                    File targetFile = new File(targetPath);
                    // An existing target is kept and counted as success, so repeated calls never
                    // overwrite earlier copies.
                    if (targetFile.exists()) return true;

                    File parentDir = targetFile.getParentFile();
                    // Parent directories must exist or be created before the stream opens; if
                    // creation fails the copy stops with false.
                    if (!parentDir.exists() && !parentDir.mkdirs()) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        return false;
                    }

                    InputStream inputStream = new BufferedInputStream(context.getAssets().open(assetPath));
                    OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(new File(targetPath)));
                    // Copies in 1 KB chunks; flush before close pushes the last buffered bytes
                    // into the file.
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, length);
                    }
                    outputStream.flush();
                    inputStream.close();
                    outputStream.close();
                    return true;
                } else {
                    // 递归复制子目录
                    for (String file : fileList) {
                        // Appends the entry name to both the source and target paths; the
                        // recursive results are ignored, so the folder case returns true whatever
                        // each child returned.
                        copyAssets(context, assetPath + File.separator + file, targetPath + File.separator + file);
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }
    }

    /**
     * Compares each listed name exactly with fileName; an IOException gives false.
     */
    public static boolean assetExists(Context context, String assetPath, String fileName) {
        try {
            String[] files = context.getAssets().list(assetPath);
            for (String file : files) {
                if (file.equals(fileName)) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Calls loadBitmapCached with caching off, so only the icon-id chain is used.
     */
    public static Bitmap loadBitmap(Context context, String iconName) {
        return loadBitmapCached(context, false, null, null, iconName);
    }

    /**
     * Lines are joined with no separator because readLine strips line endings, so an asset holding
     * "a\nb" returns "ab"; any failure returns an empty string.
     */
    public static String readAssetText(String assetPath) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = ContextHolder.context.getAssets();
        try (InputStream inputStream = assetManager.open(assetPath);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }


    public static int fetchResourceId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public static int obtainResourceId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * With useCache set, first tries the file named cacheDir followed by packageName.hashCode() in
     * decimal, so cacheDir "/c/" and a hash of 42 give "/c/42", which means cacheDir must carry
     * its own trailing separator. On a miss, or with caching off, it runs the same chain as
     * getAppIconId and decodes the id found. Returns null when nothing decodes or an exception
     * occurs.
     */
    public static Bitmap loadBitmapCached(Context context, boolean useCache, String cacheDir, String packageName, String iconName) {
        Bitmap bitmap = null;
        try {
            if (useCache) {
                bitmap = BitmapFactory.decodeFile(cacheDir + packageName.hashCode());
            }
            if (bitmap == null) {
                int iconId = 0;
                if (!TextUtils.isEmpty(iconName)) {
                    iconId = getIconId(context, iconName);
                    if (iconId == 0) {
                        iconId = getSecondaryIconId(context, iconName);
                    }
                }
                if (iconId == 0) {
                    iconId = getIconId(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (iconId == 0) {
                    iconId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
                }
                if (iconId != 0) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), iconId);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    public static int locateResourceId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public static int searchResourceId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Loads the class named by the package name plus a suffix from StringDecoder and reads the
     * named field with get(null), which works only for static fields. Any Throwable, such as a
     * missing class or field or a wrong type, gives null, as does a null context.
     */
    public static final int[] getIntArrayField(Context context, String name) {
        if (context == null) {
            return null;
        }
        int[] result = null;
        try {
            String classSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            Class<?> targetClass = Class.forName(context.getPackageName() + classSuffix);
            Field field = targetClass.getDeclaredField(name);
            int[] value = (int[]) field.get(null);
            result = value;
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * Follows the same reflection path for a static int field; failures and a null context give 0,
     * which callers cannot tell apart from a stored 0.
     */
    public static final int getIntField(Context context, String name) {
        if (context == null) {
            return 0;
        }
        int result = 0;
        try {
            String classSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            Class<?> targetClass = Class.forName(context.getPackageName() + classSuffix);
            Field field = targetClass.getDeclaredField(name);
            int value = (int) field.get(null);
            result = value;
        } catch (Throwable ignored) {
        }
        return result;
    }


}
