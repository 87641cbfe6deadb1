/*
 * Sends the user to this app's store listing or to a system share sheet. rateApp first tries a
 * market: URI and falls back to the web listing if no activity can handle it. shareApp builds a
 * plain-text share intent whose text ends with the web listing link for this package, and shows a
 * chooser only when some app can receive it. From API 22 the chooser also gets an IntentSender for
 * a broadcast, through which the system can report the chosen target.
 */
package com.zenvovan.network;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ShareCompat;

public class ShareHelper {
    private static String buildShareText(Activity activity) {
        return "2020нинг энг интеллектуал ўйин трендига тайёрмисиз? Қани сўз топишни бошладик бўмасам.\n" +
                "Бу ердан ўйинни осонликча кўчириб олинг.\n" + "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }

    public static void rateApp(Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack once the user leaves it.
        // MULTIPLE_TASK together with NEW_DOCUMENT opens it as its own task rather than inside
        // this app's task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // The fallback start has no catch of its own, so an ActivityNotFoundException
            // propagates if nothing can open the web URL either.
            Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            activity.startActivity(httpIntent);
        }
    }

    public static void shareApp(Activity activity) {
        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(activity);
        builder.setType("text/plain");
        builder.setText(buildShareText(activity));
        Intent shareIntent = builder.getIntent();
        // If no installed app can handle the share intent, no chooser is shown and the call
        // returns silently.
        if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // The three-argument createChooser exists only from API 22. Request code 0 with
                // FLAG_UPDATE_CURRENT reuses one PendingIntent across all shares.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0,
                        new Intent("com.zenvovan.wordsearchen.share_action"), PendingIntent.FLAG_UPDATE_CURRENT);
                activity.startActivity(Intent.createChooser(shareIntent, getChooserTitle(), pendingIntent.getIntentSender()));
            } else {
                activity.startActivity(Intent.createChooser(shareIntent, getChooserTitle()));
            }
        }
    }

    private static String getChooserTitle() {
        return "Улашинг...";
    }
}
