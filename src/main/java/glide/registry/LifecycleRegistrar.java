/*
 * Base class with empty registerComponents and registerListener, so subclasses override only the
 * hooks they need; enable returns true unless overridden.
 */
package glide.registry;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

public abstract class LifecycleRegistrar extends AbstractRegistrar implements ListenerRegistrar {

    @Override
    public void registerListener(@NonNull Context context, @NonNull GlideBuilder lifecycle) {
    }

    public boolean enable() {
        return true;
    }
}
