/*
 * Copies bundled asset files or whole asset directory trees to the file system, and reads asset
 * text files into one string. copyAssets recurses: when AssetManager.list returns names for a
 * path, it treats the path as a directory and copies each child to the matching path under
 * savePath. When a path has no children, it streams the path byte for byte into a file.
 * readAssetText reads through the asset manager of MainApplication.instance rather than a passed
 * Context.
 */
package app.util6;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.client.app.MainApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import app.text.FogDecoder;

public class AssetUtils {

    public static boolean copyAssets(Context context, String assetsPath, String savePath) {
        if (TextUtils.isEmpty(assetsPath)) {
            FogDecoder.decode(new byte[]{}, new byte[]{});
            FogDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        } else {
            try {
                String[] fileNames = context.getAssets().list(assetsPath);
                // An empty directory also lists no names, so it takes the file branch; opening it
                // then fails and the catch returns false.
                if (fileNames != null && fileNames.length > 0) { // 如果是目录
                    for (String fileName : fileNames) {
                        // Child results are ignored, so this branch returns true even when some
                        // child copy failed.
                        copyAssets(context, assetsPath + File.separator + fileName, savePath + File.separator + fileName);
                    }
                    return true;
                } else { // 如果是文件
                    File file = new File(savePath);
                    // An existing target is never overwritten, so a changed asset leaves its older
                    // copy on disk.
                    if (file.exists()) {
                        return true;
                    }
                    // 中间父目录可能尚未创建
                    File parent = file.getParentFile();
                    if (!parent.exists()) {
                        if (!parent.mkdirs()) {
                            FogDecoder.decode(new byte[]{}, new byte[]{});
                            FogDecoder.decode(new byte[]{}, new byte[]{});
                            return false;
                        }
                    }
                    file = new File(savePath);
                    InputStream is = new BufferedInputStream(context.getAssets().open(assetsPath));
                    OutputStream os = new BufferedOutputStream(new FileOutputStream(file));
                    // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the
                    // stream.
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = is.read(buffer)) != -1) {
                        os.write(buffer, 0, length);
                    }
                    os.flush();
                    is.close();
                    os.close();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public static String readAssetText(String path) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = MainApplication.instance.getAssets();
        try {
            try (InputStream inputStream = assetManager.open(path)) {
                try (InputStreamReader inputStreamReader = new InputStreamReader(inputStream)) {
                    try (BufferedReader reader = new BufferedReader(inputStreamReader)) {
                        String line;
                        // readLine drops line endings and none are added back, so an asset holding
                        // "a\nb" yields "ab"; any failure gives an empty string instead.
                        while ((line = reader.readLine()) != null) {
                            stringBuilder.append(line);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return stringBuilder.toString();
    }
}
