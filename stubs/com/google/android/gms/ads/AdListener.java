// Stand-in for the Google Mobile Ads SDK: AdListener, written for this project, not the vendor's
// code. Every callback is empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
