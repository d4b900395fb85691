/*
 * Deprecated callback that hands an implementer a Context and a GlideBuilder to configure.
 */
package glide.registry;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface ListenerRegistrar {

    void registerListener(@NonNull Context context, @NonNull GlideBuilder lifecycle);
}
