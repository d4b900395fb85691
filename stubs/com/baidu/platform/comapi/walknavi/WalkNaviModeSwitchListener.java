// Stand-in for the Baidu walk navigation's mode switch callback.
package com.baidu.platform.comapi.walknavi;

public interface WalkNaviModeSwitchListener {
    void onSuccess();
}
