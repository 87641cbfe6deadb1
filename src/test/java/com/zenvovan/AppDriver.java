package com.zenvovan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.event.listener.NavigationActivity;
import com.zenvovan.repository.GameDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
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
        Field db = GameDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        if (db.get(null) != null) ((GameDatabase) db.get(null)).close();
        for (String name : new String[] {"repository.GameDatabase", "repository.DatabaseLoader", "billing.AdManager",
                "billing.PointsManager", "helper.PreferenceStore", "billing.AnalyticsTracker", "billing.MusicPlayer"}) {
            Field field = Class.forName("com.zenvovan." + name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        Field current = NavigationActivity.class.getDeclaredField("currentActivity");
        current.setAccessible(true);
        current.set(null, null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    public static ActivityController<MainActivity> launch() throws Exception {
        resetApp();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        awaitFragment(controller.get(), "TopicFragment");
        return controller;
    }

    /** Runs the main looper until the screen shows a fragment of that class (the database fills on its own thread). */
    public static Fragment awaitFragment(MainActivity activity, String simpleName) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(
                    com.zenvovan.wordsearchengriddo.R.id.flContainer);
            if (fragment != null && fragment.getClass().getSimpleName().equals(simpleName) && fragment.isResumed()) {
                return fragment;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + simpleName + " on screen");
    }

    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The texts of every shown TextView under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
