/*
 * Base for tab modules that stores the tab's config, preloads its normal and selected icons,
 * tracks whether the module is currently selected, and reports a statistics event through
 * EventBuilder. The report goes out only when the config has a statistics URL and more than 800 ms
 * have passed since the previous statistics call. init must run before statistics, because
 * statistics reads config.
 */
package app.ads8;

import android.content.Context;
import android.text.TextUtils;

import app.ads.events.EventBuilder;
import app.ads2.DensityUtil;
import app.core2.ImageLoader;
import app.text.FogDecoder;

import com.app.module.core.TabModule;
import com.client.model.TabItemConfig;

public abstract class AbstractModule implements TabModule {

    /**
     * Time in ms of the previous statistics call, whether or not it reported; it starts at 0, so
     * the first call always passes the 800 ms check.
     */
    private long lastStatisticsTime;

    public boolean showing;

    public TabItemConfig config;

    @Override
    public TabItemConfig getConfig() {
        return config;
    }

    @Override
    public void init(Context context, TabItemConfig config) {
        this.config = config;
        // Icon size in px is 42 dp for a protruding tab and 22 dp otherwise, and both images are
        // preloaded at that one size.
        int tabSize = DensityUtil.dp2px((context), config.isProtruding() ? 42.0F : 22.0F);
        ImageLoader.preloadImage((context), config.getNormalImg(), tabSize);
        ImageLoader.preloadImage((context), config.getSelectedImg(), tabSize);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }


    @Override
    public void onModuleSelected(Context context, boolean selected, boolean fromUser) {
        // Tracks only the latest selection state; fromUser is ignored here.
        showing = selected;
    }

    @Override
    public void statistics(boolean fromUser) {
        long statisticsTime = System.currentTimeMillis();
        // Calls at 1000 ms and 1500 ms differ by 500, so the second is dropped. The time is stored
        // on every call, so a steady run of calls under 800 ms apart keeps suppressing reports.
        if (statisticsTime - lastStatisticsTime > 800) {
            String url = config.getStatistics();
            // A null or empty statistics URL skips the event but still updates the timestamp
            // below.
            if (!TextUtils.isEmpty(url)) {
                EventBuilder.create(FogDecoder.decode(new byte[]{}, new byte[]{}))
                        .put(FogDecoder.decode(new byte[]{}, new byte[]{}), config.getTitle())
                        .put(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}))
                        .put(FogDecoder.decode(new byte[]{}, new byte[]{}), fromUser)
                        .put(FogDecoder.decode(new byte[]{}, new byte[]{}), url)
                        .report();
            }
        }
        lastStatisticsTime = statisticsTime;
    }
}
