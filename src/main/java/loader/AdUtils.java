package loader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Which images of a request Glide keeps on disk. */
public abstract class AdUtils extends DiskCacheStrategy {
}
