package lang;

/**
 * The wording of the user center's labels: a label shows its string resource's own wording, as no other
 * wording is configured in this build.
 */
public class TextHelper {

    public static String translate(String text) {
        return text;
    }
}
