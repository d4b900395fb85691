package provider;

/**
 * Secondary data source of the ad layer.
 */
public interface SecondaryProvider {
}
