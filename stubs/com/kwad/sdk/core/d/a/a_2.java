// Stand-in for the Kuaishou ad SDK's log interface (the SDK is served by no registry): the members that the
// app's logger com.kwad.sdk.core.d.b implements and reads.
package com.kwad.sdk.core.d.a;

public interface a_2 {
    /** Whether the SDK's verbose and debug logs are on. */
    Boolean oy = Boolean.FALSE;

    void e(String tag, String message);

    void d(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void w(String tag, String message, boolean report);

    void v(String tag, String message);

    void v(String tag, String message, boolean report);

    void printStackTraceOnly(Throwable throwable);
}
