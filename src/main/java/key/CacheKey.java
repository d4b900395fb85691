package key;

import com.bumptech.glide.load.Key;

/** A key that marks an image request apart in Glide's caches (a request's signature). */
public interface CacheKey extends Key {
}
