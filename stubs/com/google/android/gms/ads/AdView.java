// Stand-in for the Google Mobile Ads SDK: AdView, written for this project, not the vendor's code.
// No network: loadAd only turns the view into a grey placeholder as tall as the ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Unlike the SDK, no ad is fetched; a 50 dp height at density 2.0 gives a minimum height of
     * 100 px.
     */
    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
        if (adSize != null) {
            float density = getResources().getDisplayMetrics().density;
            setMinimumHeight(Math.round(adSize.getHeight() * density));
        }
    }
}
