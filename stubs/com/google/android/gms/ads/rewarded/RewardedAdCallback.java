// Stand-in for the Google Mobile Ads SDK: RewardedAdCallback, written for this project, not the
// vendor's code.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem reward);
}
