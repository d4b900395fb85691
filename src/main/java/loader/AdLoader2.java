package loader;

/**
 * Base of the date helpers.
 */
public class AdLoader2 {
}
