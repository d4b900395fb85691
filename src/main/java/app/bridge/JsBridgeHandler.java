package app.bridge;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class JsBridgeHandler {
    /** A file name unique to the moment: the prefix and the time to the millisecond. */
    public static String createFileName(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
