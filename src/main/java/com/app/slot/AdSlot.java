package com.app.slot;

import com.ads.source.AdSourceInfo;
import com.app.common.AdData;

/**
 * Source of an AnyThink ad session.
 */
public class AdSlot extends AdSourceInfo {

    public AdSlot(AdData data) {
        super(data);
    }
}
