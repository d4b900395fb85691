// Stand-in for the AnyThink (TopOn) ad SDK: the state of a placement's ad cache.
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final boolean ready;

    ATAdStatusInfo(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
