/*
 * The launcher screen wires each dashboard button to start its website screen; the labels come
 * from the layout, since no code here sets them.
 */
package com.mivorio.dev627430.app632272;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;

// The launcher screen: one button for each website screen, labelled with its title.
public class Dashboard extends SherlockActivity {

	private static final int[] BUTTONS = { R.id.button392604, R.id.button392605, R.id.button392607, R.id.button392608 };
	private static final Class<?>[] SCREENS = { Website392604.class, Website392605.class, Website392607.class, Website392608.class };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);
		// BUTTONS and SCREENS pair by index, so they must keep the same length and order.
		for (int i = 0; i < BUTTONS.length; i++) {
			final Intent screen = new Intent(this, SCREENS[i]);
			findViewById(BUTTONS[i]).setOnClickListener(v -> startActivity(screen));
		}
	}
}
