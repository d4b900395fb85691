/*
 * An empty holder class; the private constructor blocks creating instances.
 */
package app.location2;

public final class Utils {

    private Utils() {
    }

}
