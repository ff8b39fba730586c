// Stand-in for the game engine's preferences (the engine is not in the repo), on SharedPreferences.
package b.a.a;

import android.content.SharedPreferences;

public class o {
	private final SharedPreferences preferences;
	private final SharedPreferences.Editor editor;

	o (SharedPreferences preferences) {
		this.preferences = preferences;
		editor = preferences.edit();
	}

	public float a (String key, float defaultValue) {
		return preferences.getFloat(key, defaultValue);
	}

	public boolean a (String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	public String b (String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public o b (String key, float value) {
		editor.putFloat(key, value);
		return this;
	}

	public o a (String key, String value) {
		editor.putString(key, value);
		return this;
	}

	public void flush () {
		editor.commit();
	}
}
