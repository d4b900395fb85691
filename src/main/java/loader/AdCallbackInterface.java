package loader;

import com.bumptech.glide.load.Option;

/** A decoder or encoder option that a request sets, with the Glide option it stands for. */
public interface AdCallbackInterface<T> {
    Option<T> getOption();
}
