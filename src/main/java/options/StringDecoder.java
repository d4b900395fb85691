package options;

import com.bumptech.glide.request.RequestOptions;

/** Image request options of type T, kept as Glide's own request options. */
public abstract class StringDecoder<T extends StringDecoder<T>> implements Cloneable {
    RequestOptions glideOptions = new RequestOptions();
}
