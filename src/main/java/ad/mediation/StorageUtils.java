/*
 * Static helpers that tell whether external storage is mounted and how many bytes are free on the
 * data partition and in the app's external Downloads directory.
 */
package ad.mediation;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import codec.StringDecoder;

public class StorageUtils {

    public static boolean isExternalStorageMounted() {
        String sdStatus = Environment.getExternalStorageState();
        // The state is compared with a decoded constant; only an exact match counts as mounted.
        return sdStatus.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static long getInternalAvailableBytes(){
        File internalFile = Environment.getDataDirectory();
        StatFs statFs = new StatFs(internalFile.getPath());
        long blockSize = statFs.getBlockSize();
        long getAvailableBlocks = statFs.getAvailableBlocks();
        // Free space is available blocks times block size, both long; 1000 blocks of 4096 bytes
        // give 4,096,000.
        return getAvailableBlocks * blockSize;
    }

    public static long getExternalAvailableBytes(Context context){
        if (isExternalStorageMounted()){
            File externalFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            StatFs statFs = new StatFs(externalFile.getPath());
            long blockSize = statFs.getBlockSize();
            long getAvailableBlocks = statFs.getAvailableBlocks();
            return getAvailableBlocks * blockSize;
        }
        // -1 marks the unmounted case, so callers can tell it apart from a real count of zero.
        return -1;
    }
}
