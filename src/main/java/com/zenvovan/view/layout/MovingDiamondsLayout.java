/*
 * Animates reward diamonds from a pool of 50 hidden ImageViews. showDiamonds decides how many
 * diamonds appear and how many points each is worth; animateAppear scatters each one with an
 * overshoot; flyToTarget then curves it onto the target view and credits its share to
 * PointsManager when it lands. Runs are started by host events (congratulations shown, diamond
 * bonus, shop package) and by ad rewards. Every flight in a run reads the shared
 * diamondsCollected, diamondsPerStep and remainder, which showDiamonds resets at the start of each
 * run.
 */
package com.zenvovan.view.layout;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.billing.AdManager;
import com.zenvovan.billing.MusicPlayer;
import com.zenvovan.billing.PointsManager;
import com.zenvovan.constant.Reward;
import com.zenvovan.constant.RewardType;
import com.zenvovan.constant.Vehicle;
import com.zenvovan.controller.fragment.CongratulationsFragment;
import com.zenvovan.events.AppEventListener;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.event.listener.NavigationActivity;
import com.zenvovan.network.DisplayUtils;
import com.zenvovan.view.layout.popup.ShopDialog;
import com.zenvovan.wordsearchengriddo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows reward diamonds and flies each one along a curve to the target view, crediting points as
 * each arrives. Its Context must be an ActivityHost.
 */
public class MovingDiamondsLayout extends FrameLayout implements AppEventListener {

	@BindView(R.id.flDiamondContainer) FrameLayout flDiamondContainer;

	private PointsManager wallet;
	/**
	 * Dispatched through the host together with the reward after a diamond bonus, so other
	 * listeners can react to it.
	 */
	public final static int eventId = NavigationActivity.generateRequestCode();
	private ActivityHost host;
	private List<ImageView> diamonds;
	private int targetX;
	private int targetY;
	private ImageView target;
	private AdManager manager;
	/**
	 * Counts landings in the current run; it decides which landings get the extra point and when
	 * the earned sound plays.
	 */
	private int diamondsCollected;
	// Points credited for each diamond that reaches the target.
	private int diamondsPerStep;
	// The first this many arrivals of a run credit one point more, so the whole reward is paid.
	private int remainder;

	public MovingDiamondsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.layout_moving_diamond, this);
		ButterKnife.bind(this);

		host = (ActivityHost) context;
		diamonds = new ArrayList<>();
		wallet = PointsManager.getInstance(context);
		manager = AdManager.getInstance(context);

		manager.addListener(diamondListener);
		createDiamonds();
	}

	/**
	 * Each diamond is 20dp tall, with its width following the drawable, centered in the container
	 * and hidden until a run shows it. Adding at index 0 puts each new diamond beneath the earlier
	 * children.
	 */
	private void addDiamondView() {
		ImageView ivDiamond = new ImageView(getContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(getContext(), 20));

		ivDiamond.setImageResource(R.drawable.diamond);
		ivDiamond.setAdjustViewBounds(true);
		params.gravity = Gravity.CENTER;
		ivDiamond.setLayoutParams(params);
		ivDiamond.setVisibility(View.INVISIBLE);

		diamonds.add(ivDiamond);
		flDiamondContainer.addView(ivDiamond, 0);
	}

	private void createDiamonds() {
		// The pool size of 50 matches the cap in showDiamonds, so diamonds.get never runs past the
		// end of the list.
		for (int index = 0; index < 50; index ++) {
			addDiamondView();
		}
	}

	/**
	 * Reads the diamond's current x and y (layout position plus translation), truncated to whole
	 * pixels, as the start point of the curve.
	 */
	private Point positionOf(ImageView diamond) {
		int x = (int) diamond.getX();
		int y = (int) diamond.getY();
		return new Point(x, y);
	}

	/**
	 * setTarget must have been called before a run. The target position is re-read each run, so
	 * flights end at the target's current window position.
	 */
	private void captureTargetPosition() {
		int[] location = new int[2];
		target.getLocationInWindow(location);
		targetX = location[0];
		targetY = location[1];
	}

	private void animateAppear(ImageView diamond) {
		diamond.setAlpha(0f);
		diamond.setVisibility(View.VISIBLE);
		// Gives a random offset from -50dp up to just under +50dp on each axis; the duration falls
		// between 1000 and 1749 ms.
		int randomX = (int) (Math.random() * DisplayUtils.dpToPx(getContext(), 100) - DisplayUtils.dpToPx(getContext(), 50));
		int randomY = (int) (Math.random() * DisplayUtils.dpToPx(getContext(), 100) - DisplayUtils.dpToPx(getContext(), 50));
		int duration = (int) (Math.random() * 750) + 1000;
		diamond.animate().alpha(1f).translationXBy(randomX).translationYBy(randomY).setDuration(duration).setInterpolator(new OvershootInterpolator(4f)).setListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The flight starts only when the scatter ends, so the curve begins from the
				// scattered position.
				flyToTarget(diamond);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		}).start();
	}

	private void flyToTarget(final ImageView diamond) {
		Point start = positionOf(diamond);
		int startX = start.x;
		int startY = start.y;

		Path path = new Path();
		path.moveTo(startX, startY);
		// xSignum true pushes the control point right and ySignum true pushes it up. Example:
		// start (100,800) and target (300,100) give the midpoint (200,450) before the push.
		boolean xSignum = Math.random() >= .5;
		boolean ySignum = Math.random() >= .5;
		// Control point: midpoint to the target, pushed up to 400px sideways in a random direction.
		path.quadTo((int) (((startX + targetX) / 2) + Math.random() * 400 * (xSignum ? 1 : -1)), (int) (((startY + targetY) / 2) + Math.random() * 400 * (ySignum ? -1 : 1)), targetX, targetY);

		// Moves x and y together along the path, while alpha drops to 0.5 over the same duration.
		final ObjectAnimator translationAnimation = ObjectAnimator.ofFloat(diamond, "x", "y", path);
		ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(diamond, "alpha", 0.5f);
		AnimatorSet flightAnimation = new AnimatorSet();
		// Each flight lasts 1000 to 2399 ms after a 0 to 199 ms delay, so the diamonds land at
		// scattered times.
		flightAnimation.setDuration((long) (Math.random() * 1400 + 1000));
		flightAnimation.setStartDelay((long) (Math.random() * 200));
		flightAnimation.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {}

			@Override
			public void onAnimationEnd(Animator animator) {
				// Clears the translation so the diamond returns to its centered spot for the next
				// run, and hides it.
				diamond.setTranslationX(0);
				diamond.setTranslationY(0);
				diamond.setAlpha(0f);
				// Which diamond gets the extra point depends on landing order, not on its index in
				// the pool. The earned sound below plays only for the first landing of a run.
				wallet.addPoints(diamondsPerStep + (diamondsCollected < remainder ? 1 : 0));
				if (diamondsCollected == 0) {
					MusicPlayer.initEffectPlayer(getContext(), MusicPlayer.SoundEffect.DIAMOND_EARNED);
				}
				diamondsCollected++;
			}

			@Override
			public void onAnimationCancel(Animator animator) {}

			@Override
			public void onAnimationRepeat(Animator animator) {}
		});
		flightAnimation.play(translationAnimation).with(alphaAnimation);
		flightAnimation.start();
	}

	@Override
	public void onEvent(int eventId, Object... params) {
		if (eventId == CongratulationsFragment.EVENT_SHOWN) {
			boolean shownBefore = (boolean) params[0];
			// The first time the congratulations screen shows, level-cleared diamonds are shown 1 s
			// later.
			if (!shownBefore) postDelayed(() -> showDiamonds(Reward.LEVEL_CLEARED), 1000);
		} else if (eventId == FlyingObjectLayout.bonusEventId) {
			Vehicle vehicle = (Vehicle) params[0];
			Reward reward = vehicle.getReward();
			if (reward.getType() == RewardType.DIAMOND) {
				// For a diamond bonus, the vehicle's reward amount is replaced with a random value
				// from 5 to 14 before it is shown and dispatched; other reward types are ignored
				// here.
				int randomAmount = (int) (Math.random() * 10 + 5);
				reward.setAmount(randomAmount);
				showDiamonds(reward);
				host.dispatchEvent(MovingDiamondsLayout.eventId, reward);
			}
		} else if (eventId == ShopDialog.packageRequestCode) {
			// Shop packages show the reward's own amount with no delay.
			Reward reward = (Reward) params[0];
			showDiamonds(reward);
		}
	}

	private AdManager.AdListener diamondListener = new AdManager.AdListener() {
		@Override
		public void onRewarded(Reward reward) {
			// Every ad reward except EXTRA_TIME shows diamonds 1 s later.
			if (reward != Reward.EXTRA_TIME) {
				flDiamondContainer.postDelayed(() -> showDiamonds(reward), 1000);
			}
		}

		@Override
		public void onAdLoaded() {

		}
	};

	public void showDiamonds(Reward reward) {
		diamondsCollected = 0;
		captureTargetPosition();
		// Example: 120 points shows 50 diamonds, the first 20 at 3 and the rest at 2, and 30 points
		// shows 30 diamonds at 1 each.
		int amount = Math.min(reward.getAmount(), 50);
		// diamondsPerStep times amount plus remainder always equals the full reward, so every
		// point is credited once all shown diamonds land. Example: 7 points gives 7 diamonds at 1
		// point each with remainder 0.
		diamondsPerStep = reward.getAmount() / amount;
		remainder = reward.getAmount() % amount;

		MusicPlayer.initEffectPlayer(getContext(), MusicPlayer.SoundEffect.DIAMOND_APPEAR);
		for (int index = 0; index < amount; index ++) {
			// Each run uses only the first amount diamonds of the pool.
			ImageView diamond = diamonds.get(index);
			animateAppear(diamond);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Subscribed only while attached, so host events and rewards never reach a detached view.
		host.addListener(this);
		manager.addListener(diamondListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		host.removeListener(this);
		manager.removeListener(diamondListener);
	}

	/**
	 * Must be set before showDiamonds, which reads this view's position in the window.
	 */
	public void setTarget(ImageView target) {
		this.target = target;
	}


	/**
	 * Plain holder for an integer x and y pair.
	 */
	private static class Point {
		private int x;
		private int y;

		public Point(int x, int y) {
			this.x = x;
			this.y = y;
		}
	}
}
