package app.keys;

/**
 * Keys of the options in the SDK settings extras.
 */
public class ConfigKeys {

    public static final String BRAND_FLAG = "brand_flag";

    public static final String EXTRA = "extra";
}
