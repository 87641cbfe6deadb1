package com.zenvovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zenvovan.adapter.BannerAdapter;
import com.zenvovan.billing.AdManager;
import com.zenvovan.billing.AnalyticsTracker;
import com.zenvovan.constant.InfoCard;
import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.controller.dialog.ProgressDialog;
import com.zenvovan.network.ShareHelper;
import com.zenvovan.wordsearchengriddo.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The calls other code may make. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PublicCallsTest {
    private static final String STORE_PAGE = "play.google.com/store/apps/details?id=com.zenvovan.wordsearchengriddo";

    /** Installs an app that handles this filter. */
    private static void install(String name, IntentFilter filter) {
        ComponentName app = new ComponentName("com.example." + name, "com.example." + name + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    // shareApp: nothing without an app for text/plain; otherwise a chooser for a text with the store link
    @Test
    public void shareAppOpensAChooserWithTheStoreLink() throws Exception {
        MainActivity activity = AppDriver.launch().get();
        ShareHelper.shareApp(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());

        install("messenger", new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        ShareHelper.shareApp(activity);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://" + STORE_PAGE));
    }

    // rateApp: the store app's market: page when one is installed, else the web page
    @Test
    public void rateAppOpensTheStoreOrFallsBackToTheWebPage() throws Exception {
        MainActivity activity = AppDriver.launch().get();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        install("browser", web);
        ShareHelper.rateApp(activity);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://" + STORE_PAGE, page.getDataString());

        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addDataScheme("market");
        install("store", market);
        ShareHelper.rateApp(activity);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.zenvovan.wordsearchengriddo", store.getDataString());
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        assertEquals(flags, store.getFlags() & flags);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // showBanner: the container ends up holding exactly one banner of that size and unit, however often it is called
    @Test
    public void showBannerPutsOneBannerInTheContainer() throws Exception {
        MainActivity activity = AppDriver.launch().get();
        FrameLayout container = new FrameLayout(activity);
        container.addView(new View(activity));
        AdManager.showBanner(activity, container, AdSize.BANNER, R.string.ad_unit_id_soz_top_interstitial);
        AdManager.showBanner(activity, container, AdSize.BANNER, R.string.ad_unit_id_soz_top_interstitial);
        assertEquals(1, container.getChildCount());
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals(AdSize.BANNER, banner.getAdSize());
        assertEquals(activity.getString(R.string.ad_unit_id_soz_top_interstitial), banner.getAdUnitId());
    }

    // BannerAdapter: endless (no items when empty); every position, however far, shows card position % size
    @Test
    public void bannerAdapterWrapsPositionsOntoItsCards() throws Exception {
        MainActivity activity = AppDriver.launch().get();
        assertEquals(0, new BannerAdapter(activity, Collections.emptyList()).getItemCount());
        List<InfoCard> cards = Arrays.asList(InfoCard.values());
        assertTrue(cards.size() > 1);
        BannerAdapter adapter = new BannerAdapter(activity, cards);
        assertEquals(Integer.MAX_VALUE, adapter.getItemCount());
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager layout = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(layout);
        list.setAdapter(adapter);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(list, new FrameLayout.LayoutParams(720, 300));
        for (int start : new int[] {0, 2 * cards.size() + 1, Integer.MAX_VALUE - 101}) {
            layout.scrollToPositionWithOffset(start, 0);
            AppDriver.advance(100);
            assertEquals(start, list.getChildAdapterPosition(list.getChildAt(0)));
            for (int i = 0; i < list.getChildCount(); i++) {
                int position = list.getChildAdapterPosition(list.getChildAt(i));
                InfoCard card = cards.get(position % cards.size());
                ImageView image = AppDriver.views(list.getChildAt(i), ImageView.class).get(0);
                assertEquals("position " + position, Collections.singletonList(activity.getString(card.getTextRes())),
                        AppDriver.texts(list.getChildAt(i)));
                assertEquals("position " + position, card.getImageRes(), shadowOf(image.getDrawable()).getCreatedFromResId());
            }
        }
    }

    // ProgressDialog: shows its text, hides the label when there is none; not cancelable
    @Test
    public void progressDialogShowsItsTextOrHidesTheLabel() throws Exception {
        MainActivity activity = AppDriver.launch().get();
        Bundle withText = new Bundle();
        withText.putString("extra.text", "Saving your levels");
        assertEquals(Collections.singletonList("Saving your levels"), shownLabel(activity, withText, "withText"));
        assertEquals(Collections.emptyList(), shownLabel(activity, new Bundle(), "noText"));
    }

    private static List<String> shownLabel(MainActivity activity, Bundle arguments, String tag) {
        ProgressDialog dialog = new ProgressDialog();
        dialog.setArguments(arguments);
        dialog.show(activity.getSupportFragmentManager(), tag);
        AppDriver.advance(100);
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(dialog.isCancelable());
        TextView label = dialog.getDialog().findViewById(R.id.textView);
        List<String> texts = AppDriver.texts(label);
        dialog.dismiss();
        AppDriver.advance(100);
        return texts;
    }

    // AnalyticsTracker: each call logs its event to the analytics stand-in; the every-tenth-level rule
    @Test
    public void everyAnalyticsCallReachesTheStandIn() throws Exception {
        AppDriver.resetApp();
        ShadowLog.clear();
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(RuntimeEnvironment.getApplication());
        tracker.logDoubleRewardWatched(true);
        tracker.logInLevelAdWatched();
        tracker.logLevelCleared(31);
        tracker.logLevelCleared(30);
        tracker.logAllLevelsCleared(15);
        tracker.logOpenedViaNotification();
        tracker.logDbPrepopulateStatus(true);
        tracker.logHelicopterSkipped();
        tracker.logHelicopterSmashed();
        tracker.logWithinCrash();
        tracker.logLevelCompleted(7);
        tracker.logLevelCompleted(20);
        tracker.logAppShared();
        List<String> logged = ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .map(item -> item.msg).collect(Collectors.toList());
        List<String> names = logged.stream().map(msg -> msg.split(" ")[0]).collect(Collectors.toList());
        assertEquals(Arrays.asList("double_reward_ad_watched", "in_level_ad_watched", "level_cleared_30",
                "all_levels_cleared", "opened_via_notification", "db_prepopulate_status", "helicopter_skipped",
                "helicopter_smashed", "isWithinCrash", "level_cleared", "level_cleared", "level_cleared_20",
                "user_shared_app"), names);
        assertTrue(logged.get(3), logged.get(3).contains("door_cleared=15"));
        assertTrue(logged.get(9), logged.get(9).contains("door_cleared=7"));
        assertTrue(logged.get(10), logged.get(10).contains("door_cleared=20"));
    }
}

