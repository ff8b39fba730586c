/*
 * Starts the WallpaperScreen application as an ordinary activity, then registers a ChooserLauncher
 * as the listener. The listener's onPlay opens the system live-wallpaper chooser.
 */
package com.privetro.cronosurf_lwp.android;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.clockface.WallpaperScreen;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new WallpaperScreen(), config);
		WallpaperScreen.setListener(new ChooserLauncher(getApplicationContext()));
	}
	public class ChooserLauncher implements WallpaperScreen.Listener{
		public ChooserLauncher(Context context) {
			handler = new Handler();
		}
		@Override
		public void onPlay() {
			// onPlay can be called off the UI thread, so the activity start is posted to the UI
			// thread with runOnUiThread.
			runOnUiThread(new Runnable(){
				@Override
				public void run() {
					startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
				}
			});
		}
	}
}
