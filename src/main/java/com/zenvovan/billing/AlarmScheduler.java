/*
 * Registers two daily repeating wake-up alarms that broadcast to AlarmReceiver: one at 12:00 and
 * one at 16:00 local time. scheduleNotifications is the public entry point and calls the noon and
 * afternoon schedulers in turn. Each scheduler builds its own broadcast PendingIntent and asks the
 * AlarmManager system service for an RTC_WAKEUP alarm that repeats every INTERVAL_DAY. The two
 * alarms differ only in hour and request code (9 and 10), so their PendingIntents stay distinct
 * and neither replaces the other.
 */
package com.zenvovan.billing;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zenvovan.network.Logger;
import com.zenvovan.receiver.AlarmReceiver;

import java.util.Calendar;

public class AlarmScheduler {
    private static void scheduleAfternoon(Context context) {
        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        alarmIntent.putExtra("extra.request.code.for.notification", 10);
        // Request code 10 with FLAG_UPDATE_CURRENT means a repeat call matches the same
        // PendingIntent, so setRepeating replaces the earlier afternoon alarm instead of adding a
        // second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 10,
                alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // A null manager means no alarm service was returned, and the method then schedules
        // nothing without reporting it.
        if (manager != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // The first trigger is the next 16:00:00 local time: today's, or tomorrow's once it
            // has passed. Milliseconds are left as they are.
            calendar.set(Calendar.HOUR_OF_DAY, 16);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            // Example: called at 17:30, today's 16:00 is already past, so one day is added and the
            // first alarm fires tomorrow at 16:00; called at 15:00, it fires today.
            if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            Logger.log("hop", "afternoon notification created");
            // RTC_WAKEUP wakes the device at the wall-clock time, and newer Android versions may
            // deliver repeating alarms inexactly.
            manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }

    private static void scheduleNoon(Context context) {
        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        // The extra repeats the request code; AlarmReceiver does not read it.
        alarmIntent.putExtra("extra.request.code.for.notification", 9);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 9,
                alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (manager != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Same steps as the afternoon alarm with hour 12. Called at 12:00:30, the computed
            // 12:00:00 is already past, so the first run moves to tomorrow's noon.
            calendar.set(Calendar.HOUR_OF_DAY, 12);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            Logger.log("hop", "noon notification created");
            manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }

    /**
     * Repeat calls replace both alarms rather than duplicating them, because each PendingIntent
     * matches the one made by the earlier call.
     */
    public static void scheduleNotifications(Context context) {
        scheduleNoon(context);
        scheduleAfternoon(context);
    }
}
