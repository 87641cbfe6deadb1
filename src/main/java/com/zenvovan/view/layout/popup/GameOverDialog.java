/*
 * Offers three ways out when time runs out: watch a rewarded ad for extra time, pay points for
 * extra time, or restart. Each choice ends by dispatching one of its three event ids through the
 * host and dismissing, which reports GAME_OVER to the controller; the ad path ends only when
 * AdManager calls onRewarded. A failed check instead dispatches the no-connection or
 * not-enough-coins event, which the controller answers with a dialog over this one. The reward
 * listener is added in the constructor and removed on detach.
 */
package com.zenvovan.view.layout.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.billing.AdManager;
import com.zenvovan.billing.PointsManager;
import com.zenvovan.constant.PowerUp;
import com.zenvovan.constant.Reward;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.event.listener.NavigationActivity;
import com.zenvovan.network.NetworkUtils;
import com.zenvovan.view.layout.BottomBarLayout;
import com.zenvovan.wordsearchengriddo.R;

public class GameOverDialog extends FrameLayout implements View.OnClickListener {
    /**
     * Assigned once at class load: EXTRA_TIME_EVENT follows an ad reward, and BUY_EXTRA_TIME_EVENT
     * follows a purchase with points.
     */
    public static final int EXTRA_TIME_EVENT = NavigationActivity.generateRequestCode();
    public static final int BUY_EXTRA_TIME_EVENT = NavigationActivity.generateRequestCode();
    public static final int RESTART_EVENT = NavigationActivity.generateRequestCode();

    @BindView(R.id.llWatchAdFor30Seconds)
    LinearLayout llWatchAdForExtraTime;

    @BindView(R.id.llBuy30SecondsForDiamonds)
    LinearLayout llBuyExtraTimeForCoin;

    @BindView(R.id.llRestartGame)
    LinearLayout llRestartGame;

    @BindView(R.id.llInnerContainer)
    CardView llInnerContainer;

    private ActivityHost navigator;
    private DialogController.DialogListener dismissListener;
    private AdManager adManager;
    private PointsManager coinManager;

    public GameOverDialog(Context context, DialogController.DialogListener dismissListener) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.dialog_game_over, this);
        ButterKnife.bind(this);

        this.navigator = (ActivityHost) context;
        this.dismissListener = dismissListener;
        this.adManager = AdManager.getInstance(context);
        this.coinManager = PointsManager.getInstance(context);

        llWatchAdForExtraTime.setOnClickListener(this);
        llBuyExtraTimeForCoin.setOnClickListener(this);
        llRestartGame.setOnClickListener(this);

        // rewardListener is already set here, since field initializers run before the rest of the
        // constructor body.
        adManager.addListener(rewardListener);

        setVisibility(GONE);
    }

    /**
     * When offline, returns false and asks the controller to show the no-connection dialog with
     * the given reason.
     */
    private boolean ensureConnected(NoConnectionDialog.NoConnectionReason reason) {
        boolean connected = NetworkUtils.isConnected(getContext());

        if (!connected)
        {
            navigator.dispatchEvent(BottomBarLayout.EVENT_NO_CONNECTION_AD, reason);

            return false;
        }

        return true;
    }

    /**
     * Cost is the power-up's count while it is active, else its price. Example: a balance of 20
     * against a cost of 30 returns false and dispatches the not-enough-coins event, which opens
     * the shop; a balance of 30 passes.
     */
    private boolean canAffordExtraTime(PowerUp powerUp) {
        int currentBalance = coinManager.getPoints();
        int cost;
        if (powerUp.isActive()) {
            cost = powerUp.getCount();
        } else {
            cost = powerUp.getCost();
        }
        if (currentBalance >= cost) {
            return true;
        } else {
            navigator.dispatchEvent(BottomBarLayout.EVENT_NOT_ENOUGH_COINS);
            return false;
        }
    }

    protected void dismiss() {
        animate()
                .setDuration(250)
                .scaleY(1.1f)
                .scaleX(1.1f)
                .alpha(0.0f)
                .withEndAction(() ->
                                {
                                    setVisibility(GONE);
                                    dismissListener.onDialogDismissed(DialogController.DialogType.GAME_OVER);
                                })
                .start();
    }

    public void show() {
        setVisibility(INVISIBLE);
        setScaleX(1.1f);
        setScaleY(1.1f);
        setAlpha(0.0f);
        setVisibility(VISIBLE);

        animate()
                .setDuration(250)
                .scaleY(1.0f)
                .scaleX(1.0f)
                .alpha(1.0f)
                .start();
    }

    @Override
    public void onClick(View source) {
        if (llWatchAdForExtraTime == source) {
            boolean connected = ensureConnected(NoConnectionDialog.NoConnectionReason.AD_WATCH);
            if (!connected) return;
            Reward reward = Reward.EXTRA_TIME;
            // An enum constant is a single instance, so this amount is set on the one EXTRA_TIME
            // value before it goes to the ad manager.
            reward.setAmount(45);
            boolean adReady = adManager.isRewardedAdReady();
            if (adReady) {
                // In this path the dialog stays open until onRewarded receives EXTRA_TIME.
                adManager.showRewardedAd(reward);
            } else {
                adManager.requestRewardedAd(reward);
            }
        } else if (llBuyExtraTimeForCoin == source) {
            boolean canAfford = canAffordExtraTime(PowerUp.COIN_FOR_30_SEC);
            if (!canAfford) return;
            // Points are spent only after the balance check passes and before the event is sent.
            coinManager.spendItem(PowerUp.COIN_FOR_30_SEC);

            navigator.dispatchEvent(BUY_EXTRA_TIME_EVENT);

            dismiss();
        } else if (llRestartGame == source) {
            navigator.dispatchEvent(RESTART_EVENT);

            dismiss();
        }
    }

    private AdManager.AdListener rewardListener = new AdManager.AdListener() {
        @Override
        public void onRewarded(Reward reward) {
            // Any other reward leaves the dialog open.
            if (reward == Reward.EXTRA_TIME) {
                navigator.dispatchEvent(EXTRA_TIME_EVENT);

                dismiss();
            }
        }

        @Override
        public void onAdLoaded() {
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Pairs with the addListener call in the constructor, so the ad manager drops this
        // dialog's listener once it is detached.
        adManager.removeListener(rewardListener);
    }

}
