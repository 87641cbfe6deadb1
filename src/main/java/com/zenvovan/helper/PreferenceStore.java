/*
 * Wraps one SharedPreferences file behind a process-wide singleton. Reads fall back to defaults
 * when a key was never written, and writes use apply, which updates memory at once and writes the
 * file in the background.
 */
package com.zenvovan.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved player progress: the diamond balance, the highest open door and whether the player rated
 * the app.
 */
public class PreferenceStore {
    private static final String KEY_DIAMONDS = "diamond_count";
    private static final String KEY_MAX_DOOR = "max_door";
    private static final String KEY_USER_RATED = "user_rated";
    /**
     * A new player reads 200 diamonds; this default is not stored until setDiamondCount runs.
     */
    private static final int START_DIAMONDS = 200;

    private static PreferenceStore instance;

    private SharedPreferences preferences;

    private PreferenceStore(Context context) {
        // Keeping the application context means the singleton does not hold on to the activity
        // that first asked for it.
        preferences = context.getApplicationContext().getSharedPreferences("word_search", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        if (instance == null) instance = new PreferenceStore(context);
        return instance;
    }

    public int getDiamondCount() {
        return preferences.getInt(KEY_DIAMONDS, START_DIAMONDS);
    }

    public void setDiamondCount(int count) {
        preferences.edit().putInt(KEY_DIAMONDS, count).apply();
    }

    public int getMaxDoor() {
        // Door 1 counts as open before any door has been saved.
        return preferences.getInt(KEY_MAX_DOOR, 1);
    }

    public void setMaxDoor(int door) {
        preferences.edit().putInt(KEY_MAX_DOOR, door).apply();
    }

    public boolean isUserRated() {
        return preferences.getBoolean(KEY_USER_RATED, false);
    }

    public void markUserRated() {
        preferences.edit().putBoolean(KEY_USER_RATED, true).apply();
    }
}
