/*
 * Classifies a MIME type or a file path as image, GIF or video. Each public check passes its MIME
 * prefix and its extension list to one shared matcher, which lower-cases the input and accepts it
 * on either a leading MIME prefix or a trailing extension.
 */
package app.media;

import java.util.Locale;

/** Tells media kinds apart by MIME type ("image/png") or by a file name's extension. */
public class MediaTypeUtils {
    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".webp", ".bmp", ".heic", ".gif"};
    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".avi", ".mov", ".webm"};

    public static boolean isImage(String typeOrPath) {
        return is(typeOrPath, "image/", IMAGE_EXTENSIONS);
    }

    public static boolean isGif(String typeOrPath) {
        return is(typeOrPath, "image/gif", new String[]{".gif"});
    }

    public static boolean isVideo(String typeOrPath) {
        return is(typeOrPath, "video/", VIDEO_EXTENSIONS);
    }

    private static boolean is(String typeOrPath, String mimePrefix, String[] extensions) {
        // A null input counts as no match instead of throwing.
        if (typeOrPath == null) {
            return false;
        }
        // Locale.US keeps case folding the same whatever the device language, so "Clip.MOV"
        // becomes "clip.mov", ends with ".mov" and counts as video.
        String value = typeOrPath.toLowerCase(Locale.US);
        if (value.startsWith(mimePrefix)) {
            return true;
        }
        for (String extension : extensions) {
            if (value.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
