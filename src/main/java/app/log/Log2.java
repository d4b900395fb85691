package app.log;

/**
 * Same logger as {@link app.logging.Log2}.
 */
public class Log2 extends app.logging.Log2 {
}
