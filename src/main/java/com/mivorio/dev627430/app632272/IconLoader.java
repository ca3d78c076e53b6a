/*
 * Looks a drawable up by name in the app's package; an unknown name gives id 0, which getDrawable
 * rejects with Resources.NotFoundException.
 */
package com.mivorio.dev627430.app632272;

import android.content.Context;
import android.graphics.drawable.Drawable;

// Loads the app's drawables by name.
public class IconLoader {

	public Drawable loadIcon(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		return context.getResources().getDrawable(id);
	}
}
