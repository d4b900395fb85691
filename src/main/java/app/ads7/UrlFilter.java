/*
 * Tests URLs against a filter; by default shouldBlock blocks nothing.
 */
package app.ads7;

public interface UrlFilter {
    /**
     * 判断当前URL是否符合过滤条件
     */
    boolean matches(String url);

    default boolean shouldBlock(String url) {
        return false;
    }
}
