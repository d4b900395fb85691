package com.adsdk.tracking;

import com.ads.event.AdEventData;

/**
 * Same event record as {@link AdEventData}.
 */
public class AdEventTracker extends AdEventData {
}
