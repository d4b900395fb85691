package options;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

import key.CacheKey;
import loader.AdCallbackInterface;
import loader.AdPresenter;
import loader.AdUtils;

/**
 * An image request's options under the names the app's options call them by. Each change goes to Glide's request
 * options, with their rules: locked options refuse a change, auto-cloned ones make it on a copy.
 */
public class AdInfoParser extends StringDecoder<AdInfoParser> {

    // Glide hands back the same options when it changed them in place, a copy when it auto-cloned them
    private AdInfoParser with(RequestOptions next) {
        if (next == glideOptions) {
            return this;
        }
        AdInfoParser copy = clone();
        copy.glideOptions = next;
        return copy;
    }

    @Override
    public AdInfoParser clone() {
        try {
            AdInfoParser copy = (AdInfoParser) super.clone();
            copy.glideOptions = glideOptions.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public AdInfoParser lock() {
        return with(glideOptions.lock());
    }

    public AdInfoParser seal() {
        return lock();
    }

    public AdInfoParser autoClone() {
        return with(glideOptions.autoClone());
    }

    public AdInfoParser option(@NonNull StringDecoder<?> option) {
        return with(glideOptions.apply(option.glideOptions));
    }

    public AdInfoParser quality(int value) {
        return with(glideOptions.encodeQuality(value));
    }

    public AdInfoParser encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return with(glideOptions.encodeFormat(format));
    }

    public AdInfoParser decodeFormat(@NonNull DecodeFormat format) {
        return with(glideOptions.format(format));
    }

    public AdInfoParser downsample(@NonNull DownsampleStrategy strategy) {
        return with(glideOptions.downsample(strategy));
    }

    public AdInfoParser resourceClass(@NonNull Class<?> resourceClass) {
        return with(glideOptions.decode(resourceClass));
    }

    public AdInfoParser override(int width, int height) {
        return with(glideOptions.override(width, height));
    }

    public AdInfoParser thumbnail(float sizeMultiplier) {
        return with(glideOptions.sizeMultiplier(sizeMultiplier));
    }

    public AdInfoParser frameTime(long value) {
        return with(glideOptions.frame(value));
    }

    public AdInfoParser timeout(int value) {
        return with(glideOptions.timeout(value));
    }

    public AdInfoParser priority(@NonNull Priority priority) {
        return with(glideOptions.priority(priority));
    }

    public AdInfoParser theme(@Nullable Resources.Theme theme) {
        return with(glideOptions.theme(theme));
    }

    public AdInfoParser placeholder(int resourceId) {
        return with(glideOptions.placeholder(resourceId));
    }

    public AdInfoParser placeholder(@Nullable Drawable drawable) {
        return with(glideOptions.placeholder(drawable));
    }

    public AdInfoParser error(int errorId) {
        return with(glideOptions.error(errorId));
    }

    public AdInfoParser error(@Nullable Drawable errorDrawable) {
        return with(glideOptions.error(errorDrawable));
    }

    public AdInfoParser fallback(int resourceId) {
        return with(glideOptions.fallback(resourceId));
    }

    public AdInfoParser fallbackResource(int resourceId) {
        return fallback(resourceId);
    }

    public AdInfoParser fallback(@Nullable Drawable drawable) {
        return with(glideOptions.fallback(drawable));
    }

    public AdInfoParser skipMemory(boolean value) {
        return with(glideOptions.skipMemoryCache(value));
    }

    public AdInfoParser loaderOption(@NonNull AdUtils loaderOption) {
        return with(glideOptions.diskCacheStrategy(loaderOption));
    }

    public AdInfoParser cacheOnly(boolean value) {
        return with(glideOptions.onlyRetrieveFromCache(value));
    }

    public AdInfoParser memoryOnly(boolean value) {
        return with(glideOptions.useUnlimitedSourceGeneratorsPool(value));
    }

    public AdInfoParser animate(boolean flag) {
        return with(glideOptions.useAnimationPool(flag));
    }

    public AdInfoParser skipAnimation() {
        return with(glideOptions.dontAnimate());
    }

    public AdInfoParser transformWith(@NonNull CacheKey key) {
        return with(glideOptions.signature(key));
    }

    public <Y> AdInfoParser setOption(@NonNull AdCallbackInterface<Y> option, @NonNull Y value) {
        return with(glideOptions.set(option.getOption(), value));
    }

    public AdInfoParser optionalCenterCrop() {
        return with(glideOptions.optionalCenterCrop());
    }

    public AdInfoParser optionalCenterCrop2() {
        return with(glideOptions.centerCrop());
    }

    public AdInfoParser optionalFitCenter() {
        return with(glideOptions.optionalFitCenter());
    }

    public AdInfoParser fitCenterTransform() {
        return with(glideOptions.fitCenter());
    }

    public AdInfoParser optionalCenterInside() {
        return with(glideOptions.optionalCenterInside());
    }

    public AdInfoParser centerFit() {
        return with(glideOptions.centerInside());
    }

    public AdInfoParser optionalCircleCrop() {
        return with(glideOptions.optionalCircleCrop());
    }

    public AdInfoParser circleCropTransform() {
        return with(glideOptions.circleCrop());
    }

    public AdInfoParser skipTransform() {
        return with(glideOptions.dontTransform());
    }

    public AdInfoParser transformBitmap(@NonNull AdPresenter<Bitmap> transformation) {
        return with(glideOptions.transform(transformation));
    }

    public AdInfoParser transformSingle(@NonNull AdPresenter<Bitmap> presenter) {
        return with(glideOptions.optionalTransform(presenter));
    }

    @SuppressWarnings("unchecked")
    public AdInfoParser transforms(@NonNull AdPresenter<Bitmap>... presenters) {
        return with(glideOptions.transform(presenters));
    }

    @Deprecated
    @SuppressWarnings("unchecked")
    public AdInfoParser transformLegacy(@NonNull AdPresenter<Bitmap>... presenters) {
        return transforms(presenters);
    }

    public <Y> AdInfoParser transformClass(@NonNull Class<Y> resourceClass, @NonNull AdPresenter<Y> presenter) {
        return with(glideOptions.optionalTransform(resourceClass, presenter));
    }

    public <Y> AdInfoParser transformClassSingle(@NonNull Class<Y> resourceClass, @NonNull AdPresenter<Y> transformation) {
        return with(glideOptions.transform(resourceClass, transformation));
    }
}
