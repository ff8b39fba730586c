// Stand-in for the game engine's preferences (the engine is not in the repo), on SharedPreferences.
package com.badlogic.gdx;

import android.content.SharedPreferences;

/**
 * Only these getters and puts exist here; libGDX's Preferences also has integer, long and boolean
 * puts, among others.
 */
public class Preferences {
	private final SharedPreferences preferences;
	private final SharedPreferences.Editor editor;

	Preferences (SharedPreferences preferences) {
		this.preferences = preferences;
		editor = preferences.edit();
	}

	public float getFloat (String key, float defaultValue) {
		return preferences.getFloat(key, defaultValue);
	}

	public boolean getBoolean (String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	public String getString (String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public Preferences putFloat (String key, float value) {
		editor.putFloat(key, value);
		return this;
	}

	public Preferences putString (String key, String value) {
		editor.putString(key, value);
		return this;
	}

	public void flush () {
		editor.commit();
	}
}
