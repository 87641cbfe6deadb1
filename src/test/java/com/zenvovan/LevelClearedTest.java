/*
 * Robolectric tests that clear a level and follow the congratulations screen's buttons. `launchAt`
 * resets the app, saves the given door as the highest reached and launches. `clear` drags every
 * recorded word of the shown level through AppDriver, then waits for CongratulationsFragment.
 * `balance` checks the shown balance against PointsManager's stored points, and `analytics` reads
 * the FirebaseAnalytics log lines the tests look for.
 */
package com.zenvovan;

import static com.zenvovan.AppDriver.advance;
import static com.zenvovan.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvovan.billing.MusicPlayer;
import com.zenvovan.billing.PointsManager;
import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.helper.PreferenceStore;
import com.zenvovan.model.core.Word;
import com.zenvovan.view.layout.popup.NoConnectionDialog;
import com.zenvovan.view.layout.popup.WaitForNewLevelsDialog;
import com.zenvovan.wordsearchengriddo.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The level cleared screen and what its buttons open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LevelClearedTest {

    /** Starts the app with that door saved as the current one. */
    static MainActivity launchAt(int door) throws Exception {
        // The reset comes first, so the saved door is not wiped before the launch reads it.
        AppDriver.resetApp();
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).setMaxDoor(door);
        return AppDriver.launch().get();
    }

    /** Opens the door's level, drags every word of it and waits for the congratulations screen. */
    static Fragment clear(MainActivity activity, int door) throws Exception {
        return clear(activity, AppDriver.openLevel(activity, door));
    }

    static Fragment clear(MainActivity activity, Fragment game) throws Exception {
        // The level's word list is dragged in full, which clears the level.
        for (Word word : AppDriver.levelOf(game).getWords()) AppDriver.drag(activity, word.getLetters());
        return AppDriver.awaitFragment(activity, "CongratulationsFragment");
    }

    static int balance(MainActivity activity) {
        String shown = ((android.widget.TextView) activity.findViewById(R.id.tvBalance)).getText().toString();
        // The shown balance must equal the stored points, so each check covers both screen and
        // storage.
        assertEquals(String.valueOf(PointsManager.getInstance(activity).getPoints()), shown);
        return Integer.parseInt(shown);
    }

    static List<String> analytics() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    static void tap(Fragment screen, int id) {
        // requireView throws if the screen has no view any more.
        screen.requireView().findViewById(id).performClick();
    }

    // Clearing pays 20 diamonds with a prompt, saves the next door, logs it; Continue opens the next level
    // by id, here the first level of the next topic.
    @Test
    public void clearingALevelPaysSavesAndContinuesIntoTheNextTopic() throws Exception {
        MainActivity activity = launchAt(5);
        Fragment congrats = clear(activity, 5);
        advance(1200);
        View title = congrats.requireView().findViewById(R.id.ivCongrats); // scaled in
        assertTrue(title.isShown() && title.getScaleX() == 1f);
        assertTrue(texts(activity.findViewById(R.id.promptLayout)).contains("20"));
        advance(7000);
        // 200 plus the 20 for clearing.
        assertEquals(220, balance(activity));
        // Clearing door 5 saves door 6 as the highest.
        assertEquals(6, PreferenceStore.getInstance(activity).getMaxDoor());
        assertTrue(analytics().contains("level_cleared Bundle[{door_cleared=5}]"));

        tap(congrats, R.id.llContinue);
        Fragment next = AppDriver.awaitFragment(activity, "GameFragment");
        // Level 6 opens next and belongs to the Fruits topic.
        assertEquals(6, AppDriver.levelOf(next).getId());
        assertTrue(texts(next.requireView()).contains("Fruits"));
    }

    // Rate opens the store page; Main menu goes back to the topic list with no dialog.
    @Test
    public void rateOpensTheStoreAndMainMenuTheTopicList() throws Exception {
        MainActivity activity = launchAt(1);
        Fragment congrats = clear(activity, 1);
        tap(congrats, R.id.llRate);
        // Takes the next intent the activity started.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.zenvovan.wordsearchengriddo", store.getDataString());

        tap(congrats, R.id.llMainMenu);
        AppDriver.awaitFragment(activity, "TopicFragment");
        advance(600);
        // The topic list opens with no dialog and no close button.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.dialogController)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ibClose).getVisibility());

        // the screen has gone: a later ad reward no longer reaches its views
        AppDriver.openLevel(activity, 2);
        activity.findViewById(R.id.llAd).performClick();
        advance(8000);
        // 200 start, 20 for clearing level 1, 25 for the ad.
        assertEquals(200 + 20 + 25, balance(activity));
    }

    // After the last level, Continue opens the topic list and the wait-for-new-levels dialog (Okay closes it).
    @Test
    public void continueAfterTheLastLevelOpensTheListAndTheWaitDialog() throws Exception {
        MainActivity activity = launchAt(15);
        tap(clear(activity, 15), R.id.llContinue);
        AppDriver.awaitFragment(activity, "TopicFragment");
        advance(2500); // past the rating delay: the rating is skipped once the screen has left
        ViewGroup dialogs = activity.findViewById(R.id.dialogController);
        // Exactly one dialog remains, the wait dialog, because the rating is skipped.
        assertEquals(1, dialogs.getChildCount());
        assertTrue(dialogs.getChildAt(0) instanceof WaitForNewLevelsDialog);
        assertTrue(texts(dialogs).contains("You have played every level!"));
        assertTrue(analytics().contains("all_levels_cleared Bundle[{door_cleared=15}]"));

        dialogs.getChildAt(0).findViewById(R.id.btnOkay).performClick();
        advance(400);
        assertEquals(0, dialogs.getChildCount());
    }

    // Gift: offline shows the no-connection dialog; online shows the ad, pays 40 more and is marked taken.
    @Test
    public void giftShowsTheAdForDoubleRewardOnlyOnline() throws Exception {
        MainActivity activity = launchAt(1);
        Fragment game = AppDriver.openLevel(activity, 1);
        // Reads the MusicPlayer singleton's private bgmPlayer by reflection, before clearing, to
        // keep the player the level used.
        Field bgm = MusicPlayer.class.getDeclaredField("bgmPlayer");
        bgm.setAccessible(true);
        MediaPlayer music = (MediaPlayer) bgm.get(MusicPlayer.getInstance());
        Fragment congrats = clear(activity, game);
        ConnectivityManager network = activity.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the gift shows the no-connection dialog.
        shadowOf(network).setActiveNetworkInfo(null);
        tap(congrats, R.id.flGift);
        advance(400);
        ViewGroup dialogs = activity.findViewById(R.id.dialogController);
        assertTrue(dialogs.getChildAt(0) instanceof NoConnectionDialog);
        // The gift stays untaken while offline.
        assertEquals(View.VISIBLE, congrats.requireView().findViewById(R.id.llGiftTake).getVisibility());

        shadowOf(network).setActiveNetworkInfo(online);
        tap(congrats, R.id.flGift);
        // Once online, the gift is marked taken as soon as it is tapped.
        assertEquals(View.GONE, congrats.requireView().findViewById(R.id.llGiftTake).getVisibility());
        assertEquals(View.VISIBLE, congrats.requireView().findViewById(R.id.llGiftTaken).getVisibility());
        advance(8000);
        // 200 start, 20 for clearing, 40 from the gift's ad.
        assertEquals(200 + 20 + 40, balance(activity));
        // the level's music was released with its screen: the ad's pause and resume leave it so
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }
}
