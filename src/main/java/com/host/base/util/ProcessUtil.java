package com.host.base.util;

import android.content.Context;

import java.io.File;

public class ProcessUtil {

    // The process list of ActivityManager is only needed where /proc of this process can't be read
    public static boolean useActivityManager(Context context) {
        return !new File("/proc/self/cmdline").canRead();
    }
}
