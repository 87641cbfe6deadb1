package com.zenvovan.billing;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.g0.a_2;
import com.google.android.gms.ads.g0.b_2;
import com.google.android.gms.ads.g0.c_2;
import com.google.android.gms.ads.g0.d_2;
import com.google.android.gms.ads.n;
import com.zenvovan.constant.Reward;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.wordsearchengriddo.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide singleton. The first getInstance context is cast to ActivityHost, so it must be
 * one, and later contexts are ignored.
 */
public class AdManager {
    private static AdManager instance;

    private Set<AdListener> listeners;
    private b_2 rewardedAd;
    private n interstitialAd;
    private boolean rewardEarned;
    private boolean rewardRequested;
    private Reward requestedCarrier;

    private ActivityHost activity;

    /**
     * a() loads a fresh rewarded ad and resumes music, and it notifies onRewarded only if e() set
     * rewardEarned first. d() pauses music.
     */
    private c_2 rewardedCallback = new c_2() {

        @Override public void a() {
            rewardedAd = loadRewardedAd();
            if (rewardEarned) {
                // The flag is cleared before notifying, so one e() call yields at most one
                // onRewarded.
                rewardEarned = false;
                notifyRewarded();
            }
            resumeMusic();
        }

        @Override public void d() { pauseMusic(); }

        @Override public void e(a_2 rewardItem) { rewardEarned = true; }
    };

    private b_2 loadRewardedAd() {
        b_2 rewardedAd = new b_2(activity, activity.getString(R.string.ad_unit_id_rewarded_video_ad_id));
        d_2 adLoadCallback = new d_2() {
            // Listeners get onAdDismissed here. A pending requestRewardedAd is then shown once
            // with requestedCarrier, and the flag is cleared first so it does not repeat.
            @Override public void e() {
                notifyAdDismissed();
                if (rewardRequested) {
                    rewardRequested = false;
                    showRewardedAd(requestedCarrier);
                }
            }
        };
        rewardedAd.b(new com.google.android.gms.ads.f_2.a_2().d(), adLoadCallback);
        return rewardedAd;
    }

    private void pauseMusic() {
        MusicPlayer.getInstance().pauseBgm();
    }

    private void resumeMusic() {
        MusicPlayer.getInstance().resumeBgm();
    }

    private com.google.android.gms.ads.c_2 interstitialCallback = new com.google.android.gms.ads.c_2() {
        @Override public void A() {
            // A new interstitial load starts each time A() fires, so the next showInterstitial has
            // one queued.
            loadInterstitial();
        }
    };

    /**
     * Loading of both the rewarded ad and the interstitial starts right away.
     */
    private AdManager(Context context) {
        activity = (ActivityHost) context;
        listeners = new HashSet<>();

        rewardedAd = loadRewardedAd();

        interstitialAd = new n(context);
        interstitialAd.d(interstitialCallback);
        interstitialAd.f(context.getString(R.string.ad_unit_id_soz_top_interstitial));

        loadInterstitial();
    }

    public static AdManager getInstance(Context context) {

        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    private void loadInterstitial() {
        interstitialAd.c(new com.google.android.gms.ads.f_2.a_2().d());
    }

    private void notifyAdDismissed() {
        for (AdListener listener : listeners) {
            listener.onAdDismissed();
        }
    }

    private void notifyRewarded() {
        for (AdListener listener : listeners) {
            // Listeners receive pendingCarrier, which is the carrier from the latest
            // showRewardedAd, not requestedCarrier.
            listener.onRewarded(pendingCarrier);
        }
    }

    public static void showBanner(Context context, ViewGroup adContainerLayout, com.google.android.gms.ads.g adSize, int id) {
        com.google.android.gms.ads.i adView = new com.google.android.gms.ads.i(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(context.getString(id));
        // Earlier banners are removed, so the container holds only this one.
        adContainerLayout.removeAllViews();
        adContainerLayout.addView(adView);

        adView.b(new com.google.android.gms.ads.f_2.a_2().d());
    }

    private Reward pendingCarrier;

    public void showRewardedAd(Reward carrier) {
        // The carrier is stored even when rewardedAd.a() is false, in which case nothing is shown.
        pendingCarrier = carrier;
        if (rewardedAd.a()) {
            rewardedAd.c(activity, rewardedCallback);
        }
    }

    public void addListener(AdListener listener) {
        listeners.add(listener);
    }

    public boolean isRewardedAdReady() {
        return rewardedAd.a();
    }

    public void reloadRewardedAd() {
        rewardedAd = loadRewardedAd();
    }

    /**
     * Nothing is shown here. The show happens from the load callback of the ad created below.
     */
    public void requestRewardedAd(Reward carrier) {
        rewardRequested = true;
        requestedCarrier = carrier;
        rewardedAd = loadRewardedAd();
    }

    public void removeListener(AdListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void showInterstitial() {
        if (interstitialAd.b()) {
            interstitialAd.i();
        }
    }

    public interface AdListener {
        void onAdDismissed();

        void onRewarded(Reward type);
    }
}
