/*
 * A ConfigProvider that reports itself unsupported and disabled, and returns the stored user id as
 * its config string.
 */
package app.fragment;

import ads.feed.ConfigProvider;

import app.activity.AdFacade;

public class DefaultSettings implements ConfigProvider {

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getConfig()
    {
        return AdFacade.getStoredUserId();
    }

}
