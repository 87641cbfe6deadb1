/*
 * Shows the letters currently being selected. As a LevelManager listener, it also flashes each
 * found word or shakes an error word. Found words play one at a time: onWordFound queues a word
 * while wordFoundActive is set, and the end of each found-word animation shows the next one.
 * setColorManager must be called before the first found word, and setLevelManager is what
 * subscribes this view. stop empties the queue and keeps queued words from being shown.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.billing.MusicPlayer;
import com.zenvovan.generator.ColorManager;
import com.zenvovan.generator.LevelManager;
import com.zenvovan.model.core.Word;
import com.zenvovan.network.Logger;
import com.zenvovan.wordsearchengriddo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreviewLayout extends FrameLayout implements LevelManager.LevelListener {

	@BindView(R.id.tvWord) TextView tvWord;
	@BindView(R.id.flFoundWordBg) View flFoundWordBg;
	@BindView(R.id.tvFoundWord) TextView tvFoundWord;
	@BindView(R.id.flFoundWordContainer) FrameLayout flFoundWordContainer;
	@BindView(R.id.dummyWordUsedToMeasure) TextView tvDummyWordToMeasureBg;

	private Context context;
	private boolean wordFoundActive;
	/**
	 * Found words waiting while another word animates, oldest first.
	 */
	private List<Word> pendingWords;
	private ColorManager colorManager;
	/**
	 * Set by stop. It is checked only when draining the queue, not when a word arrives while
	 * nothing is animating.
	 */
	private boolean stopped;
	private LevelManager levelManager;

	public PreviewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.layout_preview, this);
		ButterKnife.bind(this);

		this.context = context;
		pendingWords = new ArrayList<>();
	}

	private void showNextPendingWord() {
		// Takes the oldest waiting word, so words appear in the order they were found.
		if (!pendingWords.isEmpty() && !stopped) {
			Word nextPendingWord = pendingWords.get(0);
			showFoundWord(nextPendingWord);
			pendingWords.remove(nextPendingWord);
		}
	}

	private void showErrorWord(List<BoxLayout> boxes) {
		// Reverses the passed list in place, so the error text reads from the last box to the
		// first.
		Collections.reverse(boxes);
		StringBuilder stringBuilder = new StringBuilder();

		for (BoxLayout box : boxes) {
			// Letters are uppercased and joined by two spaces, then trimmed; for example, boxes c,
			// a, t give "T  A  C".
			stringBuilder.append(box.getLetter().toUpperCase());
			stringBuilder.append("  ");
		}

		flFoundWordBg.setVisibility(View.INVISIBLE);
		flFoundWordContainer.setVisibility(View.VISIBLE);
		tvFoundWord.setText(stringBuilder.toString().trim());
		tvDummyWordToMeasureBg.setText(stringBuilder.toString().trim());
		ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.line_color_red);
		ViewCompat.setBackgroundTintList(flFoundWordBg, colorStateList);
		tvFoundWord.setTextColor(Color.RED);
		flFoundWordBg.setVisibility(View.VISIBLE);

		// After the shake, the text and background fade over 500 ms. Visibility, alpha and the
		// default text color are then restored for the next word.
		Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
		shake.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				tvFoundWord.animate().alpha(0).setDuration(500).start();
				flFoundWordBg.animate().alpha(0).setDuration(500).withEndAction(() -> {
					flFoundWordContainer.setVisibility(View.INVISIBLE);
					flFoundWordBg.setVisibility(View.INVISIBLE);
					flFoundWordBg.setAlpha(1f);
					tvFoundWord.setAlpha(1f);
					tvFoundWord.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_dark_text));
				}).start();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		flFoundWordContainer.startAnimation(shake);
	}

	private void showFoundWord(Word word) {
		// Marks a word as animating, so onWordFound queues any word that arrives before this one
		// finishes.
		wordFoundActive = true;
		Logger.log("hop", "showFoundWord : KEELDIM BETGA");
		MusicPlayer.initEffectPlayer(context, MusicPlayer.SoundEffect.WORD_FOUND);
		StringBuilder stringBuilder = new StringBuilder();

		for (String letter : word.getLettersArray()) {
			stringBuilder.append(letter.toUpperCase());
			stringBuilder.append("  ");
		}

		tvFoundWord.setText(stringBuilder.toString().trim());
		tvDummyWordToMeasureBg.setText(stringBuilder.toString().trim());
		flFoundWordBg.setVisibility(View.INVISIBLE);
		flFoundWordContainer.setVisibility(View.VISIBLE);
		// The background tint comes from the ColorManager's current highlight color, so
		// colorManager must already be set.
		ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), colorManager.getHighlightColorRes());
		ViewCompat.setBackgroundTintList(flFoundWordBg, colorStateList);
		flFoundWordBg.setAlpha(0f);
		tvFoundWord.setTextColor(ContextCompat.getColor(context, R.color.primary_dark_text));
		tvFoundWord.setVisibility(View.VISIBLE);
		flFoundWordBg.setVisibility(View.VISIBLE);
		// The animation runs in two 500 ms phases: fade in while widening to 1.2x, then fade out
		// while widening to 1.4x. Scale and alpha are restored before the next queued word starts.
		flFoundWordBg.animate().alpha(1f).scaleX(1.2f).setDuration(500).withEndAction(() -> {
			flFoundWordBg.animate().alpha(0f).scaleX(1.4f).setDuration(500).withEndAction(() -> {
				flFoundWordContainer.setVisibility(View.INVISIBLE);
				flFoundWordBg.setVisibility(View.INVISIBLE);
				flFoundWordBg.setScaleX(1);
				flFoundWordBg.setScaleY(1);
				flFoundWordBg.setAlpha(1f);
				tvFoundWord.setAlpha(1f);
				wordFoundActive = false;
				showNextPendingWord();
			}).start();
		}).start();
	}

	@Override
	public void onWordError(List<BoxLayout> boxes) {
		MusicPlayer.initEffectPlayer(context, MusicPlayer.SoundEffect.WORD_ERROR);
		showErrorWord(boxes);
	}

	@Override
	public void onWordFound(Word word) {
		// While a word is animating, the new word waits in pendingWords.
		if (wordFoundActive) {
			pendingWords.add(word);
		} else {
			showFoundWord(word);
		}
	}

	/**
	 * Shows the current selection as live text, in the given box order and not reversed.
	 */
	public void showWord(List<BoxLayout> boxes) {
		StringBuilder word = new StringBuilder();
		for (BoxLayout box : boxes) {
			word.append(box.getLetter().toUpperCase());
			word.append("  ");
		}

		tvWord.setText(word.toString().trim());
	}

	/**
	 * Drops waiting words; a word that is already animating still finishes, and its end action
	 * then finds nothing to show.
	 */
	public void stop() {
		stopped = true;
		pendingWords.clear();
	}

	public void setColorManager(ColorManager colorManager) {
		this.colorManager = colorManager;
	}

	/**
	 * Registers this view for found-word and error callbacks.
	 */
	public void setLevelManager(LevelManager levelManager) {
		this.levelManager = levelManager;
		levelManager.addListener(this);
	}
}
