/*
 * Sends named game events with small parameter bundles to Firebase Analytics through one shared
 * FirebaseAnalytics object. Each log method builds a fresh Bundle and calls logEvent once, except
 * logLevelCompleted, which also passes the level on to logLevelCleared.
 */
package com.zenvovan.billing;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker
{
	private static AnalyticsTracker instance;

	private FirebaseAnalytics firebase;

	private AnalyticsTracker(Context context) {
		firebase = FirebaseAnalytics.getInstance(context);
	}

	/**
	 * The first call's context creates the tracker; contexts passed in later calls are ignored.
	 */
	public static AnalyticsTracker getInstance(Context context) {

		if (instance == null) {
			instance = new AnalyticsTracker(context);
		}
		return instance;
	}

	public void logDoubleRewardWatched(boolean isUserWatched) {
		Bundle data = new Bundle();
		data.putBoolean("is_user_watched", isUserWatched);
		firebase.logEvent("double_reward_ad_watched", data);
	}

	public void logInLevelAdWatched() {
		Bundle data = new Bundle();
		data.putBoolean("isWatchedDummy", true);
		firebase.logEvent("in_level_ad_watched", data);
	}

	public void logLevelCleared(int levelNumber) {
		// Only multiples of ten get a milestone event: 20 logs "level_cleared_20", 15 logs
		// nothing, and 0 also passes, logging "level_cleared_0".
		if (levelNumber % 10 != 0) return;
		Bundle data = new Bundle();
		String level = "level_cleared_" + levelNumber;
		firebase.logEvent(level, data);
	}

	public void logAllLevelsCleared(int doorNumber) {
		Bundle data = new Bundle();
		data.putInt("door_cleared", doorNumber);
		firebase.logEvent("all_levels_cleared", data);
	}

	public void logOpenedViaNotification() {
		Bundle data = new Bundle();
		data.putBoolean("my_bundle_param", true);
		firebase.logEvent("opened_via_notification", data);
	}

	public void logDbPrepopulateStatus(boolean isSuccess) {
		Bundle data = new Bundle();
		data.putBoolean("isSuccess", isSuccess);
		firebase.logEvent("db_prepopulate_status", data);
	}

	public void logHelicopterSkipped() {
		Bundle data = new Bundle();
		firebase.logEvent("helicopter_skipped", data);
	}

	public void logHelicopterSmashed() {
		Bundle data = new Bundle();
		firebase.logEvent("helicopter_smashed", data);
	}

	public void logWithinCrash() {
		Bundle data = new Bundle();
		firebase.logEvent("isWithinCrash", data);
	}

	public void logLevelCompleted(int levelNumber) {
		Bundle data = new Bundle();
		// The level number goes under the key door_cleared, the same key logAllLevelsCleared uses
		// for its door number.
		data.putInt("door_cleared", levelNumber);
		firebase.logEvent("level_cleared", data);
		// Called after the general event, so a level such as 30 yields both level_cleared and
		// level_cleared_30.
		logLevelCleared(levelNumber);
	}

	public void logAppShared() {
		Bundle data = new Bundle();
		firebase.logEvent("user_shared_app", data);
	}
}
