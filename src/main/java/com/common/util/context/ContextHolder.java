/*
 * Static Context slot, filled by the application's start-up prepare step.
 */
package com.common.util.context;

import android.content.Context;

public class ContextHolder {

    public static Context context;
}
