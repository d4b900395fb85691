package com.ads.source;

import com.app.common.AdData;

/**
 * Source of an ad session: channel, ad id and source tag picked by the dispatcher.
 */
public class AdSourceInfo extends AdData {

    public AdSourceInfo(AdData data) {
        super(data.getAdId(), data.getChannel(), data.getRenderType());
        setSource(data.getSource());
        setDesc(data.getDesc());
        setAdModule(data.getAdModule());
        setAdModuleName(data.getAdModuleName());
    }
}
