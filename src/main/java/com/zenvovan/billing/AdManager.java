package com.zenvovan.billing;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zenvovan.constant.Reward;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.wordsearchengriddo.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide singleton for the latest activity. The getInstance context is cast to
 * ActivityHost, so it must be one; another activity gets a new instance, so none is kept for an
 * activity that is gone.
 */
public class AdManager {
    private static AdManager instance;

    private Set<AdListener> listeners;
    private RewardedAd rewardedAd;
    private InterstitialAd interstitialAd;
    private boolean rewardEarned;
    private boolean rewardRequested;
    private Reward requestedReward;

    private ActivityHost activity;

    /**
     * onRewardedAdClosed() loads a fresh rewarded ad and resumes music, and it notifies onRewarded
     * only if onUserEarnedReward() set rewardEarned first. onRewardedAdOpened() pauses music.
     */
    private RewardedAdCallback rewardedCallback = new RewardedAdCallback() {

        @Override public void onRewardedAdClosed() {
            rewardedAd = loadRewardedAd();
            if (rewardEarned) {
                // The flag is cleared before notifying, so one onUserEarnedReward() call yields
                // at most one onRewarded.
                rewardEarned = false;
                notifyRewarded();
            }
            resumeMusic();
        }

        @Override public void onRewardedAdOpened() { pauseMusic(); }

        @Override public void onUserEarnedReward(RewardItem rewardItem) { rewardEarned = true; }
    };

    private RewardedAd loadRewardedAd() {
        RewardedAd rewardedAd = new RewardedAd(activity, activity.getString(R.string.ad_unit_id_rewarded_video_ad_id));
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            // Listeners get onAdLoaded here. A pending requestRewardedAd is then shown once
            // with requestedReward, and the flag is cleared first so it does not repeat.
            @Override public void onRewardedAdLoaded() {
                notifyAdLoaded();
                if (rewardRequested) {
                    rewardRequested = false;
                    showRewardedAd(requestedReward);
                }
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }

    private void pauseMusic() {
        MusicPlayer.getInstance().pauseBgm();
    }

    private void resumeMusic() {
        MusicPlayer.getInstance().resumeBgm();
    }

    private com.google.android.gms.ads.AdListener interstitialCallback = new com.google.android.gms.ads.AdListener() {
        @Override public void onAdClosed() {
            // A new interstitial load starts each time onAdClosed() fires, so the next
            // showInterstitial has one queued.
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

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdListener(interstitialCallback);
        interstitialAd.setAdUnitId(context.getString(R.string.ad_unit_id_soz_top_interstitial));

        loadInterstitial();
    }

    public static AdManager getInstance(Context context) {

        if (instance == null || instance.activity != context) {
            instance = new AdManager(context);
        }
        return instance;
    }

    private void loadInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void notifyAdLoaded() {
        for (AdListener listener : listeners) {
            listener.onAdLoaded();
        }
    }

    private void notifyRewarded() {
        for (AdListener listener : listeners) {
            // Listeners receive pendingReward, which is the reward from the latest
            // showRewardedAd, not requestedReward.
            listener.onRewarded(pendingReward);
        }
    }

    public static void showBanner(Context context, ViewGroup adContainerLayout, AdSize adSize, int id) {
        AdView adView = new AdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(context.getString(id));
        // Earlier banners are removed, so the container holds only this one.
        adContainerLayout.removeAllViews();
        adContainerLayout.addView(adView);

        adView.loadAd(new AdRequest.Builder().build());
    }

    private Reward pendingReward;

    public void showRewardedAd(Reward reward) {
        // The reward is stored even when rewardedAd.isLoaded() is false, in which case nothing is
        // shown.
        pendingReward = reward;
        if (rewardedAd.isLoaded()) {
            rewardedAd.show(activity, rewardedCallback);
        }
    }

    public void addListener(AdListener listener) {
        listeners.add(listener);
    }

    public boolean isRewardedAdReady() {
        return rewardedAd.isLoaded();
    }

    public void reloadRewardedAd() {
        rewardedAd = loadRewardedAd();
    }

    /**
     * Nothing is shown here. The show happens from the load callback of the ad created below.
     */
    public void requestRewardedAd(Reward reward) {
        rewardRequested = true;
        requestedReward = reward;
        rewardedAd = loadRewardedAd();
    }

    public void removeListener(AdListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public interface AdListener {
        void onAdLoaded();

        void onRewarded(Reward reward);
    }
}
