// Stand-in for PictureSelector's thread helper (no registry serves the library): runs a task on the main thread.
// Called members only.
package com.luck.picture.lib.thread;

import android.os.Handler;
import android.os.Looper;

public class PictureThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void 㤪(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
