/*
 * Builds the About dialog from the app name resource and the version name in the app's own package
 * info, with an OK button that only closes it.
 */
package com.mivorio.dev627430.app632272;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;

// Builds the About dialog (dialog id 0): the app's name and its version name.
public final class DialogFactory {

	public static Dialog createDialog(Activity activity) {
		String version;
		try {
			// Flags 0 asks for no extra package details; only versionName is read.
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is always installed.
			throw new IllegalStateException(e);
		}
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(version)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
