package app.permission;

import java.io.File;

/**
 * Folders that saved files go into.
 */
public class FileReplacer {

    // Makes the folder and its parents when missing; true when it stands afterwards.
    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
