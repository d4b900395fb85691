/*
 * Builds a one-shot job that turns content Uris into files in the external cache folder, or in the
 * internal one when there is none. launch calls onStart on the caller's thread, then runs one
 * ThreadPool task per source. Each task either copies the bytes as they are or downsamples and
 * re-encodes the picture as a JPEG, then posts its success or failure to the main looper. Results
 * arrive in the order they finish, not in source order, and the settings are read only when the
 * tasks run.
 */
package app.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.database.Cursor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import ad.thread.ThreadPool;

/**
 * Compresses pictures into the app's external cache folder: each source larger than ignoreBy KB (and that the
 * predicate lets through) is scaled down to at most MAX_SIDE px on its longer side and written as a JPEG at the
 * given quality; the others are copied as they are. The listener hears each result on the main thread.
 */
public class CompressBuilder {
    /**
     * The sample size doubles until the longer side divided by it is at most 1280: a 4000 px side
     * goes 4000, 2000, 1000, so the sample is 4 and the decode is about 1000 px.
     */
    private static final int MAX_SIDE = 1280;
    private static final int DEFAULT_QUALITY = 60;

    public interface RenameListener {
        String rename(String filePath);
    }

    public interface CompressionPredicate {
        boolean apply(String mimeType);
    }

    private final Context context;
    private final List<Uri> sources = new ArrayList<>();
    /**
     * The default of 0 means any non-empty source is shrunk; 200 shrinks only sources over 204800
     * bytes.
     */
    private int ignoreSizeKb;
    private int quality = DEFAULT_QUALITY;
    private RenameListener renameListener;
    private CompressionPredicate compressionPredicate;
    private AdPresenter compressListener;

    private CompressBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CompressBuilder with(Context context) {
        return new CompressBuilder(context);
    }

    /**
     * Appends rather than replaces. The same Uri given twice is processed twice and written to the
     * same target file.
     */
    public CompressBuilder load(List<Uri> uris) {
        sources.addAll(uris);
        return this;
    }

    public CompressBuilder ignoreBy(int sizeKb) {
        this.ignoreSizeKb = sizeKb;
        return this;
    }

    /** JPEG quality 1-100; anything else keeps the default. */
    public CompressBuilder setQuality(int quality) {
        // Values such as 0 or 101 are ignored and keep the previous quality.
        if (quality > 0 && quality <= 100) {
            this.quality = quality;
        }
        return this;
    }

    public CompressBuilder setRenameListener(RenameListener listener) {
        this.renameListener = listener;
        return this;
    }

    public CompressBuilder setCompressionPredicate(CompressionPredicate predicate) {
        this.compressionPredicate = predicate;
        return this;
    }

    public CompressBuilder setCompressListener(AdPresenter listener) {
        this.compressListener = listener;
        return this;
    }

    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        if (compressListener != null) {
            // onStart runs on the calling thread before any task is queued.
            compressListener.onStart();
        }
        for (Uri source : sources) {
            ThreadPool.execute(() -> {
                // The Uri string is the key that ties each result back to its source.
                String key = source.toString();
                try {
                    File file = compress(source);
                    // Posting to the main looper lets the listener touch the UI; the listener
                    // field is read when the post runs.
                    main.post(() -> {
                        if (compressListener != null) {
                            compressListener.onSuccess(key, file);
                        }
                    });
                } catch (Exception e) {
                    main.post(() -> {
                        if (compressListener != null) {
                            compressListener.onFailure(key, e);
                        }
                    });
                }
            });
        }
    }

    private File compress(Uri source) throws IOException {
        String name = displayName(source);
        // Falls back to the internal cache folder when no external cache folder is available.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        dir.mkdirs();
        // The rename listener gets the display name, not a path; an existing file with the target
        // name is overwritten.
        File target = new File(dir, renameListener != null ? renameListener.rename(name) : name);
        String mimeType = mimeType(source);
        // A null predicate lets every type through, and the predicate may receive a null MIME
        // type. The size check reads the whole stream and runs only when the predicate passes.
        boolean shrink = (compressionPredicate == null || compressionPredicate.apply(mimeType))
                && size(source) > ignoreSizeKb * 1024L;
        if (!shrink) {
            // The copy keeps the original bytes and format.
            try (InputStream in = open(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            return target;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = open(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        // When the bounds cannot be read, the dimensions are negative and the loop stops at 1; the
        // second decode then returns null, which becomes an IOException.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        // A fresh stream is opened because the bounds pass used up the previous one.
        try (InputStream in = open(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("not a picture: " + source);
        }
        try (OutputStream out = new FileOutputStream(target)) {
            // The file is written as a JPEG whatever extension its name carries.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            // Recycling in finally frees the pixels even when writing fails.
            bitmap.recycle();
        }
        return target;
    }

    private InputStream open(Uri source) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("cannot open " + source);
        }
        return in;
    }

    private long size(Uri source) throws IOException {
        try (InputStream in = open(source)) {
            byte[] buffer = new byte[8192];
            long total = 0;
            int count;
            while ((count = in.read(buffer)) != -1) {
                total += count;
            }
            return total;
        }
    }

    private String mimeType(Uri source) {
        try {
            return context.getContentResolver().getType(source);
        } catch (Exception e) {
            return null; // a provider that can't tell
        }
    }

    // The source's own file name where the provider tells it, else its last path segment
    private String displayName(Uri source) {
        try (Cursor cursor = context.getContentResolver().query(source,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // Column 0 is the only column asked for, the display name.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        // Uses "picture" when the Uri has no path segment.
        return source.getLastPathSegment() == null ? "picture" : source.getLastPathSegment();
    }
}
