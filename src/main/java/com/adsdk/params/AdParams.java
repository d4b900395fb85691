package com.adsdk.params;

import com.ads.source.AdSourceInfo;
import com.app.common.AdData;

/**
 * Source of a Pangle/GroMore ad session.
 */
public class AdParams extends AdSourceInfo {

    public AdParams(AdData data) {
        super(data);
    }
}
