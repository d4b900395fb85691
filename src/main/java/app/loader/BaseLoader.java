/*
 * Base of ad-slot loaders built on AdSession: subclasses name the version, type code and tag, and
 * initData loads a native ad into the activity's content view. The ad's events reach the caller's
 * StateListener through Forward, which passes each callback on unchanged with the same arguments.
 */
package app.loader;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ads.request.AdRequest;
import com.ads.source.AdSourceInfo;
import com.base.queue.QueueMessage;

import ad.mediation.AdSession;
import ads.AdListener;
import ads.nativead.NativeAdAdapter;
import callback.StateListener;

/**
 * A loader of a slot's ad, named by its version, type code and tag. Its data is the native ad of its source,
 * shown over the page's content; its events go to the listener.
 */
public abstract class BaseLoader extends AdSession {

    /**
     * The request, source, activity and withDelegate all go straight to AdSession.
     */
    public BaseLoader(AdRequest request, AdSourceInfo source, Activity activity, boolean withDelegate) {
        super(request, source, activity, withDelegate);
    }

    public abstract int getVersion();

    public abstract int getTypeCode();

    public abstract String getTagName();

    public void initData(StateListener listener) {
        Activity activity = getActivity();
        // With no activity, or one that is finishing, the listener gets error -1 with an empty
        // message and no load starts.
        if (activity == null || activity.isFinishing()) {
            listener.onError(-1, "");
            return;
        }
        // The page's root content view is the container the native ad is loaded into.
        ViewGroup content = activity.findViewById(android.R.id.content);
        // adConfig and the source info are inherited from AdSession; each call builds a fresh
        // adapter and a fresh Forward.
        new NativeAdAdapter(adConfig, getSourceInfo(), activity).loadAd(content, new Forward(listener), false);
    }

    /** Hands an ad's events on to a state listener. */
    public static class Forward extends AdListener {
        /**
         * The only target; every override below calls its same-named method here.
         */
        private final StateListener listener;

        public Forward(StateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onChanged(boolean previous, @NonNull QueueMessage message) {
            listener.onChanged(previous, message);
        }

        @Override
        public void onFinished(@NonNull QueueMessage message) {
            listener.onFinished(message);
        }

        @Override
        public void onRemoved(@NonNull QueueMessage message) {
            listener.onRemoved(message);
        }

        @Override
        public void onError(int errorCode, String message) {
            listener.onError(errorCode, message);
        }

        @Override
        public void onUpdated(boolean updated, @NonNull QueueMessage message) {
            listener.onUpdated(updated, message);
        }

        @Override
        public void onLoaded(@NonNull QueueMessage message) {
            listener.onLoaded(message);
        }
    }
}
