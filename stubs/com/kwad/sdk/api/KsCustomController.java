// Stand-in for the Kuaishou ad SDK: the app's privacy answers to the SDK; by default it may read them.
package com.kwad.sdk.api;

public abstract class KsCustomController {
    public boolean canReadLocation() {
        return true;
    }
}
