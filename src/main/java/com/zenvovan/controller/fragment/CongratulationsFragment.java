/*
 * Runs the level-complete screen. It reads the cleared topic and level, raises the stored max
 * door, plays a staggered entrance of the cup, info text and buttons, and routes taps to the next
 * level, the main menu, app rating or a rewarded ad. hideAnimatedViews in onInitViews puts each
 * animated view at its start pose, and playEntrance in onStart animates it back into place.
 * Results leave through dispatchEvent codes. The rewarded-ad flow links onClick to adListener
 * through the awaitingAd flag and the shared AdManager.
 */
package com.zenvovan.controller.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvovan.billing.AdManager;
import com.zenvovan.billing.AnalyticsTracker;
import com.zenvovan.constant.Reward;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.event.listener.BaseFragment;
import com.zenvovan.event.listener.EventFragment;
import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Topic;
import com.zenvovan.network.DisplayUtils;
import com.zenvovan.network.NetworkUtils;
import com.zenvovan.network.ShareHelper;
import com.zenvovan.repository.DatabaseLoader;
import com.zenvovan.view.layout.popup.NoConnectionDialog;
import com.zenvovan.wordsearchengriddo.R;

public class CongratulationsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Each event code and argument key is taken once, in declaration order, from EventFragment's
     * counters when the class loads.
     */
    public static final int EVENT_SHOWN = EventFragment.nextRequestCode();
    public static final int EVENT_NEXT_LEVEL = EventFragment.nextRequestCode();
    public static final int EVENT_MAIN_MENU = EventFragment.nextRequestCode();
    public static final int EVENT_CONNECTION_CHECK = EventFragment.nextRequestCode();

    private static final String ARG_TOPIC = EventFragment.nextExtraKey();
    private static final String ARG_LEVEL = EventFragment.nextExtraKey();

    @BindView(R.id.llRate)
    LinearLayout llRate;
    @BindView(R.id.llMainMenu)
    LinearLayout llMainMenu;
    @BindView(R.id.llContinue)
    LinearLayout llContinue;

    @BindView(R.id.flGift)
    FrameLayout flGift;
    @BindView(R.id.llGiftTake)
    LinearLayout llGiftTake;
    @BindView(R.id.llGiftTaken)
    LinearLayout llGiftTaken;
    @BindView(R.id.tvTakeRewardAndWaiting)
    TextView tvTakeRewardAndWaiting;
    @BindView(R.id.tvAdReward)
    TextView tvAdReward;

    @BindView(R.id.ivCongrats)
    ImageView ivCongrats;
    @BindView(R.id.ivCupBg)
    ImageView ivCupBg;
    @BindView(R.id.ivCup)
    ImageView ivCup;
    @BindView(R.id.tvCongratsInfo)
    TextView tvCongratsInfo;

    private Topic topic;
    private Level level;
    private AdManager adManager;
    /**
     * Stays false until the first onShown has dispatched, so EVENT_SHOWN tells receivers whether
     * the screen was shown before: false the first time, true on every later show.
     */
    private boolean shownOnce;
    /**
     * Set when the gift is tapped while no rewarded ad is ready. The next onAdLoaded callback
     * then shows the ad.
     */
    private boolean awaitingAd;

    private AdManager.AdListener adListener = new AdManager.AdListener() {
        @Override
        public void onRewarded(Reward reward) {
            // Any reward that reaches this listener marks the gift as taken and stops further taps
            // on it.
            CongratulationsFragment.this.showGiftTaken();
        }

        @Override
        public void onAdLoaded() {
            if (awaitingAd) {
                // The flag is cleared before the ad is shown, so a later load does not open a
                // second ad for the same tap.
                awaitingAd = false;
                adManager.showRewardedAd(Reward.LEVEL_CLEARED_2X);
                AnalyticsTracker.getInstance(context).logDoubleRewardWatched(true);
            }
        }
    };

    /**
     * Returns true when online. Otherwise it hands the reason to the host through
     * EVENT_CONNECTION_CHECK and returns false, so the caller stops.
     */
    private boolean checkConnection(NoConnectionDialog.NoConnectionReason reason) {
        if (NetworkUtils.isConnected(context)) {
            return true;
        }
        dispatchEvent(EVENT_CONNECTION_CHECK, reason);
        return false;
    }

    /**
     * Start pose for fadeInUp: 32 dp below its place and fully transparent.
     */
    private void prepareFadeUp(View view) {
        view.setTranslationY(DisplayUtils.dpToPx(context, 32));
        view.setAlpha(0f);
    }

    /**
     * Start poses for slideInX: llRate sits 100 dp to the left and llMainMenu 100 dp to the right.
     */
    private void offsetLeft(View view) {
        view.setTranslationX(-DisplayUtils.dpToPx(context, 100));
    }

    private void offsetRight(View view) {
        view.setTranslationX(+DisplayUtils.dpToPx(context, 100));
    }

    /**
     * Must run before playEntrance. Otherwise the animations start from the final pose and nothing
     * visibly moves.
     */
    private void hideAnimatedViews() {
        zeroScale(ivCongrats);
        zeroScale(ivCupBg);
        zeroScale(ivCup);
        zeroScale(tvCongratsInfo);
        offsetLeft(llRate);
        offsetRight(llMainMenu);
        prepareFadeUp(llContinue);
        prepareFadeUp(flGift);
    }

    private void zeroScale(View view) {
        view.setScaleX(0f);
        view.setScaleY(0f);
    }

    /**
     * Grows the view to full size over 500 ms after the given delay. The overshoot interpolator
     * lets it pass scale 1 briefly before settling.
     */
    private void scaleIn(View view, int delay) {
        view.animate()
                .scaleY(1F)
                .scaleX(1F)
                .setDuration(500L)
                .setStartDelay(delay)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }

    private void showTakeGift() {
        llGiftTake.setVisibility(View.VISIBLE);
        llGiftTaken.setVisibility(View.GONE);
    }

    /**
     * Removing the click listener as well as clickability keeps a second reward request from
     * starting once the gift is taken.
     */
    private void showGiftTaken() {
        llGiftTake.setVisibility(View.GONE);
        llGiftTaken.setVisibility(View.VISIBLE);
        flGift.setClickable(false);
        flGift.setOnClickListener(null);
    }

    /**
     * Delays run from 200 to 1700 ms and each animation lasts 500 ms, so the last one, llMainMenu,
     * ends about 2200 ms after it starts.
     */
    private void playEntrance() {
        scaleIn(ivCongrats, 200);
        scaleIn(ivCupBg, 500);
        scaleIn(ivCup, 700);
        scaleIn(tvCongratsInfo, 1000);
        fadeInUp(llContinue, 1200);
        fadeInUp(flGift, 1300);
        slideInX(llRate, 1500);
        slideInX(llMainMenu, 1700);
    }

    /**
     * Packs topic and level as Serializable arguments and lets the host start the fragment.
     * Nothing is returned to the caller.
     */
    public static void newInstance(ActivityHost host, Topic topic, Level level) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_TOPIC, topic);
        arguments.putSerializable(ARG_LEVEL, level);

        CongratulationsFragment fragment = new CongratulationsFragment();
        host.startFragment(fragment, arguments);
    }

    private void goToNextLevel() {
        DatabaseLoader loader = DatabaseLoader.getInstance(context);
        // Levels are looked up by consecutive id, so after level id 12 the loader is asked for id
        // 13. A null result means no level follows.
        Level next = loader.getLevel(level.getId() + 1);

        if (next == null) {
            // true marks this trip to the main menu as coming after the last level, unlike the
            // false sent by the menu button.
            dispatchEvent(EVENT_MAIN_MENU, true);
            AnalyticsTracker.getInstance(context)
                    .logAllLevelsCleared(level.getDoorNumber());
        } else {
            // When the next level belongs to another topic, that topic is loaded and stored, so
            // EVENT_NEXT_LEVEL carries a matching pair.
            boolean switched = next.getTopicId() != topic.getId();
            topic = switched
                    ? loader.getTopic(next.getTopicId())
                    : topic;
            dispatchEvent(EVENT_NEXT_LEVEL, topic, next);
        }
    }

    private void slideInX(View view, int delay) {
        view.animate()
                .translationX(0f)
                .setDuration(500L)
                .setStartDelay(delay)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }

    private void fadeInUp(View view, int delay) {
        view.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(500L)
                .setStartDelay(delay)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }

    private void showAdReward() {
        int reward = Reward.LEVEL_CLEARED_2X.getAmount();
        // Fills the label with the amount of LEVEL_CLEARED_2X, the same reward the gift button
        // requests.
        tvAdReward.setText(getString(R.string.congratulations_fragment_ad_watch_reward, reward));
    }

    private void updateMaxDoor() {
        int maxDoor = getManager().getMaxDoor();
        // The stored max only rises. Clearing door 5 with a stored max of 5 stores 6, while
        // replaying door 3 with a max of 6 gives 4 and leaves it unchanged.
        int newMaxDoor = level.getDoorNumber() + 1;
        if (newMaxDoor > maxDoor) {
            getManager().setMaxDoor(newMaxDoor);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_congratulations;
    }

    @Override
    public void onShown() {
        super.onShown();
        // shownOnce is sent before it is set, which is what makes the first show report false.
        dispatchEvent(EVENT_SHOWN, shownOnce, level.getDoorNumber());
        shownOnce = true;
        updateMaxDoor();
        showAdReward();
        AnalyticsTracker.getInstance(context)
                .logLevelCompleted(level.getDoorNumber());
    }

    @Override
    public void onInitViews() {
        ivCongrats.setVisibility(View.VISIBLE);
        showTakeGift();
        hideAnimatedViews();
    }

    @Override
    public void onStartListening() {
        llContinue.setOnClickListener(this);
        llRate.setOnClickListener(this);
        flGift.setOnClickListener(this);
        llMainMenu.setOnClickListener(this);
        // Uses adManager, which readArguments sets, so that must have run first.
        adManager.addListener(adListener);
    }

    @Override
    public void onPostPause() {
        super.onPostPause();
        // The views are unbound after this, so the ad callbacks must stop reaching them.
        adManager.removeListener(adListener);
    }

    @Override
    public void onClick(View v) {
        if (llContinue == v) {
            goToNextLevel();
        } else if (llMainMenu == v) {
            // An interstitial is requested before leaving. false in the event marks a player
            // choice rather than running out of levels.
            adManager.showInterstitial();
            dispatchEvent(EVENT_MAIN_MENU, false);
        } else if (flGift == v) {
            // Offline, the tap ends here after the host receives the AD_WATCH reason.
            if (!checkConnection(NoConnectionDialog.NoConnectionReason.AD_WATCH)) {
                return;
            }

            // If no rewarded ad is loaded, a reload is requested and the tap is remembered in
            // awaitingAd. onAdLoaded then shows the ad.
            if (adManager.isRewardedAdReady()) {
                adManager.showRewardedAd(Reward.LEVEL_CLEARED_2X);
            } else {
                awaitingAd = true;
                adManager.reloadRewardedAd();
                // The gift label switches to a waiting text while the ad loads.
                tvTakeRewardAndWaiting.setText("Ҳадя\nЮкланмоқда...");
            }
        } else if(llRate == v) {
            ShareHelper.rateApp(activity);
        }
    }

    @Override
    public void readArguments() {
        topic = (Topic) getArguments().getSerializable(ARG_TOPIC);
        level = (Level) getArguments().getSerializable(ARG_LEVEL);
        // adManager is fetched here so that later listener registration and click handling have
        // it.
        adManager = AdManager.getInstance(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart. Views already at their end values do not visibly move again.
        playEntrance();
    }
}
