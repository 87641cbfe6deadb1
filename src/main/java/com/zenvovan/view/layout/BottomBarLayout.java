/*
 * Runs the game's bottom bar of paid helpers (LUPA, LAMP, ERASER) and a rewarded-ad button that
 * grants points. Each points change from PointsManager calls refreshAvailability, which greys or
 * restores each button. It compares the points with the current price: the sale count while an
 * item is active, otherwise its base cost. A click checks coins and connection, dispatches an
 * event id to the host activity, spends through PointsManager and restarts a 10-second countdown;
 * if no click or found word resets that countdown, one affordable button pulses. Host bonus events
 * apply random discounts or raise the ad reward, and ad-timer events re-enable the ad button.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.billing.AdManager;
import com.zenvovan.billing.AnalyticsTracker;
import com.zenvovan.billing.MusicPlayer;
import com.zenvovan.billing.PointsManager;
import com.zenvovan.constant.PowerUp;
import com.zenvovan.constant.Reward;
import com.zenvovan.constant.RewardType;
import com.zenvovan.constant.Theme;
import com.zenvovan.constant.Vehicle;
import com.zenvovan.events.AppEventListener;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.event.listener.NavigationActivity;
import com.zenvovan.generator.LevelManager;
import com.zenvovan.model.core.Topic;
import com.zenvovan.model.core.Word;
import com.zenvovan.network.AnimationHelper;
import com.zenvovan.network.NetworkUtils;
import com.zenvovan.view.layout.popup.NoConnectionDialog;
import com.zenvovan.view.layout.window.OmegaTvReadyWindowLayout;
import com.zenvovan.wordsearchengriddo.R;

import java.util.List;

public class BottomBarLayout extends FrameLayout implements View.OnClickListener, AppEventListener {

    // Event ids dispatched through the host activity
    public static final int EVENT_LUPA_USED = NavigationActivity.generateRequestCode();
    public static final int EVENT_LAMP_USED = NavigationActivity.generateRequestCode();
    public static final int EVENT_ERASER_USED = NavigationActivity.generateRequestCode();
    public static final int EVENT_RANDOM_DISCOUNT = NavigationActivity.generateRequestCode();
    public static final int EVENT_AD_REWARD_INCREASED = NavigationActivity.generateRequestCode();
    /**
     * checkConnection sends this for every failed check, with the NoConnectionReason as its
     * argument, so it also covers magic use and bonus catches, not only ads.
     */
    public static final int EVENT_NO_CONNECTION_AD = NavigationActivity.generateRequestCode();
    /**
     * canAfford sends this itself whenever points fall short of the current price.
     */
    public static final int EVENT_NOT_ENOUGH_COINS = NavigationActivity.generateRequestCode();
    /**
     * Sent with a ReadyStatus argument: WAITING when the ad button is tapped before the watch
     * timer ends, READY when the timer finishes.
     */
    public static final int EVENT_AD_WATCH_STATUS = NavigationActivity.generateRequestCode();

    @BindView(R.id.llAd)
    LinearLayout llAd;
    @BindView(R.id.llLupa)
    LinearLayout llLupa;
    @BindView(R.id.llLamp)
    LinearLayout llLamp;
    @BindView(R.id.llEraser)
    LinearLayout llEraser;

    @BindView(R.id.llLupaRewardContainer)
    LinearLayout llLupaRewardContainer;
    @BindView(R.id.llLampRewardContainer)
    LinearLayout llLampRewardContainer;
    @BindView(R.id.llEraserRewardContainer)
    LinearLayout llEraserRewardContainer;
    @BindView(R.id.llAdRewardContainer)
    LinearLayout llAdRewardContainer;

    @BindView(R.id.tvLupaFee)
    TextView tvLupaFee;
    @BindView(R.id.tvEraserFee)
    TextView tvEraserFee;
    @BindView(R.id.tvLampFee)
    TextView tvLampFee;
    @BindView(R.id.tvAdReward)
    TextView tvAdReward;

    @BindView(R.id.ivLupaSale)
    ImageView ivLupaSale;
    @BindView(R.id.ivEraserSale)
    ImageView ivEraserSale;
    @BindView(R.id.ivAdRewardIncrease)
    ImageView ivAdRewardIncrease;

    @BindView(R.id.ivLupaFire)
    ImageView ivLupaFire;
    @BindView(R.id.ivEraserFire)
    ImageView ivEraserFire;
    @BindView(R.id.ivLampFire)
    ImageView ivLampFire;
    @BindView(R.id.ivAdFireFire)
    ImageView ivAdFireFire;

    /**
     * Gates the ad button: updateAdButton and the ad click both require isTimerFinished.
     */
    @BindView(R.id.adWatchTimerLayout)
    AdWatchTimerLayout adWatchTimerLayout;

    /**
     * Every points change re-prices all buttons; the changed argument is ignored.
     */
    private PointsManager.PointsListener coinListener = (points, changed) -> refreshAvailability(points);

    /**
     * onRewarded reacts only to Reward.AD, so each watched ad raises the next ad grant by 5
     * through increaseAdReward. onAdLoaded re-enables the ad button only if the watch timer has
     * also finished.
     */
    private AdManager.AdListener adListener = new AdManager.AdListener() {
        @Override
        public void onRewarded(Reward reward) {
            if (reward == Reward.AD) {
                AnalyticsTracker.getInstance(host).logInLevelAdWatched();
                increaseAdReward();
            }
        }

        @Override
        public void onAdLoaded() {
            updateAdButton();
        }
    };

    private PointsManager coinManager;
    private AdManager adManager;
    /**
     * Receives every event id this bar dispatches and, while attached, feeds bonus and timer
     * events back through onEvent.
     */
    private ActivityHost host;
    /**
     * Read by pulseGrow before each scale-up; clearing it starts no new cycle, but a step
     * already running still returns the view to scale 1.
     */
    private boolean pulsing;

    /**
     * Null whenever no countdown is running; startCountDown cancels the old timer before making a
     * new one, so at most one exists.
     */
    private CountDownTimer countDown;

    /**
     * Registered by setLevelManager; each found word restarts the 10-second countdown and stops
     * any pulsing.
     */
    private LevelManager.LevelListener levelListener = new LevelManager.LevelListener() {
        @Override
        public void onWordFound(Word word) {
            resetCycle();
        }

        @Override
        public void onBoxesChanged(List<BoxLayout> boxes) {
        }
    };

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before ButterKnife.bind, which looks up the @BindView ids among the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_bar, this);
        ButterKnife.bind(this);

        // The Context must implement ActivityHost, or this cast throws ClassCastException and the
        // view cannot be built.
        host = (ActivityHost) context;

        coinManager = PointsManager.getInstance(context);
        adManager = AdManager.getInstance(context);

        coinManager.addListener(coinListener);
        adManager.addListener(adListener);

        llLupa.setOnClickListener(this);
        llAd.setOnClickListener(this);
        llLamp.setOnClickListener(this);
        llEraser.setOnClickListener(this);

        // With clipping off, children such as buttons scaled to 1.15x by the pulse can draw
        // outside their own bounds.
        setClipChildren(false);
        setClipToPadding(false);

        // LAMP's fee text is set only here and never changes on screen, since no sale path touches
        // it.
        tvLupaFee.setText("" + PowerUp.LUPA.getCost());
        tvEraserFee.setText("" + PowerUp.ERASER.getCost());
        tvLampFee.setText("" + PowerUp.LAMP.getCost());
        tvAdReward.setText("+" + PowerUp.AD.getCost());

        updateAdButton();

        startCountDown();

        // The sale resets clear any discount or ad boost left on the shared PowerUp constants, so
        // they must run before refreshAvailability reads the prices.
        resetSale(PowerUp.LUPA);
        resetSale(PowerUp.AD);
        resetSale(PowerUp.ERASER);

        refreshAvailability(coinManager.getPoints());

    }

    /**
     * Returns a PowerUp to its base price. It clears the active flag so price lookups fall back to
     * getCost, hides the sale or boost badge, removes the glow with a zero-radius shadow and shows
     * the base cost. LAMP and any other value fall through untouched.
     */
    private void resetSale(PowerUp itemType) {
        if (itemType == PowerUp.LUPA) {
            itemType.setActive(false);
            ivLupaSale.setVisibility(INVISIBLE);
            tvLupaFee.setShadowLayer(0, 0, 0, Color.RED);
            tvLupaFee.setText("" + itemType.getCost());
        } else if (itemType == PowerUp.ERASER) {
            itemType.setActive(false);
            ivEraserSale.setVisibility(INVISIBLE);
            tvEraserFee.setShadowLayer(0, 0, 0, Color.RED);
            tvEraserFee.setText("" + itemType.getCost());
        } else if (itemType == PowerUp.AD) {
            itemType.setActive(false);
            ivAdRewardIncrease.setVisibility(INVISIBLE);
            tvAdReward.setShadowLayer(0, 0, 0, Color.GREEN);
            tvAdReward.setText("+" + itemType.getCost());
        }
    }

    /**
     * Halts both the countdown and the ad watch timer. A pulse already under way keeps going, and
     * only resetCycle or refresh starts the countdown again.
     */
    public void pauseAdTimer() {
        cancelCountDown();
        adWatchTimerLayout.stopTimer();
    }

    /**
     * Restarts the 10-second idle countdown from zero and clears the pulse flag so a running pulse
     * ends at its next cycle boundary.
     */
    private void resetCycle() {
        cancelCountDown();
        stopPulse();
        startCountDown();
    }

    /**
     * Together with pulseGrow this forms a loop through end actions: 750 ms up to 1.15x, then
     * 750 ms back to 1x, a 1.5 s cycle.
     */
    private void pulseShrink(View view) {
        view.animate().scaleY(1f).scaleX(1f).setDuration(750).withEndAction(() -> {
            pulseGrow(view);
        });
    }

    private void pulseGrow(View view) {
        if (pulsing) {
            view.animate().scaleY(1.15f).scaleX(1.15f).setDuration(750).withEndAction(() -> {
                pulseShrink(view);
            });
        }
    }

    /**
     * Checks base costs in the order LAMP, ERASER, LUPA, AD and pulses the first one the points
     * cover; discounted prices are not considered. For example, points that cover ERASER but not
     * LAMP pulse ERASER. With points below all four costs, nothing pulses.
     */
    private void showPromotion() {
        int points = coinManager.getPoints();
        if (points >= PowerUp.LAMP.getCost()) {
            startPulse(PowerUp.LAMP);
        } else if (points >= PowerUp.ERASER.getCost()) {
            startPulse(PowerUp.ERASER);
        } else if (points >= PowerUp.LUPA.getCost()) {
            startPulse(PowerUp.LUPA);
        } else if (points >= PowerUp.AD.getCost()) {
            startPulse(PowerUp.AD);
        }
    }

    /**
     * The flag is set before pulseGrow, so the loop's first check passes.
     */
    private void startPulse(PowerUp item) {
        pulsing = true;

        if (item == PowerUp.LAMP) {
            pulseGrow(llLamp);
        } else if (item == PowerUp.LUPA) {
            pulseGrow(llLupa);
        } else if (item == PowerUp.ERASER) {
            pulseGrow(llEraser);
        } else if (item == PowerUp.AD) {
            pulseGrow(llAd);
        }
    }

    /**
     * After 10000 ms without a restart, onFinish runs showPromotion. The 10 ms tick interval does
     * nothing because onTick is empty.
     */
    private void startCountDown() {
        cancelCountDown();

        countDown = new CountDownTimer(10000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                showPromotion();
            }
        }.start();
    }

    /**
     * Sets the resource and then starts a one-shot run, so the blast plays once per call. The cast
     * needs anim_blast to resolve to an AnimationDrawable, or it throws ClassCastException.
     */
    private void playFireAnimation(ImageView imageView) {
        imageView.setImageResource(R.drawable.anim_blast);
        AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getDrawable();
        frameAnimation.setOneShot(true);
        frameAnimation.start();
    }

    private void stopPulse() {
        pulsing = false;
    }

    /**
     * Nulling the field lets repeated calls skip a timer that was already cancelled.
     */
    private void cancelCountDown() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }

    /**
     * refreshAvailability calls this only when an item goes from disabled to enabled, so the pulse
     * plays once each time an item becomes affordable. AD has no branch here; updateAdButton sets
     * its look.
     */
    private void showReady(PowerUp powerUp) {

        if (powerUp == PowerUp.LUPA) {
            enableGroup(llLupa);
            AnimationHelper.pulseView(llLupa, 0, false);
        } else if (powerUp == PowerUp.LAMP) {
            enableGroup(llLamp);
            AnimationHelper.pulseView(llLamp, 0, false);
        } else if (powerUp == PowerUp.ERASER) {
            enableGroup(llEraser);
            AnimationHelper.pulseView(llEraser, 0, false);
        }
    }

    /**
     * The ad button looks enabled only when a rewarded ad is loaded and the watch timer has
     * finished. Its click listener stays set either way, and onClick handles the other cases.
     */
    private void updateAdButton() {
        if (adManager.isRewardedAdReady() && adWatchTimerLayout.isTimerFinished()) {
            enableGroup(llAd);
        } else {
            disableGroup(llAd);
        }
    }

    /**
     * Example: LUPA on sale at 95 with 96 points passes. If it was disabled, it gets showReady and
     * its enabled flag set, while already enabled items are not animated again. Items below their
     * price are greyed on every call. For AD only the flag changes, since neither hideItem nor
     * showReady has an AD branch.
     */
    private void refreshAvailability(int points) {
        for (PowerUp item : PowerUp.values()) {
            if (points >= (item.isActive() ? item.getCount() : item.getCost())) {
                if (item.isEnabled() == false) {
                    showReady(item);
                    item.setEnabled(true);
                }
            } else {
                hideItem(item);
                item.setEnabled(false);
            }
        }
    }

    private void hideItem(PowerUp itemType) {
        if (itemType == PowerUp.LUPA) {
            disableGroup(llLupa);
        } else if (itemType == PowerUp.LAMP) {
            disableGroup(llLamp);
        } else if (itemType == PowerUp.ERASER) {
            disableGroup(llEraser);
        }
    }

    /**
     * Takes from 2% up to just under 7% off the current price, truncates to int and enforces a
     * floor of 20. An active item is priced from its count, so discounts compound: 100 at 5% gives
     * 95, then 95 at 3% gives 92.15, stored as 92. A price of 20 at 5% gives 19, raised to 20.
     * Only LUPA and ERASER get the badge and glowing text.
     */
    private void applyDiscount(PowerUp itemType) {
        double percentOff = Math.random() * (7 - 2) + 2;

        percentOff /= 100;
        double newPrice = (itemType.isActive() ? itemType.getCount() : itemType.getCost()) * (1 - percentOff);
        int finalNewPrice = (int) newPrice;

        // The discounted price never drops below 20
        finalNewPrice = finalNewPrice < 20 ? 20 : finalNewPrice;

        itemType.setActive(true);
        itemType.setCount(finalNewPrice);

        if (itemType == PowerUp.LUPA) {
            ivLupaSale.setVisibility(VISIBLE);
            tvLupaFee.setText("" + finalNewPrice);
            tvLupaFee.setShadowLayer(15, 0, 0, Color.RED);
        } else if (itemType == PowerUp.ERASER) {
            ivEraserSale.setVisibility(VISIBLE);
            tvEraserFee.setText("" + finalNewPrice);
            tvEraserFee.setShadowLayer(15, 0, 0, Color.RED);
        }
    }

    /**
     * Walks the subtree recursively, restoring full colour on images and the normal colour on
     * text. ImageView is tested first and LinearLayout before TextView. Only LinearLayout and
     * FrameLayout children are descended into, so other ViewGroup types are left as they are.
     */
    private void enableGroup(ViewGroup container) {
        for (int index = 0; index < container.getChildCount(); index++) {
            View view = container.getChildAt(index);

            if (view instanceof ImageView) {
                removeGrayscale((ImageView) view);
            } else if (view instanceof LinearLayout) {
                enableGroup((LinearLayout) view);
            } else if (view instanceof TextView) {
                setEnabledTextColor((TextView) view);
            } else if (view instanceof FrameLayout) {
                enableGroup((FrameLayout) view);
            }
        }
    }

    /**
     * Uses the same price rule as refreshAvailability.
     */
    private boolean canAfford(PowerUp itemType) {
        if (coinManager.getPoints() >= (itemType.isActive() ? itemType.getCount() : itemType.getCost())) {
            return true;
        } else {
            host.dispatchEvent(EVENT_NOT_ENOUGH_COINS);
            return false;
        }
    }

    /**
     * Receives host events (bonus catches, ad timer end), points and ad changes only while
     * attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (host != null) {
            host.addListener(this);
            coinManager.addListener(coinListener);
            adManager.addListener(adListener);
        }

    }

    /**
     * Each purchase branch joins its checks with &&, so the connection check and its event happen
     * only after the coin check passes; a tap sends at most one failure event.
     */
    @Override
    public void onClick(View v) {
        if (llLupa == v) {
            if (canAfford(PowerUp.LUPA) && checkConnection(NoConnectionDialog.NoConnectionReason.MAGIC_USE)) {
                MusicPlayer.initEffectPlayer(getContext(), MusicPlayer.SoundEffect.LUPA_MAGIC);
                host.dispatchEvent(EVENT_LUPA_USED);

                // spendItem runs before resetSale, so the PowerUp's active flag and sale count are
                // still set while spendItem runs.
                coinManager.spendItem(PowerUp.LUPA);

                resetCycle();
                resetSale(PowerUp.LUPA);

                playFireAnimation(ivLupaFire);
            }

        } else if (llLamp == v) {
            if (canAfford(PowerUp.LAMP) && checkConnection(NoConnectionDialog.NoConnectionReason.MAGIC_USE)) {
                host.dispatchEvent(EVENT_LAMP_USED);

                coinManager.spendItem(PowerUp.LAMP);

                // LAMP gets no sale reset, as applyRandomDiscount only discounts LUPA or ERASER.
                resetCycle();

                playFireAnimation(ivLampFire);
            }

        } else if (llEraser == v) {
            if (canAfford(PowerUp.ERASER) && checkConnection(NoConnectionDialog.NoConnectionReason.MAGIC_USE)) {
                MusicPlayer.initEffectPlayer(getContext(), MusicPlayer.SoundEffect.ERASER_MAGIC);
                host.dispatchEvent(EVENT_ERASER_USED);

                coinManager.spendItem(PowerUp.ERASER);

                resetCycle();

                resetSale(PowerUp.ERASER);

                playFireAnimation(ivEraserFire);
            }


        } else if (llAd == v) {

            if (checkConnection(NoConnectionDialog.NoConnectionReason.AD_WATCH)) {
                if (adWatchTimerLayout.isTimerFinished()) {
                    int count = PowerUp.AD.getCount();
                    boolean isActive = PowerUp.AD.isActive();

                    Reward reward = Reward.AD;

                    // Sets the amount on the shared Reward.AD constant: the boosted count while AD
                    // is active, else the base cost. After two boosts from base B it is B+10.
                    reward.setAmount(isActive ? count : PowerUp.AD.getCost());

                    // If no ad is loaded, a request is made with the same reward instead of
                    // showing one.
                    if (adManager.isRewardedAdReady()) {
                        adManager.showRewardedAd(reward);
                    } else {
                        adManager.requestRewardedAd(reward);
                    }
                } else {
                    // Tapping before the watch timer ends only reports WAITING to the host.
                    host.dispatchEvent(EVENT_AD_WATCH_STATUS, OmegaTvReadyWindowLayout.ReadyStatus.WAITING);
                }
            }
        }
    }

    /**
     * Zero saturation turns the image grey, and alpha 128 of 255 halves its opacity;
     * removeGrayscale undoes both.
     */
    public void applyGrayscale(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setImageAlpha(128);
    }

    /**
     * For bonus events params[0] must be a Vehicle. The network check runs only for the matching
     * reward type.
     */
    @Override
    public void onEvent(int event, Object... params) {
        if (event == FlyingObjectLayout.bonusEventId) {
            Reward reward = ((Vehicle) params[0]).getReward();
            RewardType rewardType = reward.getType();

            if (rewardType == RewardType.AD_REWARD_INCREASE && checkConnection(NoConnectionDialog.NoConnectionReason.AD_WATCH)) {
                increaseAdReward();
            } else if (rewardType == RewardType.MAGIC_DISCOUNT && checkConnection(NoConnectionDialog.NoConnectionReason.BONUS_CATCH)) {
                applyRandomDiscount();
            }
        } else if (event == AdWatchTimerLayout.EVENT_TIMER_FINISHED) {
            // Reloads only when no ad is loaded, then refreshes the button so it looks enabled
            // once both conditions hold.
            if (!adManager.isRewardedAdReady()) {
                adManager.reloadRewardedAd();
            }

            updateAdButton();

            host.dispatchEvent(EVENT_AD_WATCH_STATUS, OmegaTvReadyWindowLayout.ReadyStatus.READY);
        }
    }

    /**
     * Undoes the registrations from onAttachedToWindow.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (host != null) {
            host.removeListener(this);
            coinManager.removeListener(coinListener);
            adManager.removeListener(adListener);
        }
    }

    /**
     * When offline, the caller gets false and the host gets the reason, so the caller can just
     * stop.
     */
    private boolean checkConnection(NoConnectionDialog.NoConnectionReason reason) {
        if (NetworkUtils.isConnected(getContext())) {
            return true;
        } else {
            host.dispatchEvent(EVENT_NO_CONNECTION_AD, reason);
            return false;
        }
    }

    /**
     * Raises the ad grant by 5 per call, starting from the base cost or the current boosted count,
     * and stops at 50. For example, 45 becomes 50, and the next call returns early. The boost
     * badge is shown before the cap check, so it appears even when nothing changes. The host gets
     * EVENT_AD_REWARD_INCREASED only when the value rose.
     */
    private void increaseAdReward() {
        PowerUp item = PowerUp.AD;

        ivAdRewardIncrease.setVisibility(VISIBLE);

        int reward = item.isActive() ? item.getCount() : item.getCost();

        boolean noIncrease = reward == 50;

        if (noIncrease) {
            return;
        }

        reward += 5;

        item.setActive(true);
        item.setCount(reward);

        tvAdReward.setText("+" + reward);

        tvAdReward.setShadowLayer(15, 0, 0, Color.GREEN);

        host.dispatchEvent(EVENT_AD_REWARD_INCREASED);
    }

    public LinearLayout getLlAd() {
        return llAd;
    }

    /**
     * Gives equal odds to LUPA (roll 0.5 or above) and ERASER. Availability is refreshed
     * afterwards because the lower price may make the item affordable.
     */
    private void applyRandomDiscount() {
        double roll = Math.random();
        PowerUp type = roll >= 0.5 ? PowerUp.LUPA : PowerUp.ERASER;
        applyDiscount(type);

        host.dispatchEvent(EVENT_RANDOM_DISCOUNT, type);

        refreshAvailability(coinManager.getPoints());
    }

    /**
     * Mirror of enableGroup with the same type order and recursion, greying images and dimming
     * text.
     */
    private void disableGroup(ViewGroup container) {
        for (int index = 0; index < container.getChildCount(); index++) {
            View view = container.getChildAt(index);

            if (view instanceof ImageView) {
                applyGrayscale((ImageView) view);
            } else if (view instanceof LinearLayout) {
                disableGroup((LinearLayout) view);
            } else if (view instanceof TextView) {
                setDisabledTextColor((TextView) view);
            } else if (view instanceof FrameLayout) {
                disableGroup((FrameLayout) view);
            }
        }
    }

    private void setDisabledTextColor(TextView tv) {
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.black_50));
    }

    private void setEnabledTextColor(TextView tv) {
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_dark_text));
    }

    /**
     * Found words in this manager then restart the countdown and stop pulsing.
     */
    public void setLevelManager(LevelManager manager) {
        manager.addListener(levelListener);
    }

    public void applyTopicTheme(Topic topic) {
        Theme.findById(topic.getThemeId());
    }

    public void removeGrayscale(ImageView view) {
        view.setColorFilter(null);
        view.setImageAlpha(255);
    }

    /**
     * Repeats the end of the constructor: restarts the countdown, drops LUPA and ERASER sales and
     * any ad boost, then re-prices and re-greys every button.
     */
    public void refresh() {
        updateAdButton();

        startCountDown();

        resetSale(PowerUp.LUPA);
        resetSale(PowerUp.AD);
        resetSale(PowerUp.ERASER);

        refreshAvailability(coinManager.getPoints());
    }
}
