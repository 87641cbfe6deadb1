/*
 * Runs one word-search level. It builds a square letter grid sized to the screen, shares one
 * LevelManager, ColorManager and WordSelection among the board, draw, preview, word-list and
 * bottom-bar layers, and forwards selection changes to the draw and preview layers. LevelManager
 * reports a clear through levelListener, which fades out seven game layers; when the seventh fade
 * ends, the congratulations screen starts. readArguments creates the managers before onInitViews
 * wires them in, and onStart fills the grid once per view. Lifecycle and tool events go to the
 * host through dispatchEvent codes, and background music follows pause, resume and view teardown.
 */
package com.zenvovan.controller.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;

import butterknife.BindView;

import com.zenvovan.billing.MusicPlayer;
import com.zenvovan.constant.PatternType;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.event.listener.BaseFragment;
import com.zenvovan.event.listener.EventFragment;
import com.zenvovan.generator.ColorManager;
import com.zenvovan.generator.FillerLetters;
import com.zenvovan.generator.LevelManager;
import com.zenvovan.generator.WordSelection;
import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Topic;
import com.zenvovan.model.extra.Position;
import com.zenvovan.network.DisplayUtils;
import com.zenvovan.network.GridWaveOrder;
import com.zenvovan.view.layout.BonusTimerLayout;
import com.zenvovan.view.layout.BottomBarLayout;
import com.zenvovan.view.layout.BoxLayout;
import com.zenvovan.view.layout.DrawLayout;
import com.zenvovan.view.layout.FlyingObjectLayout;
import com.zenvovan.view.layout.GameBoardLayout;
import com.zenvovan.view.layout.PreviewLayout;
import com.zenvovan.view.layout.WordBoardLayout;
import com.zenvovan.view.layout.popup.GameOverDialog;
import com.zenvovan.view.layout.window.WindowContainerLayout;
import com.zenvovan.wordsearchengriddo.R;

import java.util.List;

public class GameFragment extends BaseFragment {
    // Outgoing events
    public static final int EVENT_LEVEL_START = EventFragment.nextRequestCode();
    public static final int EVENT_PAUSED = EventFragment.nextRequestCode();
    public static final int EVENT_RESUMED_AFTER_PAUSE = EventFragment.nextRequestCode();
    public static final int EVENT_LEVEL_CLEARED = EventFragment.nextRequestCode();

    // Extras
    private static final String ARG_TOPIC = EventFragment.nextExtraKey();
    private static final String ARG_LEVEL = EventFragment.nextExtraKey();

    @BindView(R.id.drawLayout)
    DrawLayout drawLayout;
    @BindView(R.id.gameBoardLayout)
    GameBoardLayout gameBoardLayout;
    @BindView(R.id.wordBoardLayout)
    WordBoardLayout wordBoardLayout;
    @BindView(R.id.previewLayout)
    PreviewLayout previewLayout;
    @BindView(R.id.flyingObjectLayout)
    FlyingObjectLayout flyingObjectLayout;
    @BindView(R.id.bonusTimerLayout)
    BonusTimerLayout bonusTimerLayout;
    @BindView(R.id.windowPopupContainerLayout)
    WindowContainerLayout windowPopupContainerLayout;
    @BindView(R.id.bottomBarLayout)
    BottomBarLayout bottomBarLayout;

    /**
     * Width and height of the board in pixels, set by sizeBoard. buildBoxes and restartLevel
     * divide it by the row count to get each cell's size.
     */
    private int boardSize;
    private Topic topic;
    private Level level;
    private LevelManager levelManager;
    private ColorManager colorManager;
    private MusicPlayer audioManager;
    private FillerLetters fillerLetters;
    private WordSelection wordBuilder;
    /**
     * Indexed as [row][column]. restartLevel replaces it with a fresh array.
     */
    private BoxLayout[][] boxes;
    /**
     * Counts finished animateOut runs. maybeShowCongrats opens the next screen when the count
     * reaches 7.
     */
    private int animationsDone;
    /**
     * True from onPause until the next onResume, which passes it on as the from-background flag.
     */
    private boolean paused;

    private WordSelection.Callback wordListener = new WordSelection.Callback() {
        @Override
        public void onChanged(List<BoxLayout> boxes) {
            // The same list of boxes drives both the drawn selection line and the preview word.
            drawLayout.onSelectionChanged(boxes);
            previewLayout.showWord(boxes);
        }
    };

    private LevelManager.LevelListener levelListener = new LevelManager.LevelListener() {
        @Override
        public void onLevelCleared() {
            // The event is sent at once, while the layers start fading only after a 1000 ms delay.
            dispatchEvent(EVENT_LEVEL_CLEARED);
            MusicPlayer.initEffectPlayer(context, MusicPlayer.SoundEffect.LEVEL_CLEARED);

            // Exactly seven layers are animated out, which matches maxAnimations in
            // maybeShowCongrats. Adding or removing a layer here means changing that count too.
            gameBoardLayout.postDelayed(() -> {
                windowPopupContainerLayout.hideReadyWindow();

                // Выключим таблицу
                animateOut(gameBoardLayout);

                // Выключим все игровые слои
                animateOut(drawLayout);
                animateOut(previewLayout);
                animateOut(wordBoardLayout);
                animateOut(bottomBarLayout);
                animateOut(bonusTimerLayout);
                animateOut(flyingObjectLayout);

            }, 1000);
        }
    };

    /**
     * Math.random() stays below 1, so the index runs from 0 to the number of pattern types minus
     * 1. A type that matches none of the five branches leaves the order of boxes unchanged.
     */
    private void applyRandomPattern() {
        // Получаем случайный тип паттерна
        PatternType type = PatternType.values()[(int) (Math.random() * PatternType.values().length)];

        // Применяем выбранный паттерн
        if (type == PatternType.SPIRAL) {
            GridWaveOrder.applySpiralOrder(boxes, level.getRowCount(), level.getColumnCount());
        } else if (type == PatternType.ANTI_SPIRAL) {
            GridWaveOrder.applyReverseSpiralOrder(boxes);
        } else if (type == PatternType.DIAGONAL) {
            GridWaveOrder.applyDiagonalOrder(boxes, level.getRowCount(), level.getColumnCount());
        } else if (type == PatternType.LEFT_TO_RIGHT) {
            GridWaveOrder.applyRowWaves(boxes);
        } else if (type == PatternType.ZIG_ZAG) {
            GridWaveOrder.applySnakeOrder(boxes);
        }
    }

    private void reportStart(boolean fresh, boolean fromBackground) {
        // fresh is true only when called from restartLevel. fromBackground comes from paused in
        // onResume.
        dispatchEvent(EVENT_LEVEL_START, topic, level, fresh, fromBackground);
    }

    private void maybeShowCongrats() {
        animationsDone++;
        int maxAnimations = 7;
        // With seven layers each ending once, the seventh end makes the count 7 and opens
        // CongratulationsFragment with the current topic and level. Later increments never equal 7
        // again.
        if (animationsDone == maxAnimations) {
            CongratulationsFragment.newInstance(
                    (ActivityHost) activity,
                    topic,
                    level
            );
        }
    }

    private void buildBoxes() {
        int rows = level.getRowCount();
        int cols = level.getColumnCount();
        // Integer division: a 1000 px board with 7 rows gives 142 px cells and leaves 6 px unused.
        // The row count sets the cell size in both directions.
        int boxSize = boardSize / rows;

        // The selection line is as wide as one cell. The draw layer gets the board and both
        // managers before any selection can be drawn.
        drawLayout.setLineWidth(boxSize);
        drawLayout.setBoard(gameBoardLayout);
        drawLayout.setLevelManager(levelManager);
        drawLayout.setColorManager(colorManager);

        // Must run before the loop, which asks levelManager which cells hold word letters.
        levelManager.generateGrid();

        String ch;
        boolean letter;
        BoxLayout boxLayout;

        // Cells are visited column by column, so board children are added and filler letters drawn
        // in that order. Only cells without a word letter use up a filler letter.
        for (int j = 0; j < cols; j++) {
            for (int i = 0; i < rows; i++) {
                letter = levelManager.hasLetterAt(i, j);
                ch = letter
                        ? levelManager.letterAt(i, j)
                        : fillerLetters.nextLetter();

                boxLayout = new BoxLayout(
                        context,
                        ch,
                        new Position(i, j),
                        boxSize
                );

                // Filler cells are marked fake, and every cell starts with its letter hidden.
                boxLayout.setFake(!letter);
                boxLayout.hideLetter();
                gameBoardLayout.addView(boxLayout);
                boxes[i][j] = boxLayout;
            }
        }
    }

    private void restartLevel() {
        level.resetWords();

        // A new array replaces the old cell references before the board views are cleared below.
        boxes = new BoxLayout[level.getRowCount()][level.getColumnCount()];

        // Every reset runs before generateGrid and the cell loop below, which read levelManager
        // and fillerLetters.
        levelManager.reset();
        fillerLetters.prepare();
        wordBuilder.clearPending();

        wordBoardLayout.refresh();
        gameBoardLayout.clearBoard();
        drawLayout.reset();
        bottomBarLayout.refresh();

        // ---- Копия buildBoxes() ----
        int rows = level.getRowCount();
        int cols = level.getColumnCount();
        int boxSize = boardSize / rows;

        levelManager.generateGrid();

        String ch;
        boolean letter;
        BoxLayout boxLayout;

        for (int j = 0; j < cols; j++) {
            for (int i = 0; i < rows; i++) {
                letter = levelManager.hasLetterAt(i, j);
                ch = letter
                        ? levelManager.letterAt(i, j)
                        : fillerLetters.nextLetter();

                boxLayout = new BoxLayout(
                        context,
                        ch,
                        new Position(i, j),
                        boxSize
                );

                boxLayout.setFake(!letter);
                boxLayout.hideLetter();
                gameBoardLayout.addView(boxLayout);
                boxes[i][j] = boxLayout;
            }
        }
        // ---- Конец копии buildBoxes() ----

        reportStart(true, false);

        // A restart reports itself as fresh and not from the background, then picks a new random
        // reveal pattern.
        applyRandomPattern();
    }

    /**
     * Shrinks the view to 40% and fades it out together over 1000 ms. The anticipate interpolator
     * first pushes the scale briefly above 1 before it shrinks.
     */
    private void animateOut(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.4f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.4f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f);

        scaleX.setDuration(1000);
        scaleY.setDuration(1000);
        alpha.setDuration(1000);

        scaleX.setInterpolator(new AnticipateInterpolator(1.1f));
        scaleY.setInterpolator(new AnticipateInterpolator(1.1f));
        alpha.setInterpolator(new LinearInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY).with(alpha);

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each finished fade hides its view and counts toward maybeShowCongrats.
                view.setVisibility(View.GONE);
                GameFragment.this.maybeShowCongrats();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        set.start();
    }

    private void sizeBoard() {
        // The board side is the screen width minus 24 dp in pixels. If that margin is 72 px, a
        // 1080 px screen gives a 1008 px board.
        int margin = DisplayUtils.dpToPx(context, 24);
        this.boardSize = DisplayUtils.getScreenWidth(context) - margin;

        // Размеры таблицы
        ViewGroup.LayoutParams layoutParams = gameBoardLayout.getLayoutParams();
        // The board and the draw layer get the same square size, so the draw layer covers the
        // whole board area.
        layoutParams.width = layoutParams.height = boardSize;

        // Размеры слоя рисования
        layoutParams = drawLayout.getLayoutParams();
        layoutParams.width = layoutParams.height = boardSize;
    }

    /**
     * Packs topic and level as Serializable arguments and lets the host start the fragment.
     * Nothing is returned to the caller.
     */
    public static void newInstance(ActivityHost host, Topic topic, Level level) {
        GameFragment fragment = new GameFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_TOPIC, topic);
        arguments.putSerializable(ARG_LEVEL, level);
        host.startFragment(fragment, arguments);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    public void onInitViews() {
        // Таблица букв
        sizeBoard();

        // Словарь слов
        wordBoardLayout.bind(topic, levelManager);

        // levelManager and colorManager were created in readArguments, and these same instances
        // are handed to every layer.
        previewLayout.setLevelManager(levelManager);
        previewLayout.setColorManager(colorManager);
        gameBoardLayout.setLevelManager(levelManager);

        bottomBarLayout.setLevelManager(levelManager);
        bottomBarLayout.applyTopicTheme(topic);

        onSetup();
    }

    private void onSetup() {

    }

    @Override
    public void onStartListening() {
        // Registering levelListener here is what lets a cleared level reach the fade-out code.
        levelManager.addListener(levelListener);
    }

    @Override
    public void onAction(int code, Object... args) {
        // super handles the event first. The tool codes then spend a tool through levelManager,
        // and GameOverDialog's restart code rebuilds the level.
        super.onAction(code, args);

        if (code == BottomBarLayout.EVENT_LUPA_USED) {
            levelManager.useLupa();
        } else if (code == BottomBarLayout.EVENT_LAMP_USED) {
            levelManager.useLamp();
        } else if (code == BottomBarLayout.EVENT_ERASER_USED) {
            levelManager.useEraser();
        } else if (code == GameOverDialog.RESTART_EVENT) {
            restartLevel();
        }
    }

    @Override
    public void readArguments() {
        this.topic = (Topic) getArguments().getSerializable(ARG_TOPIC);
        this.level = (Level) getArguments().getSerializable(ARG_LEVEL);

        // Uses bound views, so it depends on views being bound before it runs.
        gameBoardLayout.setColumnCount(level.getColumnCount());
        gameBoardLayout.setRowCount(level.getRowCount());

        boxes = new BoxLayout[level.getRowCount()][level.getColumnCount()];

        // The managers are created here once per fragment, and restartLevel only resets them.
        levelManager = new LevelManager(level);
        colorManager = new ColorManager();
        fillerLetters = new FillerLetters(level, topic.isLetter());
        wordBuilder = new WordSelection(wordListener);
        audioManager = MusicPlayer.getInstance();
        // Music starts as soon as the arguments are read. onPause, onResume and onDestroyView
        // later pause, resume and stop it.
        audioManager.playBgm(context);

        gameBoardLayout.setWordBuilder(wordBuilder);
        windowPopupContainerLayout.setAnchorView(bottomBarLayout.getLlAd());
    }

    @Override
    public void onDestroyView() {
        // Stops the music and the ad, flying-object, bonus and preview timers before
        // super.onDestroyView runs.
        audioManager.stopBgm();
        audioManager = null;
        bottomBarLayout.pauseAdTimer();
        flyingObjectLayout.pauseScheduler();
        bonusTimerLayout.stopTimer();
        previewLayout.stop();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The grid is built once per view, so a return from the background keeps it and the
        // player's progress.
        if (gameBoardLayout.getChildCount() > 0) {
            return;
        }
        // Заполняем таблицу буквами
        buildBoxes();

        // Применяем случайный паттерн
        applyRandomPattern();
    }

    @Override
    public void onPause() {
        super.onPause();
        audioManager.pauseBgm();
        // EVENT_PAUSED is sent here on pause. paused is set last, after the event goes out.
        dispatchEvent(EVENT_PAUSED);
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume reports fromBackground as false. After a pause it reports true and also
        // sends EVENT_RESUMED_AFTER_PAUSE.
        reportStart(false, paused);

        if (paused) {
            dispatchEvent(EVENT_RESUMED_AFTER_PAUSE);
        }

        paused = false;
        audioManager.resumeBgm();
    }
}
