/*
 * AdListener that appends one short label per callback to a public list, so a test can compare the
 * whole sequence of ad events in one assertEquals.
 */
package you.yylxtour.xing;

import androidx.annotation.NonNull;

import com.base.queue.QueueMessage;

import java.util.ArrayList;
import java.util.List;

import ads.AdListener;

/** Records, in order, the events an ad reports to its listener. */
public class AdEventLog extends AdListener {
    /**
     * Plain ArrayList, filled in the order the callbacks arrive.
     */
    public final List<String> events = new ArrayList<>();

    @Override
    public void onChanged(boolean rewarded, @NonNull QueueMessage message) {
        events.add("rewarded " + rewarded);
    }

    @Override
    public void onFinished(@NonNull QueueMessage message) {
        events.add("shown");
    }

    @Override
    public void onRemoved(@NonNull QueueMessage message) {
        events.add("removed");
    }

    @Override
    public void onError(int code, String message) {
        events.add("error " + code);
    }

    /**
     * Labels name the ad events, not the callbacks: onUpdated records "closed" and onLoaded
     * records "clicked".
     */
    @Override
    public void onUpdated(boolean updated, @NonNull QueueMessage message) {
        events.add("closed");
    }

    @Override
    public void onLoaded(@NonNull QueueMessage message) {
        events.add("clicked");
    }
}
