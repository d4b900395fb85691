package app.mime;

/**
 * The picker's media kinds.
 */
public class MediaTypes {
    private static final int TYPE_PICTURE = 1;

    public static int getPictureType() {
        return TYPE_PICTURE;
    }
}
