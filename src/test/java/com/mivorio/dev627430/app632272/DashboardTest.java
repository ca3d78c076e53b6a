/*
 * Robolectric test that checks each dashboard button shows its screen's title string and, when
 * clicked, starts that screen.
 */
package com.mivorio.dev627430.app632272;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	@Test
	public void eachButtonOpensItsScreenByTitle() {
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		// The three arrays pair by index and must follow the same order as Dashboard's buttons and
		// screens.
		int[] buttons = { R.id.button392604, R.id.button392605, R.id.button392607, R.id.button392608 };
		int[] titles = { R.string.Website392604_title, R.string.Website392605_title, R.string.Website392607_title, R.string.Website392608_title };
		Class<?>[] screens = { Website392604.class, Website392605.class, Website392607.class, Website392608.class };
		for (int i = 0; i < buttons.length; i++) {
			Button button = (Button) dashboard.findViewById(buttons[i]);
			assertEquals(dashboard.getString(titles[i]), button.getText().toString());
			button.performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// intent its own click started.
			assertEquals(screens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
