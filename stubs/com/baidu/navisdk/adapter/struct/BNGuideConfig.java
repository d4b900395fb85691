// Stand-in for the Baidu navigation guidance page options.
package com.baidu.navisdk.adapter.struct;

import android.os.Bundle;

public class BNGuideConfig {

    public static class Builder {
        public Builder params(Bundle params) {
            return this;
        }

        public BNGuideConfig build() {
            return new BNGuideConfig();
        }
    }
}
