/*
 * Callback receiving a permissions array together with its matching grant results.
 */
package adconfig;

public interface ResultListener {
    void onResult(String[] permissions, int[] grantResults);
}
