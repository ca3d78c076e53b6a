/*
 * Static helpers that every website screen calls for its action bar: getDefaultTheme gives the
 * colour id that applyTheme passes on to updateTheme, common_menu is inflated into each screen's
 * options menu, and each selected item goes to handleMenuItem before the screen's own handling.
 */
package com.mivorio.dev627430.app632272;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

// The action bar parts that the website screens share. A theme is the id of the colour
// resource that the bar takes as its background.
public final class ActionBarHelper {

	public static int getDefaultTheme(Context context) {
		return R.color.actionbar_theme;
	}

	public static void applyTheme(Activity activity, ActionBar actionBar, int theme) {
		updateTheme(actionBar, theme);
	}

	public static void updateTheme(ActionBar actionBar, int theme) {
		// The colour is resolved through the bar's themed context and wrapped in a ColorDrawable;
		// an id with no resource behind it throws Resources.NotFoundException.
		actionBar.setBackgroundDrawable(new ColorDrawable(actionBar.getThemedContext().getResources().getColor(theme)));
	}

	public static void setupHomeButton(ActionBar actionBar, boolean showUp, Drawable icon) {
		actionBar.setIcon(icon);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(showUp);
	}

	public static void addCommonMenuItems(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.common_menu, menu);
	}

	// Returns false for an item it does not handle, which the screen then hands on.
	public static boolean handleMenuItem(Activity activity, MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				Intent home = new Intent(activity, Dashboard.class);
				// CLEAR_TOP finishes any screens above an existing Dashboard, so Up returns to the
				// launcher instead of stacking a new one.
				home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(home);
				return true;
			case R.id.about:
				activity.showDialog(0);
				return true;
			default:
				return false;
		}
	}
}
