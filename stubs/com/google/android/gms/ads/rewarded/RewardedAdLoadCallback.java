// Stand-in for the Google Mobile Ads SDK: RewardedAdLoadCallback, written for this project, not the
// vendor's code. Both callbacks are empty by default.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
