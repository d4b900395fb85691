package util;

/**
 * Kuaishou position ids: the mediation hands a custom source's slot id as text; Kuaishou takes it as a number.
 */
public class KsSceneIdResolver {

    /** The slot id as a position id, 0 when it is not a number. */
    public static long resolveSceneId(String slotId) {
        try {
            return Long.parseLong(slotId.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
