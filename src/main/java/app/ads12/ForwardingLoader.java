/*
 * Connects a listener-driven ad loading call to BaseLoader. handleEvent wraps the caller's
 * StateListener in a private forwarding listener and hands it to the inherited initData. The fixed
 * overrides supply the version, type code and tag that the base class asks for. Every callback the
 * loader fires goes through the wrapper, which passes it on unchanged or drops it when no listener
 * was given.
 */
package app.ads12;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ads.request.AdRequest;
import com.ads.source.AdSourceInfo;
import com.base.queue.QueueMessage;

import callback.StateListener;

import app.core3.AdEventHandler;

import app.loader.BaseLoader;

import app.text.FogDecoder;

public class ForwardingLoader extends BaseLoader implements AdEventHandler {


    /**
     * Passes false as the fourth BaseLoader argument; the other three arguments are handed through
     * as received.
     */
    public ForwardingLoader(AdRequest config, AdSourceInfo parentAdEntity, Activity hostActivity) {
        super(config, parentAdEntity, hostActivity, false);
    }

    @Override
    public void handleEvent(StateListener listener) {
        // Wrapping here means a null listener turns every later callback into a no-op instead of a
        // NullPointerException.
        initData(new WrappedListener(listener));
    }

    @Override
    public int getVersion() {
        return 3;
    }

    @Override
    public int getTypeCode() {
        return 2;
    }

    @Override
    public String getTagName() {
        // Decoded again on every call from two byte arrays rather than kept in a field.
        return FogDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }

    // 包装监听器以转发回调到原始监听器
    private static class WrappedListener implements StateListener {
        /**
         * Set once at construction and may be null; each override below checks it before
         * forwarding.
         */
        private final StateListener delegate;

        public WrappedListener(StateListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onError(int structType, String predefinedJson) {
            if (delegate != null) {
                delegate.onError(structType, predefinedJson);
            }
        }

        @Override
        public void onLoaded(@NonNull QueueMessage loader) {
            if (delegate != null) {
                delegate.onLoaded(loader);
            }
        }

        @Override
        public void onUpdated(boolean fullScreenVideoAdEntity, @NonNull QueueMessage loader) {
            if (delegate != null) {
                delegate.onUpdated(fullScreenVideoAdEntity, loader);
            }
        }

        @Override
        public void onRemoved(@NonNull QueueMessage loader) {
            if (delegate != null) {
                delegate.onRemoved(loader);
            }
        }

        @Override
        public void onChanged(boolean rewardVideoAdEntity, @NonNull QueueMessage loader) {
            if (delegate != null) {
                delegate.onChanged(rewardVideoAdEntity, loader);
            }
        }

        @Override
        public void onFinished(@NonNull QueueMessage loader) {
            if (delegate != null) {
                delegate.onFinished(loader);
            }
        }
    }

}
