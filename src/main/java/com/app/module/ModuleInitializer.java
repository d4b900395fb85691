/*
 * Base class for androidx.startup initializers. When create() runs, the initializer adds itself to
 * static callback lists, and the app's later dispatchInit, dispatchResume and dispatchStart calls
 * pass each event to every registered initializer. Each dispatch walks its list once and then
 * clears it. An initializer created after a dispatch waits for the next one, and a repeat dispatch
 * with nothing newly registered does nothing. Only subclasses that return true from
 * needsStartCallback join the start list.
 */
package com.app.module;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.shared.startup.StartupData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import callback.StartupCallback;

public abstract class ModuleInitializer<T> implements Initializer<T>, StartupCallback{
    /**
     * This holds the application context, set in create(), and stays null until create() has run.
     */
    public Context appContext;
    // 所有初始化回调列表
    private static final List<StartupCallback> initCallbacks = new ArrayList<>();

    private static final List<StartupCallback> resumeCallbacks = new ArrayList<>();

    private static final List<StartupCallback> startCallbacks = new ArrayList<>();

    public static void dispatchResume() {
        // A callback must not lead to create() on another initializer while the loop runs, because
        // adding to the list during the loop would throw ConcurrentModificationException.
        List<StartupCallback> list = resumeCallbacks;
        if (!list.isEmpty()) {
            for (StartupCallback callback : list) {
                callback.onResume();
            }
            resumeCallbacks.clear();
        }
    }

    public static void dispatchInit(StartupData ad) {
        // A null StartupData skips the dispatch and leaves the init list intact, so a later call
        // with real data still reaches every registered callback.
        if (ad != null) {
            List<StartupCallback> list = initCallbacks;
            if (!list.isEmpty()) {
                for (StartupCallback callback : list) {
                    callback.onInit(ad);
                }
                initCallbacks.clear();
            }
        }
    }

    public static void dispatchStart(Application context, JSONObject config) {
        List<StartupCallback> list = startCallbacks;
        if (!list.isEmpty()) {
            for (StartupCallback callback : list) {
                callback.onStart(context, config);
            }
            startCallbacks.clear();
        }
    }

    @Override
    public T create(@NonNull Context context) {
        // The application context is kept rather than the passed one, so this reference never
        // holds a shorter-lived context.
        appContext = context.getApplicationContext();

        // Every instance joins the init and resume lists, and an instance created twice is added
        // twice.
        initCallbacks.add(this);  // 自己加入初始化回调
        resumeCallbacks.add(this);  // 自己加入恢复回调

        if (needsStartCallback()) {
            startCallbacks.add(this);
        }

        // create() returns null for every T, so the startup framework records null as this
        // component's result.
        return null;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // With no declared dependencies, these initializers carry no ordering constraint on one
        // another.
        return Collections.emptyList();
    }


    /**
     * Subclasses override this to return true when they need onStart.
     */
    public boolean needsStartCallback() {
        return false;
    }
}
