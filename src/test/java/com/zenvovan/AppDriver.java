/*
 * Test helper for Robolectric. resetApp clears the app's static singletons by reflection and fixes
 * media and frame timing; launch calls it, then builds MainActivity and waits until the topic list
 * is resumed. The remaining methods act on that activity as a player would: openLevel taps a level
 * cell and drag sends touches across BoxLayout cells. advance moves the paused main looper forward
 * in 16 ms frames. awaitFragment polls, with real sleeps, because the database fills on another
 * thread.
 */
package com.zenvovan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.event.listener.NavigationActivity;
import com.zenvovan.model.core.Level;
import com.zenvovan.model.extra.Position;
import com.zenvovan.view.layout.BoxLayout;
import com.zenvovan.view.layout.LevelListItemLayout;
import com.zenvovan.wordsearchengriddo.R;
import com.zenvovan.repository.GameDatabase;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app the way a player does and drives it: fresh singletons per test, the media the
 * host must describe, and waits for work that runs off the main thread.
 */
public final class AppDriver {
    private AppDriver() {}

    /** The app's singletons outlive a Robolectric test: drop them so each test starts clean. */
    public static void resetApp() throws Exception {
        // The database is closed before its field is cleared, so the next test opens a fresh one
        // rather than leaving the old connection open.
        Field db = GameDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        if (db.get(null) != null) ((GameDatabase) db.get(null)).close();
        // Each listed class must declare a static field named instance; if one is renamed,
        // getDeclaredField throws NoSuchFieldException and every test fails in setup.
        for (String name : new String[] {"repository.GameDatabase", "repository.DatabaseLoader", "billing.AdManager",
                "billing.PointsManager", "helper.PreferenceStore", "billing.AnalyticsTracker", "billing.MusicPlayer"}) {
            Field field = Class.forName("com.zenvovan." + name).getDeclaredField("instance");
            field.setAccessible(true);
            // The first null is the receiver, which a static field ignores.
            field.set(null, null);
        }
        // A static field on NavigationActivity that would otherwise still point at the previous
        // test's activity.
        Field current = NavigationActivity.class.getDeclaredField("currentActivity");
        current.setAccessible(true);
        current.set(null, null);
        // Every media source reports a 60,000 ms duration and no preparation delay, so players can
        // prepare and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // frames follow the clock, one each 16 ms as on a device: Robolectric's default advances the
        // clock on each frame request, so a looping animation would never let the looper idle
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    public static ActivityController<MainActivity> launch() throws Exception {
        resetApp();
        // setup() runs create, start, postCreate, resume and visible, so the activity is resumed
        // before waiting starts.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        awaitFragment(controller.get(), "TopicFragment");
        return controller;
    }

    /** Runs the main looper until the screen shows a fragment of that class (the database fills on its own thread). */
    public static Fragment awaitFragment(MainActivity activity, String simpleName) throws InterruptedException {
        // At most 1000 rounds of 16 ms looper time plus a 10 ms real sleep: it gives up after 16 s
        // of simulated time and at least 10 s of wall time.
        for (int i = 0; i < 1000; i++) {
            advance(16);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(
                    R.id.flContainer);
            // Matches the simple class name and also requires the fragment to be resumed, so one
            // still being added does not count.
            if (fragment != null && fragment.getClass().getSimpleName().equals(simpleName) && fragment.isResumed()) {
                advance(100); // a few frames: the new screen lays out
                return fragment;
            }
            // The real sleep gives the database thread time to progress; advancing the looper
            // alone would not wait for it.
            Thread.sleep(10);
        }
        throw new AssertionError("no " + simpleName + " on screen");
    }

    /** Taps a level cell of the topic list, as a player opens a level. */
    public static Fragment openLevel(MainActivity activity, int door) throws InterruptedException {
        // isShown skips cells that are hidden themselves or sit under a hidden parent.
        for (View cell : views(activity.getWindow().getDecorView(), LevelListItemLayout.class)) {
            TextView number = cell.findViewById(R.id.tvNumber);
            if (cell.isShown() && number.getText().toString().equals(String.valueOf(door))) {
                cell.findViewById(R.id.flLevelContainer).performClick();
                return awaitFragment(activity, "GameFragment");
            }
        }
        throw new AssertionError("no cell for door " + door);
    }

    /** The level a screen was opened with. */
    public static Level levelOf(Fragment fragment) {
        // Scans every argument instead of a known key and returns the first Level value it finds.
        for (String key : fragment.getArguments().keySet()) {
            if (fragment.getArguments().get(key) instanceof Level) return (Level) fragment.getArguments().get(key);
        }
        throw new AssertionError("no level");
    }

    public static BoxLayout boxAt(MainActivity activity, Position position) {
        for (BoxLayout box : views(activity.findViewById(R.id.gameBoardLayout), BoxLayout.class)) {
            // Position.equals checks only instanceof Position, so a Letter or Hint from the level
            // finds the box at the same cell.
            if (box.getPosition().equals(position)) return box;
        }
        throw new AssertionError("no box at " + position.getX() + "," + position.getY());
    }

    /** Drags a finger over the grid from the first cell to the last, through the ones between, and lifts it. */
    public static void drag(MainActivity activity, List<? extends Position> cells) {
        View board = activity.findViewById(R.id.gameBoardLayout);
        // Every event shares one timestamp, so the gesture has no duration.
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.size(); i++) {
            BoxLayout box = boxAt(activity, cells.get(i));
            // Box centre from getLeft and getTop, which are relative to the box's parent, e.g. a
            // box at left 100 with width 50 gives x 125.
            float x = box.getLeft() + box.getWidth() / 2f;
            float y = box.getTop() + box.getHeight() / 2f;
            // The first cell sends ACTION_DOWN and each later one ACTION_MOVE; with a single cell,
            // DOWN and UP land on the same point.
            board.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.size() - 1) {
                board.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Runs the work the touches posted without moving the clock, so results are visible when
        // this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root itself counts and children are visited depth-first in order, so results follow
        // the view tree.
        if (type.isInstance(root)) found.add((T) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** Lets the app run for that long, a frame (16 ms) at a time, so timers and animations interleave as on a device. */
    public static void advance(long millis) {
        // The last step takes whatever is left, e.g. 40 ms runs as 16, 16 and 8.
        for (long left = millis; left > 0; left -= 16) {
            ShadowLooper.idleMainLooper(Math.min(16, left), TimeUnit.MILLISECONDS);
        }
    }

    /** The texts of every shown TextView under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so both INVISIBLE and GONE stop the
        // recursion there.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, so blank labels never show up in the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
