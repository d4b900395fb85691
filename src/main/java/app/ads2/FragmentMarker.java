/*
 * Empty marker interface with no members and no behaviour of its own.
 */
package app.ads2;

public interface FragmentMarker {}
