package glide.registry;

import android.content.Context;

import androidx.annotation.NonNull;

import imageloader.GlideLifecycle;

public abstract class LifecycleRegistrar extends AbstractRegistrar implements ListenerRegistrar {

    @Override
    public void registerListener(@NonNull Context context, @NonNull GlideLifecycle lifecycle) {
    }

    public boolean enable() {
        return true;
    }
}
