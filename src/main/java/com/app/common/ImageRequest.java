/*
 * Collects the settings for one image load as a mutable request: a source (URL, Uri, Drawable or
 * drawable resource), a target ImageView or a Context, and display options such as size, scale
 * type, placeholder and error resources, corner radius or radii, circle crop, GIF, blur, preload
 * and memory-cache skipping. Most setters return this, so options can be chained after a
 * constructor. The class only stores values and performs no loading itself. Three CustomTarget
 * fields hold result callbacks typed by Bitmap, Drawable and File.
 */
package com.app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public class ImageRequest {
    private CustomTarget<Bitmap> bitmapCustomTarget;
    private int blurRadius;
    private int blurSampling;
    private Context mContext;
    private Drawable drawable;
    private CustomTarget<Drawable> drawableCustomTarget;
    /**
     * Stays 0 unless the int constructor or setDrawableRes sets it.
     */
    @DrawableRes
    private int drawableRes;
    private int errorHolder;
    private CustomTarget<File> fileCustomTarget;
    private int height;
    private ImageView imageView;
    private boolean isCircle;
    private boolean loadAsGif;
    private int placeHolder;
    private boolean preLoad;
    /**
     * setRadii keeps the caller's array reference, so later writes to that array are visible
     * through getRadii.
     */
    private float[] radii;
    private int radius;
    private ImageView.ScaleType scaleType;
    private boolean skipMemoryCache;
    /**
     * url, uri, drawable and drawableRes can all be set at once; nothing in this class picks one
     * of them or clears the others.
     */
    private Uri uri;
    private String url;
    private int width;

    /**
     * The Context constructors leave imageView null, and the ImageView constructors leave mContext
     * null for getContext to fill in lazily.
     */
    public ImageRequest(Context context, Uri uri) {
        this.mContext = context;
        this.uri = uri;
    }

    public ImageRequest(Context context, String url) {
        this.mContext = context;
        this.url = url;
    }

    public ImageRequest(ImageView imageView, String url) {
        this.imageView = imageView;
        this.url = url;
    }

    public ImageRequest(ImageView imageView, Drawable drawable) {
        this.imageView = imageView;
        this.drawable = drawable;
    }

    public ImageRequest(ImageView imageView, int drawableRes) {
        this.imageView = imageView;
        this.drawableRes = drawableRes;
    }

    public ImageRequest(ImageView imageView, Uri uri) {
        this.imageView = imageView;
        this.uri = uri;
    }

    public ImageRequest asCircle() {
        this.isCircle = true;
        return this;
    }

    public ImageRequest asGif() {
        this.loadAsGif = true;
        return this;
    }

    public CustomTarget<Bitmap> getBitmapCustomTarget() {
        return this.bitmapCustomTarget;
    }

    public int getBlurRadius() {
        return this.blurRadius;
    }

    public int getBlurSampling() {
        return this.blurSampling;
    }

    /**
     * The derived context is cached in mContext, so later calls skip the view lookup. Callers must
     * supply a context or an image view first, because with neither set the view dereference
     * throws NullPointerException.
     */
    public Context getContext() {
        // Falls back to the target view's context when none was given
        if (this.mContext == null) {
            this.mContext = this.imageView.getContext();
        }
        return this.mContext;
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    public CustomTarget<Drawable> getDrawableCustomTarget() {
        return this.drawableCustomTarget;
    }

    public int getDrawableRes() {
        return this.drawableRes;
    }

    public int getErrorHolder() {
        return this.errorHolder;
    }

    public CustomTarget<File> getFileCustomTarget() {
        return this.fileCustomTarget;
    }

    public int getHeight() {
        return this.height;
    }

    public ImageView getImageView() {
        return this.imageView;
    }

    public int getPlaceHolder() {
        return this.placeHolder;
    }

    public float[] getRadii() {
        return this.radii;
    }

    public int getRadius() {
        return this.radius;
    }

    public ImageView.ScaleType getScaleType() {
        return this.scaleType;
    }

    public Uri getUri() {
        return this.uri;
    }

    public String getUrl() {
        return this.url;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isCircle() {
        return this.isCircle;
    }

    public boolean isLoadAsGif() {
        return this.loadAsGif;
    }

    public boolean isPreLoad() {
        return this.preLoad;
    }

    public boolean isSkipMemoryCache() {
        return this.skipMemoryCache;
    }

    /**
     * Like asCircle and asGif, this only sets its flag to true, and no method in the class sets it
     * back to false.
     */
    public ImageRequest preLoad() {
        this.preLoad = true;
        return this;
    }

    public ImageRequest setBitmapCustomTarget(CustomTarget<Bitmap> customTarget) {
        this.bitmapCustomTarget = customTarget;
        return this;
    }

    /**
     * Neither value is range-checked, and both stay 0 unless this method or usedBlur runs.
     */
    public ImageRequest setBlur(int radius, int sampling) {
        this.blurRadius = radius;
        this.blurSampling = sampling;
        return this;
    }

    public ImageRequest setContext(Context context) {
        this.mContext = context;
        return this;
    }

    public ImageRequest setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public ImageRequest setDrawableCustomTarget(CustomTarget<Drawable> customTarget) {
        this.drawableCustomTarget = customTarget;
        return this;
    }

    public ImageRequest setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
        return this;
    }

    public ImageRequest setErrorHolder(int errorHolder) {
        this.errorHolder = errorHolder;
        return this;
    }

    /**
     * Unlike most setters here, this returns void, so it cannot be part of a chained call;
     * setRadii and setSkipMemoryCache behave the same way.
     */
    public void setFileCustomTarget(CustomTarget<File> customTarget) {
        this.fileCustomTarget = customTarget;
    }

    public ImageRequest setImageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public ImageRequest setPlaceHolder(int placeHolder) {
        this.placeHolder = placeHolder;
        return this;
    }

    public void setRadii(float[] radii) {
        this.radii = radii;
    }

    public ImageRequest setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public ImageRequest setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /**
     * Width and height are stored without checks and stay 0 when this method is never called.
     */
    public ImageRequest setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public void setSkipMemoryCache(boolean skipMemoryCache) {
        this.skipMemoryCache = skipMemoryCache;
    }

    public ImageRequest setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public ImageRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Applies a fixed preset of radius 25 and sampling 1. Because it overwrites both fields, a
     * later setBlur call replaces the preset, and an earlier setBlur call is lost.
     */
    public ImageRequest usedBlur() {
        this.blurRadius = 25;
        this.blurSampling = 1;
        return this;
    }

    /**
     * Implementers must provide onLoadCleared, onLoadFailed and onResourceReady. The lifecycle
     * hooks and onLoadStarted default to doing nothing.
     */
    public interface CustomTarget<T> {
        default void onDestroy() {
        }

        void onLoadCleared(@Nullable Drawable drawable);

        void onLoadFailed(@Nullable Drawable drawable);

        default void onLoadStarted(@Nullable Drawable drawable) {
        }

        void onResourceReady(@NonNull T resource);

        default void onStart() {
        }

        default void onStop() {
        }
    }
}
