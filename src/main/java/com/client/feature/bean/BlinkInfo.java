/*
 * Holds one blink setting. It pairs a source string with a nested bean that carries flash and
 * space times and an on/off flag, all set through the constructors.
 */
package com.client.feature.bean;

public class BlinkInfo {
    public String source;
    public DetailBean detailBean;

    public BlinkInfo(String source, DetailBean detailBean) {
        this.source = source;
        this.detailBean = detailBean;
    }

    public static class DetailBean {
        public int flashTime;
        public int spaceTime;
        public boolean isOpen;

        /**
         * Arguments come in the order flashTime, spaceTime, isOpen, even though the fields are
         * assigned in a different order.
         */
        public DetailBean(int flashTime, int spaceTime, boolean isOpen) {
            this.flashTime = flashTime;
            this.isOpen = isOpen;
            this.spaceTime = spaceTime;
        }
    }
}
