/*
 * Declares the contract for one tab of a tabbed screen: an implementation is initialised from a
 * TabItemConfig, attaches or supplies its Fragment, reacts when it is selected or deselected and
 * reports whether it is valid and showing. Implementation classes are registered by tag in a map
 * that every implementation shares.
 */
package com.app.module.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.client.model.TabItemConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.text.FogDecoder;

public interface TabModule
{
    int ACTION_SHOW_FRAGMENT = 0;

    int ACTION_OPEN_ACTIVITY = 1;

    String QFQ_WEB = FogDecoder.decode(new byte[]{}, new byte[]{});

    String QFQ_MINE = FogDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Interface fields are implicitly static and final, so there is one map for the whole process;
     * only the reference is final and the contents can change.
     */
    HashMap<String,Class<? extends TabModule>> moduleMap = new HashMap<>();

    Set<String> splashWhiteList = new HashSet<>();

    /**
     * An empty or null tag or a null class is ignored, and registering a tag that is already
     * present replaces its earlier class.
     */
    static void registerModule(String tag, Class<? extends TabModule> moduleClass)
    {
        if(!TextUtils.isEmpty(tag) && moduleClass != null)
            moduleMap.put(tag, moduleClass);
    }




















    void init(Context context, TabItemConfig tabItemConfig);


    void attachFragment(Context context, boolean replace);






    void onModuleSelected(Context context, boolean anchor, boolean selected);

    void statistics(boolean appStart);

    Fragment getFragment();






    /**
     * 模块状态是否有效
     */
    boolean isValid();

    boolean isShowing();


    TabItemConfig getConfig();
}
