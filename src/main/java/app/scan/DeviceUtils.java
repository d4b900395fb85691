package app.scan;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Has the system media scanner look at a file again, so a deleted or written file's media entry follows it.
 */
public class DeviceUtils {

    public DeviceUtils(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
