// Stand-in for the Baidu mobads ad SDK: video callbacks of a feed ad's video view.
package com.baidu.mobads.sdk.api;

public interface INativeVideoListener {
    void onRenderingStart();

    void onPause();

    void onResume();

    void onCompletion();

    void onError();
}
