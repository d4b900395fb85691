/*
 * Gives Registrar implementers an empty registerComponents, so subclasses override it only when
 * they add Glide components.
 */
package glide.registry;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

import com.bumptech.glide.Glide;

public abstract class AbstractRegistrar implements Registrar {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    }
}
