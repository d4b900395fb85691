package glide.registry;

import android.content.Context;

import androidx.annotation.NonNull;

import imageloader.GlideLifecycle;

@Deprecated
public interface ListenerRegistrar {

    void registerListener(@NonNull Context context, @NonNull GlideLifecycle lifecycle);
}
