/*
 * Static helpers for picking, previewing, sizing and saving images, plus cache cleanup. Gallery
 * selection and preview go through PictureSelectorFactory; startSelect styles the picker with
 * buildSelectorConfig and answers its permission queries through PermissionHelper. Saving runs on
 * RxJava's io scheduler. downloadAndSaveImage first fetches and decodes a Bitmap with OkHttp. It
 * and saveBitmapAsync both call saveBitmapToGallery, which inserts a MediaStore row built by
 * buildContentValues and writes PNG data; results return on the main thread. fitPhotoScale and
 * setFitScaleLevels turn view and image sizes into PhotoView zoom levels, which getImageSize can
 * feed with EXIF rotation applied.
 */
package app.pet.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;
import you.yylxtour.xing.R;
import com.client.app.MainApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.callback.ListResultCallback;
import app.callback.PermissionChecker;
import app.callback.PermissionResultCallback;

import adconfig.ResultListener;

import app.util4.ImageCompressor;

import app.ui3.ToastUtils;

import app.permission.PermissionHelper;

import app.text.FogDecoder;

import ads.nativead.DateUtils2;

import presenter.AdPresenter;

import com.bumptech.glide.Glide;

import selector.PictureSelectorFactory;

import app.media.MediaTypeUtils;

import storage.UriUtils;

import app.ads2.DensityUtil;

import engine.GalleryImageEngine;

import style.AlbumStyleConfig;
import style.AnimationConfig;
import style.PictureStyleConfig;
import style.PreviewStyleConfig;
import style.StyleTitleConfig;

import ad.thread.ThreadPool;

/**
 * Keeps no fields, so calls share no state; the methods that start background work return before
 * that work is done.
 */
public class PictureUtils {
    /**
     * Deletes files in the named subdirectory of the external cache whose names carry a time more
     * than three days old. The scan runs on ThreadPool, so the caller returns at once. The time is
     * the text between the first '_' and the first '.' of a name.
     */
    public static void cleanExpiredCache(final Context context, final String dirName) {
        ThreadPool.execute(() -> {
            try {
                // Nothing happens unless the directory exists. listFiles can still return null on
                // an I/O error, hence the check below.
                File dir = new File(context.getExternalCacheDir(), dirName);
                if (dir.exists() && dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    if (files == null) return;

                    for (File file : files) {
                        String fileName = file.getName();
                        int start = fileName.indexOf("_");
                        int end = fileName.indexOf(".");
                        // With no '_' start is -1, so the substring begins at 0. With no '.' end
                        // is -1 and substring throws; the outer catch takes that and the scan
                        // stops for all remaining files. For a name a_b.c, the text b is parsed.
                        String timeStr = fileName.substring(start + 1, end);
                        // A null result, from text that does not parse in the given pattern,
                        // leaves the file in place.
                        Long fileTime = DateUtils2.parseToMillis(timeStr,
                                FogDecoder.decode(new byte[]{}, new byte[]{}));
                        if (fileTime != null) {
                            long currentTime = System.currentTimeMillis();
                            // 259200000 ms = 3 × 24 × 3600 × 1000, three days. A file exactly that
                            // old is kept because the test is strictly greater. delete's result is
                            // ignored, so a file that cannot be removed is tried again on the next
                            // run.
                            if (currentTime - fileTime > 259200000L) { // 3天
                                file.delete();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Failures are only printed; the caller gets no signal either way.
                e.printStackTrace();
            }
        });
    }

    // 预览图片
    public static void previewMedia(Activity activity, int position, ArrayList<LocalMedia> medias) {
        // Opens the selector in image preview at position within medias, with the MIME type from
        // AdPresenter. No result callback is passed.
        PictureSelectorFactory.create(activity)
                .ofImage()
                .setMimeType(AdPresenter.getMimeType())
                .setWeChatStyle(true)
                .forResult(position, false, medias);
    }

    /**
     * 打开相册选择图片
     */
    public static void selectImage(Activity activity,
                                   ListResultCallback<LocalMedia> callback) {
        // Mode 0 reaches ImageCompressor through startSelect; other modes need a direct
        // startSelect call.
        startSelect(activity, 0, callback);
    }

    /**
     * 获取绝对路径
     */
    public static String getRealPath(Context context, LocalMedia media) {

        // An image path that is neither ᶫ() nor 䀳() is parsed as a URI and resolved to a file path
        // by UriUtils. Any other media keeps the raw value from 㔛().
        String path = media.㔛();
        if (MediaTypeUtils.isImage(path)) {
            if (!media.ᶫ() && !media.䀳()) {
                path = UriUtils.getPath(context, Uri.parse(path));
            }
        }

        FogDecoder.decode(new byte[]{}, new byte[]{});
        String s = FogDecoder.decode(new byte[]{}, new byte[]{}) + path;
        try {
            // A null path makes new File throw; that is caught, so null is returned rather than
            // "". A missing file shows a toast and returns "". Callers must handle both results.
            File file = new File(path);
            if (!file.exists()) {
                ToastUtils.showToast(context, FogDecoder.decode(new byte[]{}, new byte[]{}));
                return "";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Fits the image inside the view keeping its aspect ratio, then finds the zoom at which that
     * fit fills the view both ways. It installs that zoom with 1.75× and 3× as PhotoView's mid and
     * max levels. Example: view 1080×1920, image 1000×1000. widthRatio is 1.08 and heightRatio
     * 1.92, so the fit is 1080×1080. initialScale = max(1, 1920/1080) ≈ 1.78, mid ≈ 3.11, max ≈
     * 5.33.
     */
    public static float fitPhotoScale(PhotoView photoView, int inputWidth, int inputHeight) {

        int selfWidth;
        int selfHeight;
        int fitInWidth;
        int fitInHeight;
        float initialScale;
        float midScale;
        float maxScale;
        try {
            // Sizes are 0 before layout. Float division by a zero size gives Infinity or NaN
            // rather than an exception, so the catch below does not cover those cases.
            selfWidth = photoView.getWidth();
            selfHeight = photoView.getHeight();

            float widthRatio = selfWidth * 1.0f / inputWidth;
            float heightRatio = selfHeight * 1.0f / inputHeight;

            FogDecoder.decode(new byte[]{}, new byte[]{});
            String showMes = FogDecoder.decode(new byte[]{}, new byte[]{}) + selfWidth +
                    FogDecoder.decode(new byte[]{}, new byte[]{}) + selfHeight
                    + FogDecoder.decode(new byte[]{}, new byte[]{}) + inputWidth
                    + FogDecoder.decode(new byte[]{}, new byte[]{}) + inputHeight + FogDecoder.decode(new byte[]{}, new byte[]{}) + widthRatio + FogDecoder.decode(new byte[]{}, new byte[]{}) + heightRatio + ")";

            // The smaller ratio decides which side limits the fit: the image is scaled by it and
            // the other view side is kept as is. Adding 0.5f rounds to the nearest pixel before
            // the int cast.
            if (widthRatio <= heightRatio) {
                fitInHeight = (int) (inputHeight * widthRatio + 0.5f);
                fitInWidth = selfWidth;
            } else {
                fitInWidth = (int) (inputWidth * heightRatio + 0.5f);
                fitInHeight = selfHeight;
            }

            //起始缩放级别
            initialScale = Math.max(selfWidth * 1.0f / fitInWidth, selfHeight * 1.0f / fitInHeight);
            midScale = initialScale * 1.75f;
            maxScale = initialScale * 3.0f;
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when photoView or the arithmetic throws. No levels are set, and 1 is
            // returned as a neutral zoom.
            return 1;
        }

        try {
            // If setScaleLevels throws, the catch below still lets the computed initialScale be
            // returned, so the return value does not prove the levels were applied.
            photoView.setScaleLevels(initialScale, midScale, maxScale);

            FogDecoder.decode(new byte[]{}, new byte[]{});
            String hideMes = FogDecoder.decode(new byte[]{}, new byte[]{}) + selfWidth + FogDecoder.decode(new byte[]{}, new byte[]{}) + selfHeight
                    + FogDecoder.decode(new byte[]{}, new byte[]{}) + fitInWidth
                    + FogDecoder.decode(new byte[]{}, new byte[]{}) + fitInHeight + FogDecoder.decode(new byte[]{}, new byte[]{}) + initialScale;

            return initialScale;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return initialScale;
    }

    /**
     * Zooms only when the image is relatively taller than the view (widthRatio > heightRatio);
     * otherwise the levels stay 1, 1.75 and 3. There is no try/catch, so a null photoView throws
     * to the caller. Example: view 1080×1920, image 1000×4000. Ratios are 1.08 and 0.48, fitted
     * width is (int)(480+0.5) = 480, and initialScale is 1080/480 = 2.25. Mid is ≈ 3.94 and max
     * 6.75.
     */
    public static float setFitScaleLevels(PhotoView photoView, int inputWidth, int inputHeight) {

        int selfWidth = photoView.getWidth();
        int selfHeight = photoView.getHeight();

        float widthRatio = selfWidth * 1.0f / inputWidth;
        float heightRatio = selfHeight * 1.0f / inputHeight;

        FogDecoder.decode(new byte[]{}, new byte[]{});
        String showMes = FogDecoder.decode(new byte[]{}, new byte[]{}) + selfWidth + FogDecoder.decode(new byte[]{}, new byte[]{}) + selfHeight + FogDecoder.decode(new byte[]{}, new byte[]{}) + inputWidth + FogDecoder.decode(new byte[]{}, new byte[]{}) + inputHeight + FogDecoder.decode(new byte[]{}, new byte[]{}) + widthRatio + FogDecoder.decode(new byte[]{}, new byte[]{}) + heightRatio + ")";

        float initialScale = 1;
        int fitInWidth = inputWidth;
        int fitInHeight = inputHeight;
        if (widthRatio > heightRatio) {
            // Only the width is refitted here. Math.max keeps the starting zoom at 1 or above.
            fitInWidth = (int) (inputWidth * heightRatio + 0.5f);
            //初始缩放级别
            initialScale = Math.max(selfWidth * 1.0f / fitInWidth, 1);
            fitInHeight = selfHeight;
        }

        float midScale = initialScale * 1.75f;
        float maxScale = initialScale * 3.0f;
        photoView.setScaleLevels(initialScale, midScale, maxScale);
        float fitScale = initialScale;

        FogDecoder.decode(new byte[]{}, new byte[]{});
        String hideMes = FogDecoder.decode(new byte[]{}, new byte[]{}) + selfWidth + FogDecoder.decode(new byte[]{}, new byte[]{}) + selfHeight
                + FogDecoder.decode(new byte[]{}, new byte[]{}) + fitInWidth
                + FogDecoder.decode(new byte[]{}, new byte[]{}) + fitInHeight + FogDecoder.decode(new byte[]{}, new byte[]{}) + fitScale;

        return fitScale;
    }

    // 在后台线程加载位图，失败时可不跳过内存缓存重试一次
    public static void loadBitmap(Context context, String imgPath, boolean skipMemoryCache,
                                  @NonNull OnBitmapCallback callback) {
        // The callback runs on the ThreadPool thread on both success and failure, not on the main
        // thread, so UI work in it must be posted.
        ThreadPool.execute(() -> {
            try {
                // submit().get() blocks this worker until Glide finishes; a load failure surfaces
                // as an exception from get.
                Bitmap bitmap = Glide.with(context)
                        .asBitmap()
                        .load(imgPath)
                        .skipMemoryCache(skipMemoryCache)
                        .submit()
                        .get();
                callback.onBitmapReady(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                // A retry is made only when the exception message contains the text from
                // FogDecoder. The retry passes skipMemoryCache=false, so that call can never meet
                // this condition again, and at most one retry happens.
                if (skipMemoryCache && !TextUtils.isEmpty(e.getMessage())
                        && e.getMessage().contains(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    FogDecoder.decode(new byte[]{}, new byte[]{});
                    FogDecoder.decode(new byte[]{}, new byte[]{});
                    loadBitmap(context, imgPath, false, callback);
                } else {
                    // Every other failure delivers null, so callbacks must accept a null Bitmap.
                    callback.onBitmapReady(null);
                }
            }
        });
    }

    /**
     * Receives the loaded Bitmap, or null when loading failed; it is called from a background
     * thread.
     */
    public interface OnBitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * Downloads imageUrl, decodes it and stores it through saveBitmapToGallery. On success it
     * toasts and gives onListResult a one-element list with the saved path, on the main thread. On
     * any failure it toasts the error message and calls onCancel. listResultCallback may be null.
     */
    public static void downloadAndSaveImage(final Context context,
                                               final String imageUrl,
                                               final String fileName,
                                               ListResultCallback<String> listResultCallback) {
        Observable.create((ObservableEmitter<String> emitter) -> {
                    OkHttpClient client = new OkHttpClient();
                    // The blocking execute is acceptable because subscribeOn(Schedulers.io())
                    // moves this lambda off the main thread. An IOException thrown here is routed
                    // by Observable.create to the error consumer.
                    Response response = client.newCall(new Request.Builder().url(imageUrl).build()).execute();
                    if (!response.isSuccessful()) {
                        emitter.onError(new RuntimeException(FogDecoder.decode(new byte[]{}, new byte[]{})));
                        return;
                    }
                    // decodeStream returns null for data it cannot decode. saveBitmapToGallery
                    // then fails inside its try and returns "", which becomes an error below.
                    Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    String mediaUri = saveBitmapToGallery(context, bitmap, fileName, 80);
                    if (TextUtils.isEmpty(mediaUri)) {
                        emitter.onError(new RuntimeException(FogDecoder.decode(new byte[]{}, new byte[]{})));
                    } else {
                        emitter.onNext(mediaUri);
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mediaUri -> {
                    // 主线程回调
                    ToastUtils.showToast(context,
                            FogDecoder.decode(new byte[]{}, new byte[]{}));
                    if (listResultCallback != null) {
                        ArrayList<String> listMediaUri =
                                new ArrayList<>();
                        listMediaUri.add(mediaUri);
                        listResultCallback.onListResult(listMediaUri);
                    }
                }, error -> {
                    // 主线程回调
                    ToastUtils.showToast(context,error.getMessage());
                    if (listResultCallback!= null) {
                        listResultCallback.onCancel();
                    }
                });
    }


    /**
     * Same save-and-report flow as downloadAndSaveImage, for a Bitmap the caller already holds.
     * The bitmap is compressed later on the io thread, so the caller must not recycle it before
     * the callback arrives.
     */
    public static void saveBitmapAsync(Context context, Bitmap bitmap, String fileName,
                                       ListResultCallback<String> listResultCallback) {
        Observable.create((ObservableEmitter<String> emitter) -> {
            String mediaUri = saveBitmapToGallery(context, bitmap, fileName, 80);
            if (TextUtils.isEmpty(mediaUri)) {
                emitter.onError(new RuntimeException(FogDecoder.decode(new byte[]{}, new byte[]{})));  // 触发错误
            } else {
                emitter.onNext(mediaUri);  // 发送数据
                emitter.onComplete();  // 发送完成
            }
        }).subscribeOn(Schedulers.io()) // 在 IO 线程上执行
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程上处理结果
                .subscribe(
                        mediaUri -> {
                            // 主线程回调
                            ToastUtils.showToast(context,
                                    FogDecoder.decode(new byte[]{}, new byte[]{}));

                            if (listResultCallback != null) {

                                ArrayList<String> listMediaUri =
                                        new ArrayList<>();
                                listMediaUri.add(mediaUri);
                                listResultCallback.onListResult(listMediaUri);
                            }
                        },
                        error -> {
                            // 主线程回调
                            ToastUtils.showToast(context,error.getMessage());
                            if (listResultCallback != null) {
                                listResultCallback.onCancel();
                            }
                        }
                );
    }

    /**
     * Inserts a MediaStore image row, streams the bitmap into it as PNG and returns the path
     * UriUtils resolves for the new URI, or "" on any failure. Without a fileName, the name is the
     * current millisecond time plus the extension from FogDecoder. That same time is handed to
     * buildContentValues.
     */
    private static String saveBitmapToGallery(Context context, Bitmap bitmap,
                                              String fileName, int quality) {
        ContentResolver contentResolver = context.getContentResolver();
        long currentTime = System.currentTimeMillis();
        String fileExtension = FogDecoder.decode(new byte[]{}, new byte[]{});
        String name = TextUtils.isEmpty(fileName) ? currentTime + fileExtension : fileName;
        ContentValues values = buildContentValues(name, currentTime);
        // insert can return null; openOutputStream(null) then throws inside the try, so the method
        // returns "" instead of crashing.
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream os = contentResolver.openOutputStream(uri)) {
            // compress returns false when writing fails; that path also falls through to "".
            if (bitmap.compress(Bitmap.CompressFormat.PNG, quality, os)) {
                return UriUtils.getPath(context, uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Assembles title bar, album list, preview bar and animation styles into the
     * PictureStyleConfig that startSelect hands to the selector. dp sizes go through
     * DensityUtil.dp2px, giving a 52 dp bar and 6 dp corners. Colors are resolved with
     * ContextCompat against the given context.
     */
    private static PictureStyleConfig buildSelectorConfig(Context context) {

        // 自定义标题栏
        StyleTitleConfig titleConfig = new StyleTitleConfig();
        titleConfig.setTitleBarEnabled(true); // 是否启用标题
        titleConfig.setCheckBoxVisible(false); // 是否显示勾选
        titleConfig.setNumberMode(true); // 是否使用序号模式
        titleConfig.setCheckNumDrawable(R.drawable.ps_default_num_selector);
        titleConfig.setPreviewCheckDrawable(R.drawable.ps_preview_checkbox_selector);
        titleConfig.setCompleteBackground(R.drawable.ps_select_complete_normal_bg);
        titleConfig.setTitleColor(ContextCompat.getColor(context, R.color.ps_color_53575e));
        titleConfig.setSendText(R.string.ps_send);
        titleConfig.setGalleryBackground(R.drawable.ps_preview_gallery_bg);
        titleConfig.setBarHeight(DensityUtil.dp2px(context, 52));
        titleConfig.setSelectText(R.string.ps_select);
        titleConfig.setTitleTextSize(14);
        // The one white color resource is reused for title text, complete text and preview number
        // text.
        int ps_color_white = R.color.ps_color_white;
        titleConfig.setTitleTextColor(ContextCompat.getColor(context, ps_color_white));
        titleConfig.setCornerRadius(DensityUtil.dp2px(context, 6));
        titleConfig.setCompleteDrawable(R.drawable.ps_select_complete_bg);
        titleConfig.setCompleteText(R.string.ps_send_num);
        titleConfig.setCompleteTextColor(ContextCompat.getColor(context, ps_color_white));
        titleConfig.setBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_black));
        titleConfig.setAlwaysSelect(true);
        titleConfig.setUseTitle(true);
        titleConfig.setShowBottomBar(false);


        // 自定义相册列表标题栏
        AlbumStyleConfig albumStyleConfig = new AlbumStyleConfig();
        albumStyleConfig.setAlbumEnabled(true);
        albumStyleConfig.setShowAlbumArrow(true);
        albumStyleConfig.setAlbumBackground(R.drawable.ps_album_bg);
        albumStyleConfig.setArrowDrawable(R.drawable.ps_ic_grey_arrow);
        albumStyleConfig.setBackDrawable(R.drawable.ps_ic_normal_back);

        // 自定义预览标题栏
        PreviewStyleConfig previewStyleConfig = new PreviewStyleConfig();
        previewStyleConfig.setBarColor(ContextCompat.getColor(context, R.color.ps_color_half_grey));
        previewStyleConfig.setPreviewText(R.string.ps_preview);
        previewStyleConfig.setTextColor(ContextCompat.getColor(context, R.color.ps_color_9b));
        previewStyleConfig.setTextSize(16);
        previewStyleConfig.setDeleteVisible(false);
        previewStyleConfig.setPreviewNumText(R.string.ps_preview_num);
        previewStyleConfig.setNumTextColor(ContextCompat.getColor(context, ps_color_white));

        // 自定义动画
        AnimationConfig animationConfig = new AnimationConfig();
        animationConfig.setEnterAnim(R.anim.ps_anim_up_in);
        animationConfig.setExitAnim(R.anim.ps_anim_down_out);

        PictureStyleConfig config = new PictureStyleConfig();
        config.setAlbumStyle(albumStyleConfig);
        config.setPreviewStyle(previewStyleConfig);
        config.setTitleStyle(titleConfig);
        config.setAnimationConfig(animationConfig);
        return config;
    }



    // 相册列表
    public static void startSelect(Activity activity, int mode,
                                   ListResultCallback<LocalMedia> listResultCallback) {

        // Opens the gallery for exactly one item, since min and max selection are both 1, in a
        // two-column grid with preview on. mode picks the ImageCompressor behaviour, and the
        // chosen LocalMedia list goes to listResultCallback through forResult.
        PictureSelectorFactory.create(activity)
                .setMaxSelectNum(1)
                .setMimeType(AdPresenter.getMimeType())
                .setCompressEngine(new ImageCompressor(mode))
                .setImageEngine(new GalleryImageEngine())
                .setPictureStyle(buildSelectorConfig(activity))
                .setMinSelectNum(1)
                .setPermissionChecker(new PermissionChecker() {
                    // Answers true when PermissionHelper finds any one of the requested
                    // permissions granted. It checks against the activity, not the fragment the
                    // selector passes.
                    @Override
                    public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                        // 返回是否拥有权限
                        return PermissionHelper.hasAnyPermission(activity, permissionArray);
                    }

                    @Override
                    public void requestPermissions(Fragment fragment, String[] permissionArray,
                                                   PermissionResultCallback callback) {
                        // 申请权限
                        if (!PermissionHelper.hasAnyPermission(activity, permissionArray)) {
                            PermissionHelper.launchPermissionActivity(activity,
                                    permissionArray,
                                    FogDecoder.decode(new byte[]{}, new byte[]{}),
                                    FogDecoder.decode(new byte[]{}, new byte[]{}),
                                    new ResultListener() {
                                        @Override
                                        public void onResult(String[] permissions, int[] results) {
                                            // allowAll becomes true when at least one result is
                                            // PERMISSION_GRANTED, and stays false for an empty
                                            // results array. For example, results {GRANTED,
                                            // DENIED} report true.
                                            boolean allowAll = false;
                                            for (int result : results) {
                                                if (result == PackageManager.PERMISSION_GRANTED) {
                                                    allowAll = true;
                                                }
                                            }
                                            callback.onPermissionResult(permissionArray, allowAll);
                                        }
                                    });
                        }
                    }
                })
                .setGridSize(2)
                .setPreviewEnabled(true)
                .forResult(listResultCallback);


    }

    /**
     * Builds the MediaStore row for saveBitmapToGallery: name under two keys, one fixed string
     * value, currentTime under three keys, 0 under one, plus a storage location. Every column name
     * comes from FogDecoder. The location is a DCIM subfolder named from the app_name string plus
     * a suffix.
     */
    private static ContentValues buildContentValues(String name, long currentTime) {
        ContentValues values = new ContentValues();
        values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), name);
        values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), name);
        values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}));
        values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), currentTime);
        values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), currentTime);
        values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), currentTime);
        values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
        String packageName = MainApplication.instance.getString(R.string.app_name);
        String dirName = packageName + FogDecoder.decode(new byte[]{}, new byte[]{});

        // 根据系统版本选择存储路径
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ (API 29) 使用相对路径
            values.put(FogDecoder.decode(new byte[]{}, new byte[]{}),
                    Environment.DIRECTORY_DCIM + File.separator + dirName);
        } else {
            // Android 9 及以下（API 28-）使用绝对路径
            File appDir = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    dirName);
            // Below Android 10 the absolute path is stored directly, so its folder is created
            // first. mkdirs also returns false when the folder already exists, which is the usual
            // case after the first save.
            boolean madirs = appDir.mkdirs();
            FogDecoder.decode(new byte[]{}, new byte[]{});
            String showMes = FogDecoder.decode(new byte[]{}, new byte[]{}) + madirs;
            // The stored path is the DCIM folder, then dirName, then the file name, each joined
            // with File.separator.
            String fullPath = appDir.getAbsolutePath() + File.separator + name;
            values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), fullPath);

        }

        values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), 1);
        return values;
    }


    /**
     * 获取图片的实际尺寸（考虑EXIF旋转）
     * 注意！！！这是个同步方法
     */
    public static Size getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 只解码边界
        // With inJustDecodeBounds no pixels are allocated and decodeFile returns null; only
        // outWidth and outHeight are filled. Both are -1 when the file cannot be decoded.
        BitmapFactory.decodeFile(path, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;

        int orientation = readExifOrientation(path);
        // 6 and 8 are the EXIF values for 90° and 270° rotation, where the stored image lies
        // sideways, so width and height swap. A 4000×3000 file tagged 6 returns 3000×4000.
        if (orientation == 6 || orientation == 8) {
            return new Size(outHeight, outWidth); // 宽高互换
        }
        return new Size(outWidth, outHeight); // 直接返回原始尺寸
    }


    /**
     * Reads the integer tag named by the FogDecoder string. It falls back to ORIENTATION_NORMAL
     * when the tag is absent or the file cannot be opened.
     */
    private static int readExifOrientation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            return exif.getAttributeInt(FogDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ExifInterface.ORIENTATION_NORMAL; // 出错时返回默认值
    }

}
