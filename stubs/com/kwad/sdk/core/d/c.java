// Stand-in for the Kuaishou ad SDK's log settings (the SDK is served by no registry): the switch that the app's
// logger com.kwad.sdk.core.d.b reads.
package com.kwad.sdk.core.d;

public class c {
    /** Whether the SDK runs in debug mode. */
    public static boolean aRT;
}
