/*
 * Compresses a batch of media URIs through CompressBuilder at a fixed quality and reports each
 * outcome to a StringPairCallback, keyed per item. Before each batch it clears expired cache files
 * through PictureUtils. Each output gets a generated name plus the source extension, a predicate
 * decides which MIME types are compressed, and the listener passes the absolute path of the output
 * on success or null on failure.
 */
package app.util4;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

import app.text.FogDecoder;

import app.pet.ui.PictureUtils;

import app.callback.StringPairCallback;

import app.compress.CompressBuilder;

import app.bridge.JsBridgeHandler;

import app.feature.AdSwitch;

import app.media.MediaTypeUtils;

import app.compress.AdPresenter;

public class ImageCompressor implements AdSwitch {
    /**
     * This value is passed unchanged to setQuality and is not range-checked here.
     */
    private final int quality;

    public ImageCompressor(int quality) {
        this.quality = quality;
    }

    @Override
    public void compress(Context context, ArrayList<Uri> sourceUris, StringPairCallback callback) {
        // The cache cleanup runs at the start of every compress call, before the builder launches.
        PictureUtils.cleanExpiredCache(context, FogDecoder.decode(new byte[]{}, new byte[]{}));

        CompressBuilder.with(context)
                .load(sourceUris)
                .ignoreBy(300)
                .setQuality(quality)
                .setRenameListener(filePath -> {
                    // The extension keeps its dot, so "/a/b.jpg" gives ".jpg", and a path with no
                    // dot gets a fixed fallback string.
                    int dotIndex = filePath.lastIndexOf(".");
                    String extension = dotIndex != -1 ? filePath.substring(dotIndex) : FogDecoder.decode(new byte[]{}, new byte[]{});
                    String timestamp = JsBridgeHandler.createFileName(FogDecoder.decode(new byte[]{}, new byte[]{}));
                    return timestamp + extension;
                })
                .setCompressionPredicate(mimeType -> {
                    // Non-GIF images return true at once, while every other type, GIFs included,
                    // is decided by the video check alone, so only types reported as video are
                    // refused.
                    if (MediaTypeUtils.isImage(mimeType) && !MediaTypeUtils.isGif(mimeType)) {
                        return true;
                    }
                    return !MediaTypeUtils.isVideo(mimeType);
                })
                .setCompressListener(new AdPresenter() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String key, File compressedFile) {
                        // The callback may be null, and then results are dropped silently.
                        if (callback != null) {
                            callback.apply(key, compressedFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onFailure(String key, Throwable error) {
                        if (callback != null) {
                            // A null path tells the caller that this key failed, and the error, if
                            // present, is only printed.
                            callback.apply(key, null);
                        }
                        if (error != null) {
                            error.printStackTrace();
                        }
                    }
                })
                .launch();
    }
}
