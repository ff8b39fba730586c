/*
 * Runs the clock face as a live wallpaper service. onCreateApplication copies saved preferences
 * into static ClockWallpaper fields, then hands a WallpaperRenderer to the framework. The renderer
 * and the settings screen both read these static fields. It also registers an AppLauncher as the
 * toggle handler, and a battery receiver that keeps the charging flag and the battery percentage
 * current until onDestroy unregisters it. AppLauncher checks whether either of two companion
 * packages is installed, launches one of them, or opens the settings activity.
 */
package com.privetro.cronosurf_lwp.android;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Handler;
import android.preference.PreferenceManager;

import app.clockface.ClockWallpaper;
import app.clockface.SplashScreen;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;

import com.privetro.cronosurf_lwp.R;

public class LiveWallpaperAndroid extends AndroidLiveWallpaperService {
	/**
	 * Draws through SplashScreen and takes wallpaper callbacks; of these, only previewStateChange
	 * does anything.
	 */
	static public class WallpaperRenderer extends SplashScreen implements AndroidWallpaperListener{

		@Override public void offsetChange (float xOffset, float yOffset, float xOffsetStep,
								 float yOffsetStep, int xPixelOffset, int yPixelOffset) {

		}

		@Override public void previewStateChange (boolean previewing) {
			// While the wallpaper is in preview, the view is locked. The settings image picker
			// checks viewLocked to decide whether to jump back to the home screen.
			ClockWallpaper.viewLocked = previewing;
		}

		@Override
		public void iconDropped(int x, int y) {

		}
	}

	@Override public void onCreateApplication () {

		super.onCreateApplication();
		//renderer configuration for the wallpaper surface
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Compass, accelerometer and wakelock are turned off, while touch events are turned on so
		// that taps reach the wallpaper.
		config.useCompass = false;
		config.useWakelock = false;
		config.useAccelerometer = false;
		config.getTouchEventsForLiveWallpaper = true;

		// The stored values are read before initialize, so the renderer starts with them. Later
		// changes arrive through LiveWallpaperSettings.onSharedPreferenceChanged.
		ClockWallpaper.tapTogglesMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("interactivity", true);
		// The background type is stored as a string, so it is parsed here; a value that is not
		// numeric throws NumberFormatException. The default "0" selects the solid-colour mode.
		ClockWallpaper.displayMode = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("bgrndType","0"));
		ClockWallpaper.faceColorMode = PreferenceManager.getDefaultSharedPreferences(this).getInt("intcolSingle", getResources().getInteger(R.integer.defSingle));
		// Unpacks the stored ARGB int into the existing clearColor object, so the clear colour
		// matches the single-colour preference.
		com.badlogic.gdx.graphics.Color.argb8888ToColor(ClockWallpaper.clearColor, ClockWallpaper.faceColorMode);
		ClockWallpaper.topColorCode = PreferenceManager.getDefaultSharedPreferences(this).getInt("intcolGradientTop", getResources().getInteger(R.integer.defGradientTop));
		ClockWallpaper.bottomColorCode = PreferenceManager.getDefaultSharedPreferences(this).getInt("intcolGradientBottom", getResources().getInteger(R.integer.defGradientBottom));

		// This runs only after every static above is set, so the first frame already uses the
		// saved settings.
		initialize(new WallpaperRenderer(), config);
		ClockWallpaper.setListener(new AppLauncher(getApplicationContext()));
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
		// state as soon as it is registered.
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

	}
	//default colors for the color preferences

	static int defaultColor = 0xff000000;  //black
	/**
	 * Used in the settings screen as the fallback when the gradient-bottom key has no stored
	 * value.
	 */
	static int defaultBottomColor = android.graphics.Color.rgb(84, 52, 4); //alt reddish brown

	private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		/**
		 * Listener to check battery percentage and charging
         */
		@Override
		public void onReceive(Context context, Intent intent) {
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
			// A missing extra yields -1, which matches no plug type, so alternateLabel becomes false.
			ClockWallpaper.alternateLabel = plugged==BatteryManager.BATTERY_PLUGGED_AC || plugged== BatteryManager.BATTERY_PLUGGED_USB || plugged== BatteryManager.BATTERY_PLUGGED_WIRELESS;
			// temperature is left unchanged when either extra is missing or scale is 0. Example:
			// level 45 of scale 50 gives 90.0.
			if (level>=0 && scale>0) ClockWallpaper.temperature = (float)(level*100) / scale;
		}
	};

	@Override
	public void onDestroy(){
		// Balances the registration made in onCreateApplication, before the service is torn down.
		unregisterReceiver(batteryReceiver);
		super.onDestroy();
	}
	public class AppLauncher implements ClockWallpaper.ToggleHandler {
		//Class to deal with switching to the lite/pro versions of the app.
		Context context;
		public AppLauncher(Context context) {
			new Handler();
			this.context = context;
		}

		@Override
		public void setToggled(boolean paid) {
			PackageManager manager = context.getPackageManager();
			try {
				// The package is picked by the paid flag. getLaunchIntentForPackage returns null
				// when that package is not installed or has no launcher activity, and the method
				// then does nothing.
				Intent i = manager.getLaunchIntentForPackage(paid?"com.privetro.cronosurf.pro":"com.privetro.cronosurf");
				if (i == null)
					return;
				i.addCategory(Intent.CATEGORY_LAUNCHER);
				// NEW_TASK is required because the stored context is the application context, not
				// an activity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			} catch (ActivityNotFoundException ignored) {
			}
		}

		@Override
		public boolean isLeftOn() {
			PackageManager manager = context.getPackageManager();
			try {
				// Returns true only if the free companion package is installed. Flags 0 asks for
				// basic package info only.
				manager.getPackageInfo("com.privetro.cronosurf", 0);
				return true;
			} catch (PackageManager.NameNotFoundException err) {
				return false;
			}
		}

		@Override
		public boolean isRightOn() {
			PackageManager manager = context.getPackageManager();
			try {
				// Returns true only if the pro companion package is installed.
				manager.getPackageInfo("com.privetro.cronosurf.pro", 0);
				return true;
			} catch (PackageManager.NameNotFoundException err) {
				return false;
			}
		}

		@Override
		public void openSettings(){
			Intent intent = new Intent(getApplicationContext(), LiveWallpaperSettings.class);
			// The activity is started from a service, so it needs NEW_TASK. CLEAR_TASK also drops
			// any settings task that is already open.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
	}
}
