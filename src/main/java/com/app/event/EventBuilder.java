package com.app.event;

import com.ads.event.AdEventData;

/**
 * Same event record as {@link AdEventData}.
 */
public class EventBuilder extends AdEventData {
}
