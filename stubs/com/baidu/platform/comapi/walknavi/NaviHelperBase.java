// Stand-in base of the Baidu walk and bike navigation helpers: the engine's life cycle and the plain
// guidance view.
package com.baidu.platform.comapi.walknavi;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class NaviHelperBase {

    protected final GuidanceEngine engine;

    protected NaviHelperBase(double metresPerSecond) {
        engine = new GuidanceEngine(metresPerSecond);
    }

    public boolean isInitEngine() {
        return engine.isInited();
    }

    public void unInitNaviEngine() {
        engine.unInit();
    }

    public View onCreate(Activity activity) {
        return new FrameLayout(activity);
    }

    public void pause() {
        engine.pause();
    }

    public void resume() {
        engine.resume();
    }

    public void quit() {
        engine.quit();
    }
}
