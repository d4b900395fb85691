// Stand-in for the Alibaba Cloud HTTPDNS SDK (see HttpDns): the settings the app starts it with.
package com.alibaba.sdk.android.httpdns;

public class InitConfig {

    /** Hosts for which the filter answers true are left to the system resolver. */
    public interface NotUseHttpDnsFilter {
        boolean notUseHttpDns(String host);
    }

    /**
     * Stored but never used in this stub; the SDK limits each HTTPDNS request by it.
     */
    final int timeoutMillis;
    final boolean enableCacheIp;
    final boolean enableExpiredIp;
    final NotUseHttpDnsFilter filter;

    private InitConfig(Builder builder) {
        timeoutMillis = builder.timeoutMillis;
        enableCacheIp = builder.enableCacheIp;
        enableExpiredIp = builder.enableExpiredIp;
        filter = builder.filter;
    }

    public static class Builder {
        private int timeoutMillis = 2000;
        private boolean enableCacheIp;
        private boolean enableExpiredIp;
        private NotUseHttpDnsFilter filter;

        /**
         * Ignored here, as are the HTTPS and pre-resolve switches; the SDK acts on each of them.
         */
        public Builder setRegion(Region region) {
            return this;
        }

        public Builder setEnableHttps(boolean enableHttps) {
            return this;
        }

        public Builder setTimeoutMillis(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public Builder setEnableCacheIp(boolean enableCacheIp) {
            this.enableCacheIp = enableCacheIp;
            return this;
        }

        public Builder setEnableExpiredIp(boolean enableExpiredIp) {
            this.enableExpiredIp = enableExpiredIp;
            return this;
        }

        public Builder setPreResolveAfterNetworkChanged(boolean preResolve) {
            return this;
        }

        public Builder setNotUseHttpDnsFilter(NotUseHttpDnsFilter filter) {
            this.filter = filter;
            return this;
        }

        public InitConfig build() {
            return new InitConfig(this);
        }
    }
}
