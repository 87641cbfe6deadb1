package com.zenvovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zenvovan.billing.NotificationContent;
import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.receiver.AlarmReceiver;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

/** Daily alarms, the notification they post, and opening it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ShadowAlarmManager alarms() {
        return shadowOf(context.getSystemService(AlarmManager.class));
    }

    /** The noon alarm goes off (a repeating alarm is rescheduled as a new entry when it fires). */
    private void fireNoonAlarm() {
        alarms().fireAlarm(alarms().getScheduledAlarms().stream()
                .filter(alarm -> shadowOf(alarm.operation).getRequestCode() == 9).findFirst().get());
        AppDriver.advance(100);
    }

    private List<Notification> posted() {
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** The text is the message with its placeholders filled by one of the listed names and scores. */
    private static boolean isFilled(String message, String text) {
        if (!message.contains(":INSERT_NAME:")) return message.equals(text);
        for (String name : NotificationContent.getNames()) {
            for (int score : NotificationContent.getScores()) {
                String filled = message.replace(":INSERT_NAME:", name).replace(":INSERT_NUMBER:", String.valueOf(score));
                if (filled.equals(text)) return true;
            }
        }
        return false;
    }

    // Start schedules 12:00 and 16:00 alarms, daily, to the manifest's AlarmReceiver; a second start replaces them.
    // At 20:00 local time both first go off tomorrow, not at once.
    @Test
    public void startSchedulesNoonAndAfternoonAlarmsForTheReceiver() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        long now = System.currentTimeMillis();
        long offset = Math.floorMod(20 * 3_600_000L - now, AlarmManager.INTERVAL_DAY); // now is 20:00 there
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 12 * 3_600_000L ? offset - AlarmManager.INTERVAL_DAY : offset), "evening"));
        try {
            checkSchedule(now);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void checkSchedule(long now) throws Exception {
        AppDriver.launch();
        Robolectric.buildActivity(MainActivity.class).setup(); // a second start
        List<ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(2, scheduled.size());
        List<Integer> hours = scheduled.stream().map(alarm -> {
            assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() < now + AlarmManager.INTERVAL_DAY);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertEquals(0, at.get(Calendar.MINUTE));
            assertEquals(0, at.get(Calendar.SECOND));
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            assertEquals(AlarmReceiver.class.getName(),
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            return at.get(Calendar.HOUR_OF_DAY);
        }).sorted().collect(Collectors.toList());
        assertEquals(Arrays.asList(12, 16), hours);
        assertNotNull(context.getPackageManager().getReceiverInfo(new ComponentName(context, AlarmReceiver.class), 0));
    }

    // AlarmReceiver: nothing in the foreground; in the background (or with no activity) a notification
    // on a channel, with a title and its matching text from NotificationContent
    @Test
    public void alarmPostsANotificationOnlyWhenTheAppIsNotInTheForeground() throws Exception {
        ActivityController<MainActivity> controller = AppDriver.launch();
        Intent alarm = shadowOf(alarms().getScheduledAlarms().get(0).operation).getSavedIntent();
        fireNoonAlarm();
        assertEquals(0, posted().size());

        controller.pause().stop();
        fireNoonAlarm();
        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        String title = notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        int index = Arrays.asList(NotificationContent.getTitles()).indexOf(title);
        assertTrue("title " + title, index >= 0);
        assertTrue("text " + text, isFilled(NotificationContent.getMessages()[index], text));
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));

        // the alarm woke the app with no activity left: it notifies
        manager.cancelAll();
        AppDriver.resetApp();
        new AlarmReceiver().onReceive(context, alarm);
        assertEquals(1, posted().size());
    }

    // Tapping the notification starts MainActivity, which logs opened_via_notification (a plain start does not)
    @Test
    public void openingTheNotificationStartsTheAppAndLogsIt() throws Exception {
        ActivityController<MainActivity> controller = AppDriver.launch();
        controller.pause().stop();
        fireNoonAlarm();
        assertFalse(events().contains("opened_via_notification"));

        Intent tap = shadowOf(posted().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        AppDriver.resetApp();
        ShadowLog.clear();
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        AppDriver.awaitFragment(opened, "TopicFragment");
        assertTrue(events().contains("opened_via_notification"));
    }

    private static List<String> events() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .map(item -> item.msg.split(" ")[0]).collect(Collectors.toList());
    }

    // NotificationContent: titles pair with messages; placeholders are filled with a listed name and score
    @Test
    public void placeholdersAreFilledAndTitlesPairWithTheirMessages() throws Exception {
        String[] titles = NotificationContent.getTitles();
        String[] messages = NotificationContent.getMessages();
        assertEquals(titles.length, messages.length);
        Method fill = NotificationContent.Companion.class.getDeclaredMethod("fillPlaceholders", String.class);
        fill.setAccessible(true);
        for (String message : messages) {
            String filled = (String) fill.invoke(NotificationContent.Companion, message);
            assertFalse(filled, filled.contains(":INSERT_"));
            assertTrue(filled, isFilled(message, filled));
        }
        for (int i = 0; i < 50; i++) {
            String[] picked = NotificationContent.pickRandomNotification();
            assertEquals(2, picked.length);
            int index = Arrays.asList(titles).indexOf(picked[0]);
            assertTrue(picked[0], index >= 0);
            assertTrue(picked[1], isFilled(messages[index], picked[1]));
        }
    }
}
