/*
 * Walks a fixed list of class names at start-up. Each class that is found, carries IdList and
 * extends TabModule is registered under every id it lists, in list order.
 */
package com.core.module.loader;

import android.app.Application;

import com.app.module.core.TabModule;

import app.ui.IdList;

/**
 * Registers every tab-module factory marked with {@link IdList} under each of its ids.
 */
public class ModuleLoader {

    private static final String[] MODULE_CLASSES = {
            "ad.bidding.PublicTransportTab",
            "app.report2.TravelTipsFragmentFactory",
            "app.ads2.BusFragmentFactory",
            "app.ui2.LawAnswerTab",
            "app.ui2.WeatherTab",
            "app.fragment2.HappinessFragmentFactory",
            "app.util4.FootPrintTab",
            "app.util4.OilWearTab",
            "app.launcher.IndexFragment",
            "app.pet.ui.PetPageFactory",
            "app.fragments.LawMarkFragmentFactory",
            "app.fragments.HomeFragmentFactory",
            "app.ads.manager.TrafficFragments",
            "app.ads.manager.QfqNavigationFragments",
            "api.LawKnowledgeModule",
            "ads.feed.QfqWebFragmentFactory",
    };

    public static void init(Application application) {
        for (String name : MODULE_CLASSES) {
            Class<?> cls;
            try {
                // Passing false loads the class without running its static initializers.
                cls = Class.forName(name, false, application.getClassLoader());
            } catch (ClassNotFoundException e) {
                // A name the class loader can't find is skipped without error.
                continue;
            }
            IdList idList = cls.getAnnotation(IdList.class);
            // Both checks come before asSubclass, which would throw ClassCastException for a class
            // that isn't a TabModule.
            if (idList == null || !TabModule.class.isAssignableFrom(cls)) {
                continue;
            }
            // One class can be registered under several ids.
            for (String id : idList.ids()) {
                TabModule.registerModule(id, cls.asSubclass(TabModule.class));
            }
        }
    }
}
