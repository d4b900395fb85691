package loader;

import com.bumptech.glide.load.Transformation;

/** A change Glide applies to a loaded image of type T (crop, round, blur ...). */
public interface AdPresenter<T> extends Transformation<T> {
}
