/*
 * Typed options object for image loading that sits on an inherited builder, AdInfoParser, so that
 * every method declared here returns ImageOptions instead of the base type. Each instance method
 * calls the same-named super method and casts its result, so chains such as ofSize(w,
 * h).priority(p) keep the subclass type. Static factories start a fresh instance and apply one
 * setting. Six no-argument factories instead build a sealed instance once, store it in a static
 * field and hand that same object back on later calls. Annotations such as @CheckResult and
 * @IntRange are lint checks on callers, not runtime validation.
 */
package app.pet;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import key.CacheKey;

import options.AdInfoParser;

import loader.AdPresenter;
import loader.AdUtils;
import loader.AdCallbackInterface;

/**
 * Cloneable marks the class for Object.clone, which throws CloneNotSupportedException on classes
 * without it; clone() below needs whatever super.clone() returns to be an ImageOptions.
 */
public final class ImageOptions extends AdInfoParser implements Cloneable {

    /**
     * Each of-style factory allocates a new ImageOptions and applies one setter, so the caller
     * gets an independent instance it can keep chaining.
     */
    @CheckResult
    @NonNull
    public static ImageOptions ofQuality(@IntRange(from = 0, to = 100) int quality) {
        // The 0 to 100 bound is only an annotation checked by lint; this code forwards any int,
        // e.g. 150, unchanged to quality().
        return new ImageOptions().quality(quality);
    }

    @CheckResult
    @NonNull
    public static ImageOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
        return new ImageOptions().downsample(strategy);
    }

    /**
     * Lazily built shared preset: the first call builds, seals and stores it in centerCropOptions,
     * and every later call returns that same object rather than a fresh one.
     */
    @CheckResult
    @NonNull
    public static ImageOptions centerCrop() {
        if (centerCropOptions == null) {
            // seal() runs before the store, so the cached value is whatever seal() returns, not
            // the unsealed builder.
            centerCropOptions = new ImageOptions().optionalCenterCrop().seal();
        }
        return centerCropOptions;
    }

    @CheckResult
    @NonNull
    public static ImageOptions ofSize(int width, int height) {
        return new ImageOptions().override(width, height);
    }

    /**
     * Same lazy pattern as centerCrop(), cached in fitCenterOptions.
     */
    @CheckResult
    @NonNull
    public static ImageOptions fitCenter() {
        if (fitCenterOptions == null) {
            fitCenterOptions = new ImageOptions().optionalFitCenter().seal();
        }
        return fitCenterOptions;
    }

    /**
     * Same lazy pattern, cached in centerInsideOptions.
     */
    @CheckResult
    @NonNull
    public static ImageOptions centerInside() {
        if (centerInsideOptions == null) {
            centerInsideOptions = new ImageOptions().optionalCenterInside().seal();
        }
        return centerInsideOptions;
    }

    @CheckResult
    @NonNull
    public static ImageOptions ofResourceClass(@NonNull Class<?> resourceClass) {
        return new ImageOptions().resourceClass(resourceClass);
    }

    /**
     * Same lazy pattern, cached in circleCropOptions.
     */
    @CheckResult
    @NonNull
    public static ImageOptions circleCrop() {
        if (circleCropOptions == null) {
            circleCropOptions = new ImageOptions().optionalCircleCrop().seal();
        }
        return circleCropOptions;
    }

    @CheckResult
    @NonNull
    public static ImageOptions placeholderResOf(@DrawableRes int resId) {
        return new ImageOptions().placeholder(resId);
    }

    @CheckResult
    @NonNull
    public static ImageOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        return new ImageOptions().encodeFormat(format);
    }

    @CheckResult
    @NonNull
    public static ImageOptions placeholderOf(@Nullable Drawable drawable) {
        return new ImageOptions().placeholder(drawable);
    }

    /**
     * Cached like the other presets, but built with skipTransform() instead of an optional
     * transform.
     */
    @CheckResult
    @NonNull
    public static ImageOptions dontTransform() {
        if (dontTransformOptions == null) {
            dontTransformOptions = new ImageOptions().skipTransform().seal();
        }
        return dontTransformOptions;
    }

    @CheckResult
    @NonNull
    public static ImageOptions transformBitmapOf(@NonNull AdPresenter<Bitmap> presenter) {
        return new ImageOptions().transformBitmap(presenter);
    }

    @CheckResult
    @NonNull
    public static ImageOptions errorOf(@Nullable Drawable drawable) {
        return new ImageOptions().error(drawable);
    }

    /**
     * Forwards to fallback(int), not to fallbackResource(int); both int overloads exist further
     * down and reach different super methods.
     */
    @CheckResult
    @NonNull
    public static ImageOptions fallbackResOf(int resId) {
        return new ImageOptions().fallback(resId);
    }

    @CheckResult
    @NonNull
    public static ImageOptions errorResOf(@DrawableRes int resId) {
        return new ImageOptions().error(resId);
    }

    /**
     * The multiplier is annotated 0 to 1; as with quality, nothing here rejects a value outside
     * that range.
     */
    @CheckResult
    @NonNull
    public static ImageOptions thumbnailOf(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return new ImageOptions().thumbnail(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public static ImageOptions skipMemoryOf(boolean skipMemoryCache) {
        return new ImageOptions().skipMemory(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    public static ImageOptions ofLoaderOption(@NonNull AdUtils option) {
        return new ImageOptions().loaderOption(option);
    }

    /**
     * Annotated non-negative, but a negative long is still forwarded unchanged.
     */
    @CheckResult
    @NonNull
    public static ImageOptions frameTimeOf(@IntRange(from = 0) long frameTimeMicros) {
        return new ImageOptions().frameTime(frameTimeMicros);
    }

    @CheckResult
    @NonNull
    public static ImageOptions priorityOf(@NonNull Priority priority) {
        return new ImageOptions().priority(priority);
    }

    @CheckResult
    @NonNull
    public static ImageOptions decodeFormatOf(@NonNull DecodeFormat format) {
        return new ImageOptions().decodeFormat(format);
    }

    @CheckResult
    @NonNull
    public static ImageOptions transformOf(@NonNull CacheKey key) {
        return new ImageOptions().transformWith(key);
    }

    /**
     * T ties the value to the option's type parameter at compile time, e.g. an
     * AdCallbackInterface<Boolean> only accepts a Boolean value.
     */
    @CheckResult
    @NonNull
    public static <T> ImageOptions ofOption(@NonNull AdCallbackInterface<T> option, @NonNull T value) {
        return new ImageOptions().setOption(option, value);
    }

    /**
     * Cached preset built with skipAnimation(); created on the first call and reused after.
     */
    @CheckResult
    @NonNull
    public static ImageOptions dontAnimate() {
        if (dontAnimateOptions == null) {
            dontAnimateOptions = new ImageOptions().skipAnimation().seal();
        }
        return dontAnimateOptions;
    }

    /**
     * Holders for the lazily built presets; each stays null until its factory's first call and is
     * not reassigned afterwards in this class.
     */
    private static ImageOptions centerCropOptions;
    private static ImageOptions fitCenterOptions;
    private static ImageOptions centerInsideOptions;
    private static ImageOptions circleCropOptions;
    private static ImageOptions dontTransformOptions;
    private static ImageOptions dontAnimateOptions;

    @CheckResult
    @NonNull
    public static ImageOptions timeoutOf(@IntRange(from = 0) int timeout) {
        return new ImageOptions().timeout(timeout);
    }

    /**
     * Narrows the inherited return type; the cast needs super.clone() to yield an ImageOptions,
     * which Object.clone does by keeping the runtime class.
     */
    @Override
    @CheckResult
    public ImageOptions clone() {
        return (ImageOptions) super.clone();
    }

    /**
     * From here on each override only narrows the return type: it calls the same-named super
     * method and casts, which throws ClassCastException if that super method ever returns an
     * object that is not an ImageOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageOptions transformSingle(@NonNull AdPresenter<Bitmap> presenter) {
        return (ImageOptions) super.transformSingle(presenter);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions fallback(int resourceId) {
        return (ImageOptions) super.fallback(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions placeholder(@DrawableRes int resourceId) {
        return (ImageOptions) super.placeholder(resourceId);
    }

    /**
     * Y links the resource class to the presenter's type, so a Class<Bitmap> pairs only with an
     * AdPresenter<Bitmap>.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> ImageOptions transformClass(@NonNull Class<Y> resourceClass,
                                             @NonNull AdPresenter<Y> presenter) {
        return (ImageOptions) super.transformClass(resourceClass, presenter);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions error(@DrawableRes int errorId) {
        return (ImageOptions) super.error(errorId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions skipAnimation() {
        return (ImageOptions) super.skipAnimation();
    }

    @Deprecated
    @SafeVarargs
    @Override
    @CheckResult
    @NonNull
    public final ImageOptions transformLegacy(@NonNull AdPresenter<Bitmap>... presenters) {
        return (ImageOptions) super.transformLegacy(presenters);
    }

    /**
     * The parameter type is written fully qualified as options.StringDecoder because it is not
     * imported.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageOptions option(@NonNull options.StringDecoder<?> option) {
        return (ImageOptions) super.option(option);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageOptions) super.downsample(strategy);
    }

    /**
     * Overload of placeholder(int): passing a Drawable, which may be null, selects this version.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageOptions placeholder(@Nullable Drawable drawable) {
        return (ImageOptions) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions fallbackResource(@DrawableRes int resourceId) {
        return (ImageOptions) super.fallbackResource(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions error(@Nullable Drawable errorDrawable) {
        return (ImageOptions) super.error(errorDrawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions optionalCenterInside() {
        return (ImageOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions optionalCircleCrop() {
        return (ImageOptions) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions circleCropTransform() {
        return (ImageOptions) super.circleCropTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions optionalCenterCrop() {
        return (ImageOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions optionalFitCenter() {
        return (ImageOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions quality(@IntRange(from = 0, to = 100) int value) {
        return (ImageOptions) super.quality(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions fitCenterTransform() {
        return (ImageOptions) super.fitCenterTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions frameTime(@IntRange(from = 0) long value) {
        return (ImageOptions) super.frameTime(value);
    }

    @CheckResult
    @SafeVarargs
    @Override
    @NonNull
    public final ImageOptions transforms(@NonNull AdPresenter<Bitmap>... presenters) {
        return (ImageOptions) super.transforms(presenters);

    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions animate(boolean flag) {
        return (ImageOptions) super.animate(flag);
    }

    @Override
    @NonNull
    public ImageOptions lock() {
        return (ImageOptions) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions override(int width, int height) {
        return (ImageOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions skipMemory(boolean value) {
        return (ImageOptions) super.skipMemory(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions thumbnail(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (ImageOptions) super.thumbnail(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (ImageOptions) super.encodeFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions autoClone() {
        return (ImageOptions) super.autoClone();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions transformBitmap(@NonNull AdPresenter<Bitmap> transformation) {
        return (ImageOptions) super.transformBitmap(transformation);
    }

    /**
     * Called by the preset factories above before they cache their instances.
     */
    @Override
    @NonNull
    public ImageOptions seal() {
        return (ImageOptions) super.seal();
    }


    @Override
    @CheckResult
    @NonNull
    public <Y> ImageOptions setOption(@NonNull AdCallbackInterface<Y> option, @NonNull Y value) {
        return (ImageOptions) super.setOption(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions resourceClass(@NonNull Class<?> resourceClass) {
        return (ImageOptions) super.resourceClass(resourceClass);
    }

    /**
     * A separate super method from optionalCenterCrop(); the centerCrop() preset is built with
     * optionalCenterCrop(), not this one.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageOptions optionalCenterCrop2() {
        return (ImageOptions) super.optionalCenterCrop2();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions memoryOnly(boolean value) {
        return (ImageOptions) super.memoryOnly(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions centerFit() {
        return (ImageOptions) super.centerFit();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions decodeFormat(@NonNull DecodeFormat format) {
        return (ImageOptions) super.decodeFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions timeout(@IntRange(from = 0) int value) {
        return (ImageOptions) super.timeout(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions fallback(@Nullable Drawable drawable) {
        return (ImageOptions) super.fallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions theme(@Nullable Resources.Theme theme) {
        return (ImageOptions) super.theme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageOptions transformClassSingle(
            @NonNull Class<Y> resourceClass,
            @NonNull AdPresenter<Y> transformation) {
        return (ImageOptions) super.transformClassSingle(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions skipTransform() {
        return (ImageOptions) super.skipTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions priority(@NonNull Priority priority) {
        return (ImageOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions loaderOption(@NonNull AdUtils loaderOption) {
        return (ImageOptions) super.loaderOption(loaderOption);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions transformWith(@NonNull CacheKey key) {
        return (ImageOptions) super.transformWith(key);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions cacheOnly(boolean value) {
        return (ImageOptions) super.cacheOnly(value);
    }

}
