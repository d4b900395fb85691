/*
 * Defines the image operations that the loader delegates to, so the backing library can be
 * swapped: loads into views, GIFs, preloads, notification images, cached files and general
 * ImageRequest objects.
 */
package app.ads.mix;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.app.common.ImageRequest;

import java.io.File;

/**
 * The image loading implementation that app.core2.ImageLoader hands its work to.
 */
public interface ImageLoaderEngine {

    void preloadImage(Context context, String url, int cacheDuration);

    void loadGif(ImageView imageView, String gifUrl, int placeHolderResID, int errorResID);

    void loadImageFull(ImageView imageView, String url, int width, int height, int radiusInDp, int placeholder, int errorImage);

    void loadDrawableInto(ImageView imageView, Drawable drawable);

    void executeRequest(ImageRequest request);

    void setNotificationImage(Context context, int notificationId, Notification notification,
                              RemoteViews customView, int viewId, String imageUrl);

    /**
     * GlideImageEngine blocks until the cached file is ready and returns null when loading fails.
     */
    File cacheImageFile(ImageRequest request);

    void loadImageResource(ImageView imageView, int imageResource);
}
