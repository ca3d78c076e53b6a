/*
 * Robolectric tests for the website screens: the loaded address, the WebView settings and action
 * bar styling, the page extra, history and back presses, the refresh indicator, the menu items,
 * the first-launch dialog, and the download and geolocation callbacks. Results are read from
 * Robolectric shadows rather than a real WebView.
 */
package com.mivorio.dev627430.app632272;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.internal.view.menu.MenuWrapper;
import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebsiteScreenTest {

	/**
	 * The extra key naming a page inside the screen's asset folder, which is then loaded instead
	 * of the screen's address.
	 */
	private static final String PAGE_EXTRA = "com.mivorio.dev627430.app632272.NAVIGATION_PAGE";

	/**
	 * setup() runs create, start, postCreate, resume and visible, so the screen is fully shown
	 * before any assertion.
	 */
	private static Website392604 start(Intent intent) {
		return Robolectric.buildActivity(Website392604.class, intent).setup().get();
	}

	@Test
	public void eachScreenLoadsItsAddressWithItsSettingsAndActionBar() {
		Class<?>[] screens = { Website392604.class, Website392605.class, Website392607.class, Website392608.class };
		int[] addresses = { R.string.Website392604_webview_content, R.string.Website392605_webview_content, R.string.Website392607_webview_content, R.string.Website392608_webview_content };
		for (int i = 0; i < screens.length; i++) {
			@SuppressWarnings("unchecked")
			SherlockActivity screen = Robolectric.buildActivity((Class<SherlockActivity>) screens[i]).setup().get();
			WebView webView = (WebView) screen.findViewById(R.id.webView1);
			// The shadow records the last loadUrl argument, so the address resource must be loaded
			// exactly as written.
			assertEquals(screen.getString(addresses[i]), shadowOf(webView).getLastLoadedUrl());
			WebSettings settings = webView.getSettings();
			assertTrue(settings.getJavaScriptEnabled());
			assertTrue(settings.getDomStorageEnabled());
			assertTrue(settings.getBuiltInZoomControls());
			assertTrue(settings.getUseWideViewPort());
			assertEquals(View.GONE, screen.findViewById(R.id.contentLayout).getVisibility());

			View decor = screen.getWindow().getDecorView();
			ImageView home = (ImageView) decor.findViewById(android.R.id.home);
			assertEquals(R.drawable.button_grid, shadowOf(home.getDrawable()).getCreatedFromResId());
			// The bar container is found by its framework id and its private background is read by
			// reflection; the cast fails if the background is not a ColorDrawable.
			View bar = decor.findViewById(screen.getResources().getIdentifier("action_bar_container", "id", "android"));
			ColorDrawable background = ReflectionHelpers.getField(bar, "mBackground");
			assertEquals(screen.getResources().getColor(R.color.actionbar_theme), background.getColor());
		}
	}

	@Test
	public void pageExtraOpensTheBundledPageAndAnEmptyOneFallsBack() throws Exception {
		Website392604 screen = start(new Intent().putExtra(PAGE_EXTRA, "/index.html"));
		// The extra's path is joined to the screen's asset folder, so /index.html opens index.html
		// inside the Website392604 assets folder.
		assertEquals("file:///android_asset/Website392604/index.html", shadowOf(screen.webView).getLastLoadedUrl());
		// Opening the asset proves that the loaded path names a real bundled file; a missing file
		// throws IOException, hence the throws clause.
		assertNotNull(screen.getAssets().open("Website392604/index.html"));

		screen = start(new Intent().putExtra(PAGE_EXTRA, ""));
		// An empty extra is treated like none and falls back to the screen's address.
		assertEquals(screen.getString(R.string.Website392604_webview_content), shadowOf(screen.webView).getLastLoadedUrl());
	}

	@Test
	public void historySurvivesRecreation() {
		ActivityController<Website392604> controller = Robolectric.buildActivity(Website392604.class).setup();
		WebView before = controller.get().webView;
		shadowOf(before).pushEntryToHistory(before.getUrl());
		shadowOf(before).pushEntryToHistory("https://example.com/next");
		// recreate destroys the screen and builds a new one from its saved state, as a
		// configuration change does.
		controller.recreate();
		WebView webView = controller.get().webView;
		// The new WebView reports the last entry and can step back, so the history was carried
		// over.
		assertEquals("https://example.com/next", webView.getUrl());
		assertTrue(webView.canGoBack());
	}

	@Test
	public void savedStateKeepsTheWindowsViewState() {
		Class<?>[] screens = { Website392607.class, Website392608.class };
		for (Class<?> screen : screens) {
			Bundle state = new Bundle();
			@SuppressWarnings("unchecked")
			ActivityController<SherlockActivity> controller = Robolectric.buildActivity((Class<SherlockActivity>) screen).setup();
			controller.saveInstanceState(state);
			// Activity.onSaveInstanceState stores the window's views under this key, so its
			// presence shows that the screen's save chain reached it.
			assertNotNull(state.getBundle("android:viewHierarchyState"));
		}
	}

	@Test
	public void backWalksTheHistoryThenLeaves() {
		Website392604 screen = start(new Intent());
		shadowOf(screen.webView).pushEntryToHistory(screen.webView.getUrl());
		shadowOf(screen.webView).pushEntryToHistory("https://example.com/next");
		// With two entries, the first press steps back once and keeps the screen open.
		pressBack(screen);
		assertEquals(1, shadowOf(screen.webView).getGoBackInvocations());
		assertFalse(screen.isFinishing());
		// No earlier entry is left, so the goBack count stays at 1 and the press finishes the
		// screen.
		pressBack(screen);
		assertEquals(1, shadowOf(screen.webView).getGoBackInvocations());
		assertTrue(screen.isFinishing());
	}

	private static void pressBack(Website392604 screen) {
		// A full press, down then up, since back handling may act on either event.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void refreshReloadsAndShowsProgressWhileAPageLoads() {
		Website392604 screen = start(new Intent());
		// Calling the screen's own client directly stands in for a real page load.
		WebViewClient client = shadowOf(screen.webView).getWebViewClient();
		String url = screen.webView.getUrl();
		// The menu is created during a load
		client.onPageStarted(screen.webView, url, null);
		MenuBuilder menu = new MenuBuilder(screen);
		screen.onCreateOptionsMenu(menu);
		// While a page loads, the refresh item carries a ProgressBar; finishing clears it, and the
		// next start restores it on the same menu.
		assertTrue(menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);
		client.onPageFinished(screen.webView, url);
		assertNull(menu.findItem(R.id.refresh).getActionView());
		client.onPageStarted(screen.webView, url, null);
		assertTrue(menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);

		shadowOf(screen).clickMenuItem(R.id.refresh);
		assertEquals(1, shadowOf(screen.webView).getReloadInvocations());
	}

	@Test
	public void homeLeadsBackToTheLauncher() {
		Website392604 screen = start(new Intent());
		shadowOf(screen).clickMenuItem(android.R.id.home);
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(Dashboard.class.getName(), home.getComponent().getClassName());
		// CLEAR_TOP must be set so that Up returns to an existing Dashboard.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void aboutShowsTheAppNameAndVersion() {
		Website392604 screen = start(new Intent());
		// The first launch has shown it already
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(screen).clickMenuItem(R.id.about);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertEquals(screen.getString(R.string.app_name), shadowOf(about).getTitle().toString());
		// The message is the package version name, which is 1.0 in the test build.
		assertEquals("1.0", shadowOf(about).getMessage().toString());
		about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The button's dismissal is posted to the main looper, so the looper must run before
		// isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(about.isShowing());
	}

	@Test
	public void firstLaunchShowsAboutOnce() {
		// Preferences start empty in each test, so this start counts as the first launch.
		start(new Intent());
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		about.dismiss();
		// A second screen reads the stored flag and shows nothing, so only one dialog has been
		// shown.
		start(new Intent());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void unknownMenuItemIsLeftToTheScreen() {
		Website392604 screen = start(new Intent());
		// MenuWrapper adapts a native menu to ActionBarSherlock's, so add returns the item type
		// that onOptionsItemSelected takes.
		MenuWrapper menu = new MenuWrapper(new MenuBuilder(screen));
		// Id 12345 matches no handled item, so the call returns false and starts nothing.
		assertFalse(screen.onOptionsItemSelected(menu.add(0, 12345, 0, "other")));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void downloadIsHandedOnAsView() {
		Website392604 screen = start(new Intent());
		// Only the URL reaches the started intent; the user agent, disposition, mime type and
		// length of 10 are not checked.
		shadowOf(screen.webView).getDownloadListener().onDownloadStart("https://example.com/file.pdf", "agent", "attachment", "application/pdf", 10);
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://example.com/file.pdf"), view.getData());
	}

	@Test
	public void geolocationPromptGetsTheScreensSetting() {
		Website392604 screen = start(new Intent());
		// A one-element array lets the lambda record its answer, since captured locals must be
		// effectively final; it starts null, so a callback that never runs fails the check.
		final Boolean[] allowed = new Boolean[1];
		GeolocationPermissions.Callback callback = (origin, allow, retain) -> allowed[0] = allow;
		// The prompt is answered from geolocationEnabled as it stands when the prompt arrives, and
		// the same callback serves both cases.
		screen.geolocationEnabled = true;
		shadowOf(screen.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", callback);
		assertEquals(Boolean.TRUE, allowed[0]);
		screen.geolocationEnabled = false;
		shadowOf(screen.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", callback);
		assertEquals(Boolean.FALSE, allowed[0]);
	}
}
