package app.net;

import app.display.DisplayUtils;

/**
 * Error codes of the AnyThink custom adapters: AnyThink reports its codes as text, the mediation takes numbers.
 */
public class ErrorCodeMapper extends DisplayUtils {

    /** The code as a number, the fallback when it is none. */
    public static int map(String code, int fallback) {
        try {
            return Integer.parseInt(code.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
