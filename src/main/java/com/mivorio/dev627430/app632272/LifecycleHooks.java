/*
 * Per-step hooks for the website screens; setupContent hides contentLayout whatever the mode, and
 * the lifecycle and back hooks do nothing.
 */
package com.mivorio.dev627430.app632272;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

// Hooks that the website screens call at each step of their life. NONE, the one ContentMode,
// adds no content, so the hooks have nothing of their own to follow.
public final class LifecycleHooks {

	public static void setupContent(Activity activity, LinearLayout contentLayout, ContentMode mode) {
		// GONE rather than INVISIBLE frees the layout's space, so the WebView can take the whole
		// screen.
		contentLayout.setVisibility(View.GONE);
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void onBackPressed(Activity activity) {
	}
}
