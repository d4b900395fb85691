/*
 * Aliases of two R ids, a layout and a view id, usable without importing the app's R class.
 */
package com.lib.res;

import you.yylxtour.xing.R;

/**
 * Resources of the splash-ad cover.
 */
public final class AdRes {

    public static final class layout {
        public static final int activity_qfq_splash_cover = R.layout.activity_qfq_splash_cover;
    }

    public static final class id {
        public static final int splash_container = R.id.splash_container;
    }
}
