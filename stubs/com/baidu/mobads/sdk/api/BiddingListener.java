// Stand-in for the Baidu mobads ad SDK: the answer to a bidding result the app reports.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

public interface BiddingListener {
    void onBiddingResult(boolean success, String message, HashMap<String, Object> extra);
}
