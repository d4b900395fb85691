// Stand-in for the Kuaishou ad SDK: an ad request (its position id, width and count).
package com.kwad.sdk.api;

import java.util.Map;

/**
 * The loader ignores width and adNum and answers one ad, where the Kuaishou SDK may return
 * several.
 */
public class KsScene {
    private final long posId;
    private int width;
    private int adNum = 1;
    private Map<String, String> rewardCallbackExtraData;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) {
            scene = new KsScene(posId);
        }

        public Builder width(int width) {
            scene.width = width;
            return this;
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) {
            scene.rewardCallbackExtraData = data;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
