/*
 * Shows reward notices (an icon and a text line) one at a time, queuing any that arrive while one
 * is on screen. Notices come in through onEvent from the host and through the AdManager reward
 * listener. Each source maps to a RewardType and calls showPrompt, which either fills the views
 * and starts animateRewardIn or, if a notice is up, appends a Prompt to promptQueue. The chain
 * animateRewardIn, animateRewardOut, scheduleNextPrompt, showNextPrompt then clears isShowing and
 * takes the next Prompt, so the queue drains one entry per cycle. Listener registration follows
 * attach and detach.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.billing.AdManager;
import com.zenvovan.constant.PowerUp;
import com.zenvovan.constant.Reward;
import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.controller.fragment.CongratulationsFragment;
import com.zenvovan.events.AppEventListener;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.model.extra.Prompt;
import com.zenvovan.wordsearchengriddo.R;

import java.util.ArrayList;
import java.util.List;

public class PromptLayout extends FrameLayout implements AppEventListener {

    /**
     * Picks the icon and text showPrompt displays; only DIAMOND_GIVEN makes tvX visible, the other
     * three hide it.
     */
    public enum RewardType {
        DIAMOND_GIVEN,
        MAGIC_DISCOUNTED,
        AD_REWARD_INCREASED,
        EXTRA_TIME_ADDED,
    }

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.llRewardInfo)
    LinearLayout llRewardInfo;
    @BindView(R.id.tvX)
    TextView tvX;
    @BindView(R.id.tvInfo)
    TextView tvInfo;

    private AdManager rewardController;
    private ActivityHost host;
    /**
     * Prompts that arrived while another was displayed, in arrival order; showNextPrompt always
     * takes index 0.
     */
    private List<Prompt> promptQueue;
    /**
     * True from the moment showPrompt starts displaying until showNextPrompt runs after the hide
     * animation; while true, new prompts go to the queue.
     */
    private boolean isShowing;

    public PromptLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_resources, this);
        ButterKnife.bind(this);

        // The context must implement ActivityHost, or this cast throws ClassCastException.
        this.host = (ActivityHost) context;
        rewardController = AdManager.getInstance(context);
        promptQueue = new ArrayList<>();

        // rewardListener is a field initializer, which runs before this constructor body, so a
        // non-null listener is registered here.
        rewardController.addListener(rewardListener);

        // Starts with the panel hidden; the posted showNextPrompt finds the queue empty and only
        // resets isShowing.
        scheduleNextPrompt();
    }

    /**
     * Starts the panel transparent at 1.4x scale and shrinks it to normal size while fading in
     * over 500 ms; the end action hands off to animateRewardOut.
     */
    private void animateRewardIn() {
        llRewardInfo.setAlpha(0);
        llRewardInfo.setScaleX(1.4f);
        llRewardInfo.setScaleY(1.4f);
        llRewardInfo.setVisibility(VISIBLE);
        llRewardInfo.animate()
                .setDuration(500)
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setStartDelay(0)
                .withEndAction(this::animateRewardOut)
                .start();
    }

    /**
     * isShowing is cleared before showPrompt so the dequeued prompt is displayed rather than put
     * straight back into the queue.
     */
    private void showNextPrompt() {
        isShowing = false;
        if (!promptQueue.isEmpty()) {
            Prompt prompt = promptQueue.get(0);
            promptQueue.remove(0);
            showPrompt(prompt.getViewType(), prompt.getReward(), prompt.getMagic());
        }
    }

    /**
     * Holds the notice for 1500 ms, then grows it back to 1.4x while fading out over 500 ms. With
     * the 100 ms gap in scheduleNextPrompt, one cycle takes 500 + 1500 + 500 + 100 = 2600 ms, so
     * three queued notices need about 7.8 s.
     */
    private void animateRewardOut() {
        llRewardInfo.animate()
                .setDuration(500)
                .scaleX(1.4f)
                .scaleY(1.4f)
                .alpha(0)
                .setStartDelay(1500)
                .withEndAction(this::scheduleNextPrompt)
                .start();
    }

    /**
     * Displays at once when nothing is on screen, otherwise queues a Prompt holding the same three
     * arguments. reward is read only for DIAMOND_GIVEN and EXTRA_TIME_ADDED, and magic only for
     * MAGIC_DISCOUNTED, so callers pass null for the rest.
     */
    private void showPrompt(RewardType type, Reward reward, PowerUp magic) {
        if (isShowing) {
            promptQueue.add(new Prompt(type, reward, magic));
        } else {
            isShowing = true;
            if (type == RewardType.DIAMOND_GIVEN) {
                ivIcon.setImageResource(R.drawable.diamond);
                // The amount is read at display time, not when the prompt was queued.
                int amount = reward.getAmount();
                tvX.setVisibility(VISIBLE);
                tvInfo.setText(amount + "");
            } else if (type == RewardType.AD_REWARD_INCREASED) {
                ivIcon.setImageResource(R.drawable.vector_tv_ad);
                tvX.setVisibility(GONE);
                tvInfo.setText(R.string.video_ad_reward_increased_info);
            } else if (type == RewardType.MAGIC_DISCOUNTED) {
                tvX.setVisibility(GONE);
                // Only LUPA and ERASER set an icon and text here.
                if (magic == PowerUp.LUPA) {
                    ivIcon.setImageResource(R.drawable.vector_lupa);
                    tvInfo.setText(R.string.lupa_discounted_info);
                } else if (magic == PowerUp.ERASER) {
                    ivIcon.setImageResource(R.drawable.vector_eraser);
                    tvInfo.setText(R.string.eraser_discounted_info);
                }
            } else if (type == RewardType.EXTRA_TIME_ADDED) {
                ivIcon.setImageResource(R.drawable.img_clock);
                // With 30 from getAmount the text reads "Extra 30 seconds".
                int amount = reward.getAmount();
                tvX.setVisibility(GONE);
                tvInfo.setText("Extra " + amount + " seconds");
            }

            animateRewardIn();
        }
    }

    /**
     * Hides the panel, then posts showNextPrompt 100 ms later. That call ends the current cycle
     * and is also the only path that resets isShowing.
     */
    private void scheduleNextPrompt() {
        llRewardInfo.setVisibility(INVISIBLE);
        llRewardInfo.setAlpha(0);
        postDelayed(this::showNextPrompt, 100);
    }

    @Override
    public void onEvent(int event, Object... data) {
        if (event == CongratulationsFragment.EVENT_SHOWN) {
            // data[0] must be a Boolean. Level-clear diamonds are shown only the first time the
            // screen shows, after a 1 s delay.
            boolean shownBefore = (boolean) data[0];
            if (!shownBefore) {
                Reward reward = Reward.LEVEL_CLEARED;
                postDelayed(() -> showPrompt(RewardType.DIAMOND_GIVEN, reward, null), 1000);
            }
        } else if (event == MovingDiamondsLayout.eventId) {
            Reward reward = (Reward) data[0];
            showPrompt(RewardType.DIAMOND_GIVEN, reward, null);
        } else if (event == BottomBarLayout.EVENT_RANDOM_DISCOUNT) {
            // data[0] must be a PowerUp.
            PowerUp powerUp = (PowerUp) data[0];
            showPrompt(RewardType.MAGIC_DISCOUNTED, null, powerUp);
        } else if (event == BottomBarLayout.EVENT_AD_REWARD_INCREASED) {
            showPrompt(RewardType.AD_REWARD_INCREASED, null, null);
        } else if (event == MainActivity.ACTION_SHOW_REWARD) {
            Reward reward = (Reward) data[0];
            showPrompt(RewardType.DIAMOND_GIVEN, reward, null);
        } else if (event == HeaderLayout.extraTimeEventId) {
            // data[0] must be an Integer; the seconds are stored on the Reward.EXTRA_TIME object
            // through setAmount, and showPrompt reads them back from it.
            int secondsAdded = (int) data[0];
            Reward reward = Reward.EXTRA_TIME;
            reward.setAmount(secondsAdded);
            showPrompt(RewardType.EXTRA_TIME_ADDED, reward, null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Pairs with the removal in onDetachedFromWindow, so the host and the ad manager stop
        // notifying this view once it is detached.
        if (host != null) {
            host.addListener(this);
            rewardController.addListener(rewardListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (host != null) {
            host.removeListener(this);
            rewardController.removeListener(rewardListener);
        }
    }

    /**
     * Receives AdManager callbacks while registered; only onRewarded leads to a notice.
     */
    private AdManager.AdListener rewardListener = new AdManager.AdListener() {

        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onRewarded(Reward reward) {
            // Extra time is announced immediately, and every other reward is announced as diamonds
            // after a 1000 ms delay.
            if (reward == Reward.EXTRA_TIME) {
                showPrompt(RewardType.EXTRA_TIME_ADDED, reward, null);
            } else {
                postDelayed(() -> showPrompt(RewardType.DIAMOND_GIVEN, reward, null), 1000);
            }
        }
    };
}
