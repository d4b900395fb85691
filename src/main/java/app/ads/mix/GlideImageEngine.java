/*
 * Carries out the ImageLoaderEngine calls through Glide. Each method builds a Glide request bound
 * to a view or a context, applies the shared options (placeholder, error image, an optional size
 * override and rounded corners) and sends the result into a view, a notification, a file or the
 * caller's own target. executeRequest is the general path: it picks the source model from the
 * request, then the output by which target the request carries.
 */
package app.ads.mix;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.common.ImageRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import app.ads2.DensityUtil;

/**
 * The image loading engine that app.core2.ImageLoader hands its work to, on Glide. The application sets it at start.
 */
public class GlideImageEngine implements ImageLoaderEngine {

    /**
     * cacheDuration is passed as both the preload width and height.
     */
    @Override
    public void preloadImage(Context context, String url, int cacheDuration) {
        // the callers pass the size the image is shown at
        Glide.with(context).load(url).preload(cacheDuration, cacheDuration);
    }

    @Override
    public void loadGif(ImageView imageView, String gifUrl, int placeHolderResID, int errorResID) {
        // Zero width, height and radius mean no size override and no rounding.
        Glide.with(imageView).asGif().load(gifUrl).apply(options(imageView.getContext(), 0, 0, 0, placeHolderResID, errorResID)).into(imageView);
    }

    @Override
    public void loadImageFull(ImageView imageView, String url, int width, int height, int radiusInDp, int placeholder, int errorImage) {
        Glide.with(imageView).load(url).apply(options(imageView.getContext(), width, height, radiusInDp, placeholder, errorImage)).into(imageView);
    }

    @Override
    public void loadDrawableInto(ImageView imageView, Drawable drawable) {
        Glide.with(imageView).load(drawable).into(imageView);
    }

    @Override
    public void executeRequest(ImageRequest request) {
        // The source is the URL first, then the Uri, then the Drawable, then the resource id.
        Object model = model(request);
        RequestManager manager = Glide.with(request.getContext());
        RequestOptions options = options(request.getContext(), request.getWidth(), request.getHeight(), request.getRadius(),
                request.getPlaceHolder(), request.getErrorHolder()).skipMemoryCache(request.isSkipMemoryCache());
        if (request.isCircle()) {
            options = options.circleCrop();
        }
        // Precedence is file target, then bitmap target, then the drawable outputs; only the first
        // target present receives the image.
        if (request.getFileCustomTarget() != null) {
            manager.asFile().load(model).apply(options).into(forward(request.getFileCustomTarget()));
        } else if (request.getBitmapCustomTarget() != null) {
            manager.asBitmap().load(model).apply(options).into(forward(request.getBitmapCustomTarget()));
        } else {
            // isLoadAsGif chooses between a GIF and a Drawable decode for the preload and
            // ImageView paths.
            RequestBuilder<? extends Drawable> builder = (request.isLoadAsGif() ? manager.asGif() : manager.asDrawable()).load(model).apply(options);
            // Preload wins over any target. The drawable custom target uses a plain load, so the
            // GIF flag does not apply to it. When no target or view is set, nothing is loaded.
            if (request.isPreLoad()) {
                builder.preload();
            } else if (request.getDrawableCustomTarget() != null) {
                manager.load(model).apply(options).into(forward(request.getDrawableCustomTarget()));
            } else if (request.getImageView() != null) {
                builder.into(request.getImageView());
            }
        }
    }

    @Override
    public void setNotificationImage(Context context, int notificationId, Notification notification, RemoteViews customView, int viewId, String imageUrl) {
        // The application context keeps the load from being tied to an activity's lifecycle;
        // NotificationTarget sets the bitmap on viewId and re-posts the notification under
        // notificationId.
        Glide.with(context.getApplicationContext()).asBitmap().load(imageUrl)
                .into(new NotificationTarget(context, viewId, customView, notification, notificationId));
    }

    @Override
    public File cacheImageFile(ImageRequest request) {
        try {
            // get() blocks the calling thread until the file is in Glide's cache; any failure,
            // interruption included, prints the trace and returns null.
            return Glide.with(request.getContext()).asFile().load(model(request)).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void loadImageResource(ImageView imageView, int imageResource) {
        Glide.with(imageView).load(imageResource).into(imageView);
    }

    private static Object model(ImageRequest request) {
        if (request.getUrl() != null) {
            return request.getUrl();
        }
        if (request.getUri() != null) {
            return request.getUri();
        }
        // The resource id is boxed as an Integer so that Glide treats it as a resource id.
        return request.getDrawable() != null ? request.getDrawable() : Integer.valueOf(request.getDrawableRes());
    }

    private static RequestOptions options(Context context, int width, int height, int radiusInDp, int placeholder, int error) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        // The override applies only when both sides are positive: width 200 with height 0 keeps
        // the image's own size.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        if (radiusInDp > 0) {
            // The radius is given in dp and converted to pixels: 8 dp at density 2.0 gives 16 px
            // corners.
            options = options.transform(new RoundedCorners(DensityUtil.dp2px(context, radiusInDp)));
        }
        return options;
    }

    private static <T> CustomTarget<T> forward(ImageRequest.CustomTarget<T> target) {
        // Adapts the request's own target type to Glide's CustomTarget by forwarding each
        // lifecycle call; the transition is dropped.
        return new CustomTarget<T>() {
            @Override
            public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
                target.onResourceReady(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                target.onLoadCleared(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                target.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                target.onLoadStarted(placeholder);
            }

            @Override
            public void onStart() {
                target.onStart();
            }

            @Override
            public void onStop() {
                target.onStop();
            }

            @Override
            public void onDestroy() {
                target.onDestroy();
            }
        };
    }
}
