/*
 * Handles the daily reminder broadcast. It asks NavigationActivity for the current activity and,
 * if there is one, checks whether the app is in the foreground. The reminder notification is shown
 * only when there is no current activity or the app is in the background.
 */
package com.zenvovan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.event.listener.NavigationActivity;
import com.zenvovan.helper.NotificationHelper;
import com.zenvovan.network.Logger;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        ActivityHost activityHost = (ActivityHost) NavigationActivity.getCurrentActivity();

        Logger.debug("hop", "activity : " + activityHost);

        // Defaults to showing, so with no tracked activity the reminder appears without the
        // foreground check.
        boolean isNotificationAllowedToShow = true;
        if (activityHost != null) {
            boolean isAppInForeground = NavigationActivity.isInForeground();
            Logger.debug("hop", "isAppInForeground :" + isAppInForeground);
            isNotificationAllowedToShow = !isAppInForeground;
            Logger.debug("hop", "isNotificationAllowedToShow:" + isNotificationAllowedToShow);
        }

        if (isNotificationAllowedToShow) {
            Logger.debug("hop", "so is showed");
            NotificationHelper.showDailyReminder(context);
        }
    }
}
