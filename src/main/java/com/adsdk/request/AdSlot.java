/*
 * Gives AdRequest a narrower builder that sets only the ad code, accepted size and user id, and
 * returns an AdSlot so callers keep the subtype.
 */
package com.adsdk.request;

/**
 * Ad request built for one slot.
 */
public class AdSlot extends com.ads.request.AdRequest {

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder adCode(String adCode) {
            slot.adCode = adCode;
            return this;
        }

        public Builder adViewAcceptedSize(int width, int height) {
            slot.adWidth = width;
            slot.adHeight = height;
            return this;
        }

        public Builder userId(String userId) {
            slot.userId = userId;
            return this;
        }

        /**
         * Returns the same instance on each call, like AdRequest.Builder. orientation, actionId
         * and the other fields keep their defaults.
         */
        public AdSlot build() {
            return slot;
        }
    }
}
