package com.lib.app.base;

import android.app.Application;

import com.app.main.ui.SplashConfig;
import com.common.util.context.ContextHolder;

import app.map.MapConfig;

/**
 * Application base: start-up state, splash tips and the SDK settings of the app.
 */
public abstract class BaseApplication extends Application {

    public static BaseApplication instance;

    public final String TAG = getClass().getSimpleName();

    private final StartupHelper startupHelper = new StartupHelper();

    public StartupHelper getStartupHelper() {
        return startupHelper;
    }

    public abstract SplashConfig getPermissionTips();

    public abstract boolean isSplashEnabled();

    public abstract MapConfig createMapConfig();

    public class StartupHelper {

        private boolean ready;

        public boolean isReady() {
            return ready;
        }

        // Publishes the application context for the static helpers
        public void prepare() {
            ContextHolder.context = BaseApplication.this;
            instance = BaseApplication.this;
            ready = true;
        }
    }
}
