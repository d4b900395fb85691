/*
 * Single-method test of whether a text matches a keyword.
 */
package app.ads4;

public interface StringMatcher {
    boolean matches(String text, String keyword);
}
