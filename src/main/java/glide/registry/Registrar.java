package glide.registry;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

import imageloader.GlideRequests;

@Deprecated
public interface Registrar {

    void registerComponents(@NonNull Context context, @NonNull GlideRequests glide, @NonNull Registry registry);
}
