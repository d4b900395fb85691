/*
 * Holds one shared AdController and one SecondaryProvider, created when the class is initialized
 * and returned by the static getters; nothing in this class reassigns either field.
 */
package app.ads.manager;

import adconfig.AdController;

import app.ads9.JsAdBridge;

import provider.SecondaryProvider;

import defaults.DefaultSecondaryProvider;

public class ProviderHolder {
    private static AdController dataProvider = new JsAdBridge();


    private static SecondaryProvider secondaryProvider = new DefaultSecondaryProvider();

    public static AdController getDataProvider() {
        return dataProvider;
    }

    public static SecondaryProvider getSecondaryProvider() {
        return secondaryProvider;
    }
}
