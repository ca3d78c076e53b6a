/*
 * Shows dialog 0 on the first launch only, tracked by a boolean in the default preferences.
 */
package com.mivorio.dev627430.app632272;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

// Shows the About dialog (dialog id 0) on the app's first launch only.
public final class LaunchHelper {

	private static final String LAUNCHED = "launched";

	public static void onLaunch(Activity activity) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		if (!preferences.getBoolean(LAUNCHED, false)) {
			// The flag is committed synchronously before the dialog shows, so any later launch
			// reads true.
			preferences.edit().putBoolean(LAUNCHED, true).commit();
			activity.showDialog(0);
		}
	}
}
