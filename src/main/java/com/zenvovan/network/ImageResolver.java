package com.zenvovan.network;

import android.app.Activity;

import com.zenvovan.wordsearchengriddo.R;

public class ImageResolver {
    /**
     * Finds the drawable resource id of the topic image with the given number
     * @param position the number of the topic the image resource should be returned for
     * @return the image resource, or the first topic image if none exists
     */
    public static int getTopicImage(Activity activity, int position) {
        String resourceName = "img_topic_" + position;
        // getIdentifier returns 0 when no drawable has this name. For example, position 7 looks up
        // "img_topic_7".
        int resourceId = activity.getResources().getIdentifier(resourceName, "drawable", activity.getPackageName());
        if (resourceId == 0) {
            return R.drawable.img_topic_1;
        } else return resourceId;
    }
}
