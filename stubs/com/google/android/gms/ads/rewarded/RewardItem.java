// Stand-in for the Google Mobile Ads SDK: RewardItem, written for this project, not the vendor's
// code.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
