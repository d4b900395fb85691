// Stand-in core of the Baidu walk and bike navigation engines (a device and a renderer): plans a straight
// leg between the two ends, and while guidance runs reports the remaining distance and time along it at a
// fixed speed, once a second on the main looper, until arrival or quit.
package com.baidu.platform.comapi.walknavi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class GuidanceEngine {

    public interface Reporter {
        void onProgress(int remainMetres, int remainSeconds);

        void onArrive();
    }

    public static final int TOO_CLOSE_METRES = 30;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final double metresPerSecond;
    private boolean inited;
    private double remaining = -1;
    private boolean paused;
    private Reporter reporter;
    private final Runnable tick = this::tick;

    public GuidanceEngine(double metresPerSecond) {
        this.metresPerSecond = metresPerSecond;
    }

    public void init(Runnable done) {
        inited = true;
        handler.post(done);
    }

    public boolean isInited() {
        return inited;
    }

    public void unInit() {
        quit();
        inited = false;
    }

    // The planned length in metres, or -1 when the ends are missing or closer than TOO_CLOSE_METRES
    public double plan(LatLng start, LatLng end) {
        double length = start == null || end == null ? -1 : DistanceUtil.getDistance(start, end);
        remaining = length < TOO_CLOSE_METRES ? -1 : length;
        return remaining;
    }

    // Plans and answers on the main looper: planned, or the ends are too close
    public void plan(LatLng start, LatLng end, Runnable planned, Runnable tooClose) {
        handler.post(plan(start, end) >= 0 ? planned : tooClose);
    }

    public boolean isPlanned() {
        return remaining >= 0;
    }

    public void setReporter(Reporter reporter) {
        this.reporter = reporter;
        handler.removeCallbacks(tick);
        if (remaining >= 0) {
            handler.post(tick);
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void quit() {
        handler.removeCallbacks(tick);
        remaining = -1;
        reporter = null;
    }

    private void tick() {
        if (reporter == null || remaining < 0) {
            return;
        }
        if (!paused) {
            remaining = Math.max(0, remaining - metresPerSecond);
        }
        if (remaining == 0) {
            Reporter arrived = reporter;
            quit();
            arrived.onArrive();
            return;
        }
        reporter.onProgress((int) Math.round(remaining), (int) Math.round(remaining / metresPerSecond));
        handler.postDelayed(tick, 1000);
    }
}
