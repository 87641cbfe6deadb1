/*
 * Drives MainActivity through two start-ups and reads the results back through the UI,
 * PreferenceStore and the lines Robolectric captures under the FirebaseAnalytics log tag. On the
 * first start after AppDriver.resetApp, the database fills from the assets behind a progress
 * dialog and only then shows the topic list. On a restart after door 1 is cleared, the saved
 * progress must reappear with no dialog and no second fill. The private helpers poll for the
 * dialog, filter analytics lines by event name and find the shown cell of a door.
 */
package com.zenvovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.controller.dialog.ProgressDialog;
import com.zenvovan.helper.PreferenceStore;
import com.zenvovan.model.core.Word;
import com.zenvovan.view.layout.LevelListItemLayout;
import com.zenvovan.wordsearchengriddo.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The start and the saved progress, played through MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    // The first start shows the progress dialog while the tables fill, then the topic list
    @Test
    public void firstStartShowsProgressWhileTheDatabaseFillsThenListsTheTopics() throws Exception {
        AppDriver.resetApp();
        MainActivity activity;
        // holding the asset manager's lock stands in for a slow device: the fill, on the database's
        // executor, waits at its first asset read until the block ends
        AssetManager assets = App.getInstance().getAssets();
        // Nothing inside this block may wait for the fill to finish, since the fill cannot finish
        // until the block releases the lock.
        synchronized (assets) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ProgressDialog progress = awaitProgress(activity);
            assertTrue(progress.getDialog().isShowing());
            assertEquals("Preparing levels…", ((TextView) progress.getView().findViewById(R.id.textView)).getText().toString());
            // The container is still empty, because the topic list is added only after the fill
            // completes.
            assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.flContainer));
        }
        // Leaving the block lets the fill go on, and awaitFragment then waits until the topic list
        // has replaced the dialog.
        AppDriver.awaitFragment(activity, "TopicFragment");
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("progress"));
        // Exactly one prepopulate event is logged, and it reports success.
        assertEquals(List.of("db_prepopulate_status Bundle[{isSuccess=true}]"), analytics("db_prepopulate_status"));
        // The texts come in view order, each topic name followed by its five doors; the Fruits row
        // reads 10 down to 6, while the other two rows read upward.
        assertEquals(List.of("Animals", "1", "2", "3", "4", "5", "Fruits", "10", "9", "8", "7", "6", "Colours", "11", "12", "13", "14", "15"),
                AppDriver.texts(activity.findViewById(R.id.rvTopics)));
    }

    // A cleared level's door and the balance come back after a restart, and with the
    // database file in place the list shows at once, with no progress dialog and no second fill
    @Test
    public void doorAndBalanceSurviveARestart() throws Exception {
        ActivityController<MainActivity> controller = AppDriver.launch();
        MainActivity activity = controller.get();
        Fragment game = AppDriver.openLevel(activity, 1);
        // Clears door 1 by dragging across the letters of every word the level holds.
        for (Word word : AppDriver.levelOf(game).getWords()) AppDriver.drag(activity, word.getLetters());
        AppDriver.awaitFragment(activity, "CongratulationsFragment");
        AppDriver.advance(8000); // the level-clear diamonds fly into the balance
        String balance = balance(activity);
        // The clear must have changed the shown balance, so the comparison after the restart
        // checks a saved value rather than an unchanged one.
        assertNotEquals("200", balance);

        // The first activity is torn down completely, and the log is cleared so that the analytics
        // check below sees only the second start.
        controller.pause().stop().destroy();
        ShadowLog.clear();
        activity = AppDriver.launch().get();
        // No prepopulate event is logged this time, because the database file from the first run
        // is reused.
        assertEquals(List.of(), analytics("db_prepopulate_status"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("progress"));
        assertEquals(balance, balance(activity));
        // Clearing door 1 moves the saved max door to 2, so doors 1, 2 and 3 show as completed,
        // unlocked and locked.
        assertEquals(2, PreferenceStore.getInstance(activity).getMaxDoor());
        assertEquals(R.drawable.img_level_completed, statusIcon(activity, 1));
        assertEquals(R.drawable.img_level_unlocked, statusIcon(activity, 2));
        assertEquals(R.drawable.img_level_locked, statusIcon(activity, 3));
    }

    /**
     * Polls up to 500 times, each time calling AppDriver.advance(16) and then sleeping 10 ms of
     * real time so the executor thread can progress. It returns once the "progress" fragment is
     * resumed, not merely added, so its dialog and view exist; after about 5 s of sleeping it
     * gives up with an AssertionError.
     */
    private static ProgressDialog awaitProgress(MainActivity activity) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            AppDriver.advance(16);
            Fragment progress = activity.getSupportFragmentManager().findFragmentByTag("progress");
            if (progress != null && progress.isResumed()) return (ProgressDialog) progress;
            Thread.sleep(10);
        }
        throw new AssertionError("no progress dialog");
    }

    /**
     * Keeps the FirebaseAnalytics log messages that start with the event name followed by a space,
     * e.g. "db_prepopulate_status Bundle[...]". The space keeps out events whose names merely
     * begin with this one, and an empty list means the event was never logged.
     */
    private static List<String> analytics(String event) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith(event + " ")) found.add(item.msg);
        }
        return found;
    }

    private static String balance(MainActivity activity) {
        // Trimmed so that whitespace around the shown number does not break the string comparison.
        return ((TextView) activity.findViewById(R.id.tvBalance)).getText().toString().trim();
    }

    /** The status icon of the shown cell of that door. */
    private static int statusIcon(MainActivity activity, int door) {
        for (LevelListItemLayout cell : AppDriver.views(activity.findViewById(R.id.rvTopics), LevelListItemLayout.class)) {
            // A cell matches only when its single text is the door number, and isShown skips cells
            // that are invisible themselves or through a parent.
            if (cell.isShown() && AppDriver.texts(cell).equals(List.of(String.valueOf(door)))) {
                // getCreatedFromResId gives the resource the drawable was loaded from, so it can
                // be compared with R.drawable ids.
                return shadowOf(((ImageView) cell.findViewById(R.id.ivStatus)).getDrawable()).getCreatedFromResId();
            }
        }
        throw new AssertionError("no cell for door " + door);
    }
}
