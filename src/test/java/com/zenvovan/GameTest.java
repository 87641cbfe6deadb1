/*
 * End-to-end Robolectric tests of the game screen on level 1. `openLevel1` launches the app
 * through AppDriver, opens the level and lets the grid fade in. The static helpers `text`,
 * `seconds` and `promptsDuring` are shared with GameRulesTest. Each test calls `open` first, which
 * sets `controller`, `activity` and `level`. The private helpers then drive the board: `touch`
 * dispatches motion events at box centres, `drawnLines` records what the draw layer paints, and
 * `line` and `dot` build the expected strings in the same "x,y-x,y colour" form.
 */
package com.zenvovan;

import static com.zenvovan.AppDriver.advance;
import static com.zenvovan.AppDriver.boxAt;
import static com.zenvovan.AppDriver.drag;
import static com.zenvovan.AppDriver.texts;
import static com.zenvovan.AppDriver.views;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.controller.fragment.GameFragment;
import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Word;
import com.zenvovan.model.extra.Letter;
import com.zenvovan.model.extra.Position;
import com.zenvovan.view.layout.BoxLayout;
import com.zenvovan.view.layout.DrawLayout;
import com.zenvovan.view.layout.WordGridItemLayout;
import com.zenvovan.view.layout.popup.GameOverDialog;
import com.zenvovan.view.layout.popup.NoConnectionDialog;
import com.zenvovan.view.layout.popup.ShopDialog;
import com.zenvovan.view.layout.window.OmegaTvReadyWindowLayout;
import com.zenvovan.wordsearchengriddo.R;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The game screen as a player meets it, on level 1 (Animals, 6x6: cat cow dog hen and the bonus pig). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameTest {
    /**
     * Set by `open`; the tests use it for lifecycle steps (pause, stop, start, resume).
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The level taken from the shown game fragment, so its word cells match the boxes on screen.
     */
    private Level level;

    static ActivityController<MainActivity> openLevel1() throws Exception {
        ActivityController<MainActivity> controller = AppDriver.launch();
        AppDriver.openLevel(controller.get(), 1);
        advance(2000); // the grid fades in
        return controller;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static int seconds(Activity activity) {
        // Reads "mm:ss" as seconds, e.g. "01:37" gives 1 * 60 + 37 = 97.
        String[] time = text(activity, R.id.tvCountDownTimer).split(":");
        return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
    }

    /** Lets time pass and returns the prompts shown meanwhile, in order. */
    static List<String> promptsDuring(Activity activity, long millis) {
        List<String> prompts = new ArrayList<>();
        boolean wasShown = false;
        // Samples every 48 ms of simulated time and records a prompt only when the info layout
        // goes from hidden to visible.
        for (long t = 0; t < millis; t += 48) {
            advance(48);
            boolean shown = activity.findViewById(R.id.llRewardInfo).getVisibility() == View.VISIBLE;
            // The text is read when the prompt appears. Two prompts with no hidden sample between
            // them would count as one.
            if (shown && !wasShown) prompts.add(text(activity, R.id.tvInfo));
            wasShown = shown;
        }
        return prompts;
    }

    private void open() throws Exception {
        controller = openLevel1();
        activity = controller.get();
        // AppDriver extracts the level from the fragment shown in flContainer.
        level = AppDriver.levelOf(activity.getSupportFragmentManager().findFragmentById(R.id.flContainer));
    }

    private String text(int id) {
        return text(activity, id);
    }

    private Word word(String text) {
        for (Word word : level.getWords()) if (word.getWordAsString().equals(text)) return word;
        // Fails with the missing word's text.
        throw new AssertionError(text);
    }

    private int top(View view) {
        int[] location = new int[2];
        // Window coordinates let views with different parents be compared.
        view.getLocationInWindow(location);
        return location[1];
    }

    private int top(int id) {
        return top(activity.findViewById(id));
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        advance(600); // the tap's effects settle
    }

    private int dialogs(Class<? extends View> type) {
        // Counts the views of that type inside dialogController, searched by AppDriver.views.
        return views(activity.findViewById(R.id.dialogController), type).size();
    }

    private void touch(int action, Position cell) {
        BoxLayout box = boxAt(activity, cell);
        // The down time and event time are both "now". The point is the centre of the box in its
        // parent's coordinates, sent to the board.
        long now = SystemClock.uptimeMillis();
        activity.findViewById(R.id.gameBoardLayout).dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                box.getLeft() + box.getWidth() / 2f, box.getTop() + box.getHeight() / 2f, 0));
    }

    /** What the draw layer paints, "from-to colour" per line (a hint dot is a one-pixel segment). */
    private List<String> drawnLines() {
        List<String> lines = new ArrayList<>();
        ((DrawLayout) activity.findViewById(R.id.drawLayout)).onDraw(new Canvas() {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                // Coordinates are cut to ints and the colour is the paint's ARGB int, the same
                // form `line` and `dot` build.
                lines.add((int) x0 + "," + (int) y0 + "-" + (int) x1 + "," + (int) y1 + " " + paint.getColor());
            }
        });
        return lines;
    }

    private String line(Position from, Position to, int colorRes) {
        BoxLayout a = boxAt(activity, from), b = boxAt(activity, to);
        // Box centres are cut to ints the same way `drawnLines` cuts them, so equal lines give
        // equal strings.
        return (int) (a.getX() + a.getWidth() / 2.0) + "," + (int) (a.getY() + a.getHeight() / 2.0) + "-" // the board is at y 0
                + (int) (b.getX() + b.getWidth() / 2.0) + "," + (int) (b.getY() + b.getHeight() / 2.0) + " " + ContextCompat.getColor(activity, colorRes);
    }

    private String dot(Position cell) {
        BoxLayout box = boxAt(activity, cell);
        int x = (int) (box.getX() + box.getWidth() / 2.0), y = (int) (box.getY() + box.getHeight() / 2.0);
        // A hint dot is painted as a segment from the cell centre to one pixel right and down.
        return x + "," + y + "-" + (x + 1) + "," + (y + 1) + " " + ContextCompat.getColor(activity, R.color.hint_color);
    }

    private static long soundThreads() {
        // Counts live threads named "mp"; the sound test compares this count before and after a
        // sound.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().equals("mp")).count();
    }

    private boolean isStruck(String text) {
        for (WordGridItemLayout item : views(activity.findViewById(R.id.wordBoardLayout), WordGridItemLayout.class)) {
            // A word counts as struck when its found line is visible; an unknown word fails the
            // test.
            if (text(item, R.id.tvWord).equals(text)) return item.findViewById(R.id.vWordFoundLine).getVisibility() == View.VISIBLE;
        }
        throw new AssertionError(text);
    }

    /** The boxes, added column by column, spell each word on its recorded cells; fillers use the level's letters. */
    private void checkGridHoldsTheWords() {
        List<BoxLayout> boxes = views(activity.findViewById(R.id.gameBoardLayout), BoxLayout.class);
        // A 6x6 board holds 36 boxes.
        assertEquals(36, boxes.size());
        Set<String> letters = new HashSet<>();
        for (Word word : level.getWords()) {
            // Collects every letter of every word, the only letters a filler may use.
            Collections.addAll(letters, word.getLettersArray());
            StringBuilder spelled = new StringBuilder();
            for (Letter cell : word.getLetters()) spelled.append(boxAt(activity, cell).getLetter());
            assertEquals(word.getWordAsString(), spelled.toString());
        }
        for (int i = 0; i < boxes.size(); i++) {
            // Box i sits at (i % 6, i / 6), so x runs fastest: box 8 is at (2, 1).
            assertEquals(new Position(i % 6, i / 6), boxes.get(i).getPosition());
            assertTrue(letters.contains(boxes.get(i).getLetter()));
        }
    }

    @Test
    public void tappingALevelOpensItsGridWordBoardCountdownAndBalance() throws Exception {
        // The letter grid fades in, the word board, the 100 s countdown (5 words) and the balance
        open();
        checkGridHoldsTheWords();
        for (BoxLayout box : views(activity.findViewById(R.id.gameBoardLayout), BoxLayout.class)) {
            assertTrue(box.getTvLetter().isShown() && box.getTvLetter().getAlpha() == 1f);
        }
        // The board text is the topic, the found counter, the four words and the masked bonus
        // word.
        assertEquals("[Animals, 0/5, cat, cow, dog, hen, p**(3)]", texts(activity.findViewById(R.id.wordBoardLayout)).toString());
        // on this 360x640dp phone the words show whole without scrolling, and the board clears the bottom bar
        View list = activity.findViewById(R.id.recyclerView);
        int listTop = top(list);
        for (WordGridItemLayout item : views(list, WordGridItemLayout.class)) {
            assertTrue(listTop <= top(item) && top(item) + item.getHeight() <= listTop + list.getHeight());
        }
        assertTrue(top(R.id.gameBoardLayout) + activity.findViewById(R.id.gameBoardLayout).getHeight() <= top(R.id.bottomBarLayout));
        // 97 of the 100 seconds remain once the grid has faded in.
        assertEquals("01:37", text(R.id.tvCountDownTimer));
        advance(60_000);
        assertEquals("00:37", text(R.id.tvCountDownTimer));
        assertEquals("200", text(R.id.tvBalance));
    }

    @Test
    public void draggingOverAWordFromEitherEndFindsItAndAWrongLineShakesRed() throws Exception {
        // Preview while dragging; a found word keeps a line in its colour, is struck, counted and flashed
        open();
        // Every sound reports 50 ms, so the found sound finishes quickly.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0)); // short sounds
        // Taken before the drag, so only threads started by the found sound raise the count.
        long soundThreads = soundThreads();
        View preview = activity.findViewById(R.id.previewLayout);
        List<Letter> cat = word("cat").getLetters();
        touch(MotionEvent.ACTION_DOWN, cat.get(0));
        touch(MotionEvent.ACTION_MOVE, cat.get(1));
        touch(MotionEvent.ACTION_MOVE, cat.get(2));
        // The preview spells the dragged letters in upper case with two spaces between them.
        assertEquals("C  A  T", text(preview, R.id.tvWord));
        touch(MotionEvent.ACTION_UP, cat.get(2));
        advance(100);
        assertEquals("", text(preview, R.id.tvWord));
        assertEquals("1/5", text(R.id.tvWordCounter));
        assertTrue(isStruck("cat") && !isStruck("dog"));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.flFoundWordContainer).getVisibility());
        assertEquals("C  A  T", text(preview, R.id.tvFoundWord));
        assertEquals(ContextCompat.getColorStateList(activity, R.color.line_color_blue),
                ViewCompat.getBackgroundTintList(preview.findViewById(R.id.flFoundWordBg)));
        // The sound thread runs in real time, so each step advances the clock and also sleeps 10
        // ms, up to 30 times.
        for (int i = 0; i < 30 && soundThreads() > soundThreads; i++) {
            advance(100);
            Thread.sleep(10);
        }
        assertTrue(soundThreads() <= soundThreads); // the found sound's thread ends with the sound

        // back from the background, twice: the same grid, cat still found; the level-cleared event
        // finds the countdown stopped
        List<BoxLayout> grid = views(activity.findViewById(R.id.gameBoardLayout), BoxLayout.class);
        // Each round pauses, fires the cleared event while paused, then brings the activity back
        // to the front.
        for (int i = 0; i < 2; i++) {
            controller.pause();
            activity.dispatchEvent(GameFragment.EVENT_LEVEL_CLEARED);
            controller.stop().start().resume();
        }
        advance(100);
        // The same box instances show after both returns.
        assertEquals(grid, views(activity.findViewById(R.id.gameBoardLayout), BoxLayout.class));
        assertTrue(isStruck("cat"));

        List<Letter> dog = new ArrayList<>(word("dog").getLetters());
        // Reversed so the drag runs from the word's last letter to its first.
        Collections.reverse(dog);
        touch(MotionEvent.ACTION_DOWN, dog.get(0));
        touch(MotionEvent.ACTION_MOVE, dog.get(1));
        touch(MotionEvent.ACTION_CANCEL, dog.get(1)); // a parent took the gesture: the selection ends
        drag(activity, dog);
        advance(2500); // both flashes end
        assertEquals("2/5", text(R.id.tvWordCounter));
        assertTrue(isStruck("dog"));
        List<String> lines = drawnLines();
        // Only the two found words keep a line; nothing remains from the cancelled drag.
        assertEquals(2, lines.size());
        assertTrue(lines.contains(line(cat.get(0), cat.get(2), R.color.line_color_blue)));
        // Each found word gets its own colour: cat blue, then dog green.
        assertTrue(lines.contains(line(dog.get(0), dog.get(2), R.color.line_color_green)));

        // two cells are no word: shown reversed in red; one cell is no error
        List<Letter> hen = word("hen").getLetters();
        // The first two letters of "hen" form no word and show reversed, as "E  H".
        drag(activity, hen.subList(0, 2));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.flFoundWordContainer).getVisibility());
        assertEquals("E  H", text(preview, R.id.tvFoundWord));
        assertEquals(Color.RED, ((TextView) preview.findViewById(R.id.tvFoundWord)).getCurrentTextColor());
        advance(2000);
        // A one-cell drag hides the red preview instead of showing an error.
        drag(activity, hen.subList(0, 1));
        assertEquals(View.INVISIBLE, preview.findViewById(R.id.flFoundWordContainer).getVisibility());
        // Dragging an already found word adds no count and no line.
        drag(activity, cat); // found already: not counted again
        assertEquals("2/5", text(R.id.tvWordCounter));
        assertEquals(2, drawnLines().size());
    }

    @Test
    public void lupaLampAndEraserSpendTheirPriceOnAHintAWordAndTheFillers() throws Exception {
        // Lupa 40 dots a letter of an unfound word, lamp 100 finds a word, eraser 60 clears the fillers
        open();
        tap(R.id.llLupa);
        // 200 less the lupa's 40.
        assertEquals("160", text(R.id.tvBalance));
        List<String> dots = drawnLines();
        // Removes each word's first-letter dot from a copy. With exactly one line drawn, an
        // emptied copy means that line was such a dot.
        for (Word word : level.getWords()) dots.remove(dot(word.getLetters().get(0)));
        assertEquals(1, drawnLines().size());
        assertTrue(dots.isEmpty()); // the dot sits on a word's first letter

        tap(R.id.llLamp);
        // 160 less the lamp's 100; the lamp found one word.
        assertEquals("60", text(R.id.tvBalance));
        assertEquals("1/5", text(R.id.tvWordCounter));
        for (Word word : level.getWords()) {
            List<Letter> cells = word.getLetters();
            // The lamp's word gets the first line colour, blue.
            if (word.isFound()) assertTrue(drawnLines().contains(line(cells.get(0), cells.get(cells.size() - 1), R.color.line_color_blue)));
        }

        tap(R.id.llEraser);
        advance(1000);
        // 60 less the eraser's 60.
        assertEquals("0", text(R.id.tvBalance));
        for (BoxLayout box : views(activity.findViewById(R.id.gameBoardLayout), BoxLayout.class)) {
            // Fillers show a blank, and word cells show their letter in upper case.
            assertEquals(box.isFake() ? " " : box.getLetter().toUpperCase(), box.getTvLetter().getText().toString());
        }
        // With a balance of 0, every fee shows in the greyed colour.
        for (int fee : new int[] {R.id.tvLupaFee, R.id.tvLampFee, R.id.tvEraserFee}) { // nothing is affordable: greyed out
            assertEquals(ContextCompat.getColor(activity, R.color.black_50), ((TextView) activity.findViewById(fee)).getCurrentTextColor());
        }
    }

    @Test
    public void offlinePowerUpsOpenTheNoConnectionDialogIdlePulsesAnAffordableOneAndTooFewDiamondsOpenTheShop() throws Exception {
        // Power-up branches
        open();
        ConnectivityManager network = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the app treat the device as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        tap(R.id.llLamp);
        assertEquals(1, dialogs(NoConnectionDialog.class));
        // The offline tap charges nothing.
        assertEquals("200", text(R.id.tvBalance));

        shadowOf(network).setActiveNetworkInfo(online);
        tap(R.id.llLamp);
        tap(R.id.llEraser);
        // 200 less 100 for the lamp and 60 for the eraser.
        assertEquals("40", text(R.id.tvBalance));
        advance(10_000); // 10 s without a found word: the lupa, the only affordable one, pulses
        // At 40 only the lupa is affordable, so it alone pulses and the lamp stays at scale 1.
        assertTrue(activity.findViewById(R.id.llLupa).getScaleX() > 1.01f);
        assertEquals(1f, activity.findViewById(R.id.llLamp).getScaleX(), 0f);

        // The eraser's 60 exceeds 40, so the shop opens and nothing is charged.
        tap(R.id.llEraser);
        assertEquals(1, dialogs(ShopDialog.class));
        assertEquals("40", text(R.id.tvBalance));
    }

    @Test
    public void watchingAnAdPaysItsDiamondsRaisesTheRewardAndCoolsTheButtonDown() throws Exception {
        // 25 diamonds fly into the balance with a prompt, the next ad pays 30, a 30 s cooldown, the ready window
        open();
        ShadowLog.clear();
        tap(R.id.llAd);
        // The next ad will pay 5 more than the 25 just earned.
        assertEquals("+30", text(R.id.tvAdReward));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adWatchTimerLayout).getVisibility());
        assertEquals("[The ad reward went up!, 25]", promptsDuring(activity, 6000).toString());
        // 200 plus the 25 the ad paid.
        assertEquals("225", text(R.id.tvBalance));
        // The first log entry after the clear is the ad-watched event.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.startsWith("in_level_ad_watched"));

        tap(R.id.llAd); // still cooling down: the waiting window, no ad
        View window = views(activity.findViewById(R.id.windowPopupContainerLayout), OmegaTvReadyWindowLayout.class).get(0);
        assertEquals(activity.getString(R.string.omega_tv_window_popup_status_waiting_message), text(window, R.id.tvMessage));
        advance(6000);
        assertEquals("225", text(R.id.tvBalance));

        // About 31 s have passed since the first ad (0.6 + 6 + 0.6 + 6 + 18), past the 30 s
        // cooldown.
        advance(18_000); // the cooldown has ended
        window = views(activity.findViewById(R.id.windowPopupContainerLayout), OmegaTvReadyWindowLayout.class).get(0);
        assertEquals(View.VISIBLE, window.getVisibility());
        assertEquals(activity.getString(R.string.omega_tv_window_popup_status_ready_message), text(window, R.id.tvMessage));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.adWatchTimerLayout).getVisibility());
        tap(R.id.llAd);
        advance(6000);
        // 225 plus the raised reward of 30.
        assertEquals("255", text(R.id.tvBalance));
    }

    @Test
    public void tappingTheFlyingBonusPaysWhatItCarriesWithItsPromptAndSchedulesTheNext() throws Exception {
        // 6 s in, the bonus timer counts down 10-25 s; the vehicle flies; a tap pays its random reward
        open();
        View bonusTimer = activity.findViewById(R.id.bonusTimerLayout);
        // The bonus timer shows nothing until the countdown begins.
        assertTrue(texts(bonusTimer).isEmpty());
        advance(4000);
        int wait = Integer.parseInt(texts(bonusTimer).get(0));
        assertTrue("" + wait, wait >= 10 && wait <= 25);
        View vehicle = activity.findViewById(R.id.ivFlyingObject);
        // Polls up to 30 s of simulated time for the vehicle to appear.
        for (int i = 0; i < 300 && vehicle.getVisibility() != View.VISIBLE; i++) advance(100);
        // Cleared so the first analytics entry checked below comes from the tap.
        ShadowLog.clear();
        activity.findViewById(R.id.flAnimationContainer).performClick();
        advance(100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llRewardInfo).getVisibility()); // whatever it carries
        advance(1500);
        assertEquals(View.GONE, vehicle.getVisibility());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.startsWith("helicopter_smashed"));
        wait = Integer.parseInt(texts(bonusTimer).get(0)); // the next flight is on its way
        // The next wait may start lower than the first, anywhere from 3 to 25 s.
        assertTrue("" + wait, wait >= 3 && wait <= 25);
    }

    @Test
    public void timeOutOffersExtraTimeForDiamondsOrAnAdOrARestartWithANewGrid() throws Exception {
        // Each game-over choice; buying time without 50 diamonds opens the shop over the dialog
        open();
        // 100 s outlasts the 97 left, so the game-over dialog opens.
        advance(100_000);
        assertEquals(1, dialogs(GameOverDialog.class));
        tap(R.id.llBuy30SecondsForDiamonds);
        // 200 less 50 for thirty more seconds.
        assertEquals("150", text(R.id.tvBalance));
        assertEquals(0, dialogs(GameOverDialog.class));
        assertEquals(30, seconds(activity), 1);

        tap(R.id.llLamp);
        // 150 less 100 for the lamp and 40 for the lupa.
        tap(R.id.llLupa); // 10 diamonds left
        // 31 s runs out the bought 30 s, so the dialog returns.
        advance(31_000);
        tap(R.id.llBuy30SecondsForDiamonds);
        // The 10 left cannot pay 50: the shop opens, nothing is charged, and the dialog stays
        // underneath.
        assertEquals("10", text(R.id.tvBalance));
        assertEquals(1, dialogs(ShopDialog.class));
        activity.onBackPressed(); // closes only the shop
        advance(500);
        assertEquals(0, dialogs(ShopDialog.class));
        assertEquals(1, dialogs(GameOverDialog.class));

        tap(R.id.llWatchAdFor30Seconds);
        assertEquals(0, dialogs(GameOverDialog.class));
        assertEquals(30, seconds(activity), 1);
        // Time paid for by an ad costs no diamonds.
        assertEquals("10", text(R.id.tvBalance));

        advance(31_000);
        BoxLayout oldBox = boxAt(activity, new Position(0, 0));
        tap(R.id.llRestartGame);
        assertEquals(0, dialogs(GameOverDialog.class));
        // A restart brings a fresh countdown, read about a second after the tap.
        assertEquals(99, seconds(activity), 1);
        assertEquals("0/5", text(R.id.tvWordCounter));
        assertTrue(drawnLines().isEmpty());
        // The restart builds new boxes instead of reusing the old ones.
        assertNotSame(oldBox, boxAt(activity, new Position(0, 0)));
        checkGridHoldsTheWords();
    }
}
