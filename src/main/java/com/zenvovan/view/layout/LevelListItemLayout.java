/*
 * Renders one numbered level cell. bind compares the level's door number with the current door to
 * choose completed, unlocked or locked icons and backgrounds, and starts a repeating pulse on the
 * unlocked cell. Taps on cells that are not locked go to a LevelClickListener. onClick and the
 * pulse loop share the selected flag: the loop stops once it sees the flag set, and bind clears it
 * again when the cell is reused. The Context must be an ActivityHost, and setListener must be
 * called before a tap reaches onClick.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.constant.LevelStatus;
import com.zenvovan.constant.Theme;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.model.core.Level;
import com.zenvovan.wordsearchengriddo.R;

public class LevelListItemLayout extends LinearLayout implements View.OnClickListener {

	@BindView(R.id.flLevelContainer) FrameLayout flContainer;
	@BindView(R.id.tvNumber) TextView tvNumber;
	@BindView(R.id.ivStatus) ImageView ivStatus;
	@BindView(R.id.flStatusBg) FrameLayout flStatusBg;
	@BindView(R.id.flAnimation) FrameLayout flAnimation;

	// Set once the level is picked; stops the repeating pulse animation.
	private boolean selected;
	private Level level;
	private LevelClickListener listener;
	private LevelStatus status;
	private ActivityHost host;


	/**
	 * Inflates and binds the child views before flContainer is used for the click listener;
	 * clipping is turned off so scaled children can draw past the cell's bounds.
	 */
	public LevelListItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.layout_level_list_item, this, true);
		ButterKnife.bind(this);
		host = (ActivityHost) context;

		flContainer.setOnClickListener(this);

		setClipChildren(false);
		setClipToPadding(false);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}

	/**
	 * Each cycle waits 400 ms, then grows flAnimation to 1.8x while fading it to transparent over
	 * 1000 ms. It then restores scale and alpha and starts another cycle unless selected was set.
	 */
	private void pulseAnimation() {
		flAnimation.animate().setStartDelay(400).setDuration(1000).scaleY(1.8f).scaleX(1.8f).alpha(0).withEndAction(() -> {
			flAnimation.setScaleY(1);
			flAnimation.setScaleX(1);
			flAnimation.setAlpha(1);
			if (!selected) pulseAnimation();
		}).start();
	}

	public void bind(Level level, Theme theme, int currentDoor) {
		selected = false;

		this.level = level;
		int levelNumber = level.getDoorNumber();
		tvNumber.setText(String.valueOf(levelNumber));

		// Example with currentDoor 5: door 3 is COMPLETED, door 7 is LOCKED and door 5 is
		// UNLOCKED.
		if (levelNumber < currentDoor) {
			status = LevelStatus.COMPLETED;
		} else if (levelNumber > currentDoor) {
			status = LevelStatus.LOCKED;
		} else {
			status = LevelStatus.UNLOCKED;
		}
		ivStatus.setImageResource(status.getIconRes());
		flStatusBg.setBackgroundResource(status.getBackgroundRes());
		// The number color is the same for every status; the status background is shown here and
		// hidden below only for UNLOCKED.
		tvNumber.setTextColor(ContextCompat.getColor(host, R.color.locked_level_text_color));
		flStatusBg.setVisibility(View.VISIBLE);

		if (status == LevelStatus.LOCKED) {
			flContainer.setBackgroundResource(R.drawable.selector_level_locked_bg);
		} else if (status == LevelStatus.UNLOCKED) {
			flStatusBg.setVisibility(View.GONE);
			flContainer.setBackgroundResource(R.drawable.selector_level_unlocked_bg);
		} else {
			flContainer.setBackgroundResource(R.drawable.selector_level_completed_bg);
		}

		if (status == LevelStatus.UNLOCKED) {
			// Only the unlocked cell pulses, starting 2 s after binding.
			postDelayed(this::pulseAnimation, 2000);
		}
	}

	@Override
	public void onClick(View v) {
		// Taps on locked cells are ignored, so the listener only ever receives completed or
		// unlocked levels.
		if (flContainer.equals(v) && status != LevelStatus.LOCKED) {
			selected = true;
			listener.onLevelSelected(level);
		}
	}

	public void setListener(LevelClickListener listener) {
		this.listener = listener;
	}

	public interface LevelClickListener {
		void onLevelSelected(Level level);
	}
}
