package app.reflect;

/**
 * Same reflection helper as sdk.AdSdkAccessor.
 */
public class AdSdkAccessor extends sdk.AdSdkAccessor {
}
