// Stand-in for the Pangle SDK (not served, so a plain stand-in; no ad ever fills): receives a
// bidding token.
package com.bytedance.sdk.openadsdk.api.init;

public interface BiddingTokenCallback {
    void onBiddingTokenCollected(String token);
}
