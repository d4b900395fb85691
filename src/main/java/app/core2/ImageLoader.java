/*
 * Static facade that forwards image-loading calls to one pluggable ImageLoaderEngine, set through
 * setImageLoader. Before delegating, most methods check that an engine is set, that the target's
 * context is not a finishing or destroyed Activity, and that there is something to load; when a
 * check fails the call does nothing, or returns null for cacheImageFile. Convenience overloads
 * fill in 0 for size, corner radius or placeholder ids and funnel into the engine's loadImageFull.
 * drawableToDataUri and its helper do not use the engine: they render a drawable into an 82-pixel
 * square PNG and Base64-encode it after a prefix string.
 */
package app.core2;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import app.ads.mix.ImageLoaderEngine;
import app.text.FogDecoder;

import com.app.common.ImageRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图片加载管理器
 */
public class ImageLoader {

    /**
     * Shared by every call. While it is null, the readiness checks turn the guarded load methods
     * into no-ops.
     */
    private static ImageLoaderEngine imageLoader;

    /**
     * 设置实际的图片加载器实现
     *
     * @param loader 图片加载器实现
     */
    public static void setImageLoader(ImageLoaderEngine loader) {
        ImageLoader.imageLoader = loader;
    }

    /**
     * 检查ImageView是否可用于加载图片
     */
    private static boolean isViewAlive(ImageView imageView) {

        // A null view counts as not alive, so callers need not null-check before loading.
        return imageView != null && isContextAlive(imageView.getContext());
    }

    /**
     * 检查Context是否可用于加载图片
     */
    private static boolean isContextAlive(Context context) {
        // Non-Activity contexts, such as an application context, always pass, and so does null
        // because it is not an Activity; an Activity passes only while it is neither finishing nor
        // destroyed.
        return !(context instanceof Activity) || (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed());

    }

    /**
     * 检查是否准备好进行视图操作
     */
    private static boolean isReadyForView(ImageView imageView) {
        return imageLoader != null && isViewAlive(imageView);
    }

    /**
     * 检查是否准备好进行上下文操作
     */
    private static boolean isReadyForContext(Context context) {
        return imageLoader != null && isContextAlive(context);
    }

    /**
     * 预加载图片
     */
    public static void preloadImage(Context context, String url, int cacheDuration) {
        // 检查参数和加载器状态
        if (!isReadyForContext(context) || TextUtils.isEmpty(url)) {
            return;
        }

        // 调用实际的图片预加载方法
        imageLoader.preloadImage(context, url, cacheDuration);
    }



    /**
     * 加载图片
     *
     * @param imageView    图片容器
     * @param url          图片链接
     * @param errorResID   失败占位图ID
     */
    public static void loadImage(ImageView imageView, String url, @DrawableRes int placeHolderResID,@DrawableRes int errorResID) {
        loadImageWithOptions(imageView, url, placeHolderResID, errorResID, 0);
    }

    /**
     * 加载GIF
     *
     * @param imageView    图片容器
     * @param gifUrl       GIF图片链接
     * @param placeHolderResID 占位图
     * @param errorResID   失败占位图
     */
    public static void loadGif(ImageView imageView, String gifUrl, @DrawableRes int placeHolderResID, @DrawableRes int errorResID) {
        if (isReadyForView(imageView) && !TextUtils.isEmpty(gifUrl)) {
            imageLoader.loadGif(imageView, gifUrl, placeHolderResID, errorResID);
        }
    }

    /**
     * 加载图片
     *
     * @param contentImage 图片容器
     * @param url          图片链接
     * @param loadingResID 加载中占位图
     * @param errorResID   失败占位图
     * @param radiusInDp     圆角大小
     */
    public static void loadImageWithOptions(ImageView contentImage, String url, @DrawableRes int loadingResID, @DrawableRes int errorResID, int radiusInDp) {
        if (isReadyForView(contentImage) && !TextUtils.isEmpty(url)) {
            // Width and height go to the engine as 0, and the loading and error ids are passed
            // after the radius, in the engine's argument order.
            imageLoader.loadImageFull(contentImage, url, 0, 0, radiusInDp, loadingResID, errorResID);
        }
    }

    /**
     * 加载图片
     *
     * @param imageView    图片容器
     * @param url          图片链接
     */
    public static void loadImageSimple(ImageView imageView, String url) {
        loadImageWithTransform(imageView, url, 0);
    }




    /**
     * 加载图片
     * @param imageView    图片容器
     * @param url          图片链接
     * @param radiusInDp 圆角
     */
    public static void loadImageWithTransform(ImageView imageView, String url, int radiusInDp) {
        if (isReadyForView(imageView) && !TextUtils.isEmpty(url)) {
            // Both drawable ids are 0, so no placeholder or error resource is supplied.
            imageLoader.loadImageFull(imageView, url, 0, 0, radiusInDp, 0, 0);
        }

    }


    /**
     * 直接加载到目标ImageView
     *
     * @param imageView 图片容器
     * @param drawable Drawable资源
     */
    public static void loadDrawableInto(ImageView imageView, Drawable drawable) {
        if (isReadyForView(imageView)) {
            // There is no source check here: the drawable is passed to the engine as it is.
            imageLoader.loadDrawableInto(imageView, drawable);
        }
    }

    /**
     * 加载图片（指定尺寸）
     *
     * @param imageView    图片容器
     * @param url          图片链接
     * @param width      加载宽度
     * @param height     加载高度
     * @param placeholder  占位图
     * @param error        错误图
     */
    public static void loadImageWithSize(ImageView imageView, String url, int width, int height, int placeholder, int error) {
        // Goes through this class's loadImageFull rather than the engine, so the same readiness
        // and empty-URL checks apply, with radius 0.
        loadImageFull(imageView, url, width, height, 0, placeholder, error);
    }

    /**
     * 加载图片（支持所有参数）
     *
     * @param imageView    图片容器
     * @param url          图片链接
     * @param width      加载宽度
     * @param height     加载高度
     * @param radiusInDp     圆角大小
     * @param placeholder  占位图
     * @param errorImage   错误图
     */
    public static void loadImageFull(ImageView imageView, String url, int width, int height, int radiusInDp, int placeholder, int errorImage) {
        if (isReadyForView(imageView) && !TextUtils.isEmpty(url)) {
            imageLoader.loadImageFull(imageView, url, width, height, radiusInDp, placeholder, errorImage);
        }
    }

    /**
     * 执行ImageRequest
     *
     */
    public static void executeRequest(ImageRequest request) {
        // 检查参数和加载器状态
        if (request == null ||
                (!isReadyForView(request.getImageView()) && !isReadyForContext(request.getContext())) ||
                (TextUtils.isEmpty(request.getUrl()) &&
                        request.getUri() == null &&
                        request.getDrawable() == null &&
                        request.getDrawableRes() == 0)) {
            // Reached when the request is null, when neither its view nor its context passes the
            // readiness check, or when it has no URL, Uri, Drawable or non-zero drawable resource.
            // For example, a request with no ImageView but with a context and a drawableRes still
            // goes to the engine.
            return;
        }
        // 调用实际加载器的加载方法
        imageLoader.executeRequest(request);
    }

    /**
     * 向通知的自定义视图加载图片
     *
     */
    public static void setNotificationImage(Context context, int notificationId, @NonNull Notification notification,
                                            @NonNull RemoteViews customView, @IdRes @NonNull int viewId,
                                            @NonNull String imageUrl) {

        // Only the arguments are checked here, not the engine, so setImageLoader must have run
        // before this is called.
        if (context == null ||
                notification == null ||
                customView == null ||
                TextUtils.isEmpty(imageUrl)) {
            return;
        }

        imageLoader.setNotificationImage(context, notificationId, notification, customView, viewId, imageUrl);
    }




    /**
     * Draws the drawable into a fixed 82x82 bitmap, using ARGB_8888 when getOpacity reports
     * anything other than OPAQUE and the smaller RGB_565 otherwise. It then returns a decoded
     * prefix followed by the Base64 text of the PNG bytes. Base64.DEFAULT inserts line breaks in
     * long output. closeBitmap is passed on to decide whether the bitmap is recycled once it has
     * been encoded.
     */
    public static String drawableToDataUri(Drawable drawable, boolean closeBitmap) {
        Bitmap bitmap = null;
        try {
            // 尝试创建位图
            bitmap = Bitmap.createBitmap(82, 82,
                    drawable.getOpacity() != PixelFormat.OPAQUE
                            ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // A drawable draws within its bounds, so they must be set before draw; these bounds
            // stretch it to fill the whole bitmap.
            drawable.setBounds(0, 0, 82, 82);
            drawable.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] bitmapBytes = bitmapToPngBytes(bitmap, closeBitmap);
        return FogDecoder.decode(new byte[]{},new byte[]{}) + Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
    }

    /**
     * PNG is lossless, so the quality value of 100 has no effect. Recycling happens only after
     * compress, so the bitmap is still valid while it is encoded.
     */
    private static byte[] bitmapToPngBytes(Bitmap bitmap, boolean closeBitmap) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
        if (closeBitmap) {
            bitmap.recycle(); // 标记为已回收
        }
        byte[] bitmapBytes = byteStream.toByteArray();
        try {
            // The bytes were already copied out by toByteArray, and closing a
            // ByteArrayOutputStream has no effect on them.
            byteStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmapBytes;
    }

    /**
     * 缓存图片到本地
     */
    public static File cacheImageFile(ImageRequest imageRequest) {
        // 检查参数和加载器状态
        if (imageRequest == null ||
                (!isReadyForView(imageRequest.getImageView()) && !isReadyForContext(imageRequest.getContext())) ||
                (TextUtils.isEmpty(imageRequest.getUrl()) &&
                        imageRequest.getUri() == null &&
                        imageRequest.getDrawable() == null &&
                        imageRequest.getDrawableRes() == 0)) {
            // Uses the same checks as executeRequest; null means nothing was handed to the engine.
            return null;
        }
        // 调用实际加载器的加载方法
        return  imageLoader.cacheImageFile(imageRequest);
    }


    /**
     * 加载资源图片
     */
    public static void loadImageResource(ImageView imageView, @DrawableRes int imageResource) {
        // 检查参数和加载器状态
        if (isReadyForView(imageView)) {
           // The resource id is not checked, so 0 is forwarded to the engine unchanged.
           imageLoader.loadImageResource(imageView,imageResource);
        }
    }
}
