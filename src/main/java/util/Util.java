/*
 * Holds no members; the private constructor prevents instances and final prevents subclasses.
 */
package util;

public final class Util {

    // 避免实例化
    private Util() {
    }


}
