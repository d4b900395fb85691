package glide.registry;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

import imageloader.GlideRequests;

public abstract class AbstractRegistrar implements Registrar {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull GlideRequests glide, @NonNull Registry registry) {
    }
}
