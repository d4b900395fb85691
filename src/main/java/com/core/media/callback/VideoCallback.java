package com.core.media.callback;

import com.sdk.listener.fullscreen.FullscreenListener;

/**
 * Events of a launched video, from load to its end: those of a full-screen video ad.
 */
public interface VideoCallback extends FullscreenListener {
}
