/*
 * Pairs a tab's config with its module. Both are fixed at construction, and the fragment is taken
 * from the module on each call rather than kept here.
 */
package com.app.page.card;

import androidx.fragment.app.Fragment;

import com.app.module.core.TabModule;
import com.client.model.TabItemConfig;

/**
 * One bottom tab: its configuration and the module that supplies its page.
 */
public class CardPage {

    private final TabItemConfig config;
    private final TabModule module;

    public CardPage(TabItemConfig config, TabModule module) {
        this.config = config;
        this.module = module;
    }

    public TabItemConfig getConfig() {
        return config;
    }

    public TabModule getModule() {
        return module;
    }

    /**
     * Returns whatever the module returns at call time; no fragment is cached in this class.
     */
    public Fragment getFragment() {
        return module.getFragment();
    }
}
