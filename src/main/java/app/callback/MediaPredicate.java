package app.callback;

import com.luck.picture.lib.entity.LocalMedia;

public interface MediaPredicate {
    boolean test(LocalMedia media);
}
