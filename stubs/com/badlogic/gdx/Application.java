// Stand-in for the game engine's application (the engine is not in the repo), on the host Context.
package com.badlogic.gdx;

import android.app.Activity;
import android.content.Context;

public class Application {
	private final Context context;

	public Application (Context context) {
		this.context = context;
	}

	/** Preferences of that name, on the host Context's SharedPreferences. */
	public Preferences getPreferences (String name) {
		return new Preferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	public void exit () {
		if (context instanceof Activity) ((Activity)context).finish();
	}
}
