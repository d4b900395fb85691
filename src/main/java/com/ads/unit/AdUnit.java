package com.ads.unit;

import com.app.common.AdData;

/**
 * Ad unit picked by the dispatcher: ad id, channel and render type.
 */
public class AdUnit extends AdData {

    public AdUnit(String adId, String channel, int renderType) {
        super(adId, channel, renderType);
    }
}
