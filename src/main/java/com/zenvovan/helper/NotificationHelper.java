/*
 * Builds and posts one reminder: it makes sure the channel exists, wraps a MainActivity launch in
 * a PendingIntent, and fills the title and text from NotificationContent.
 */
package com.zenvovan.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenvovan.billing.NotificationContent;
import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.wordsearchengriddo.R;

/**
 * Posts the daily reminder; tapping it opens MainActivity, which reads EXTRA_FROM_NOTIFICATION.
 */
public class NotificationHelper {
    public static final String EXTRA_FROM_NOTIFICATION = "extra.from.notification";
    private static final String CHANNEL_ID = "daily_reminders";
    private static final int NOTIFICATION_ID = 1;

    public static void showDailyReminder(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0; creating a channel that already exists does not
        // add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_FROM_NOTIFICATION, true);
        // Opens MainActivity in a fresh task, clearing any activities already in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // With request code 0 and FLAG_UPDATE_CURRENT, every reminder reuses one PendingIntent and
        // updates its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Title first, then the message with its placeholders filled.
        String[] content = NotificationContent.pickRandomNotification();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.diamond)
                .setContentTitle(content[0])
                .setContentText(content[1])
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The fixed id makes a new reminder replace one still showing, and setAutoCancel removes
        // it when tapped.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
