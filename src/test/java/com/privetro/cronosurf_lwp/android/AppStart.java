/*
 * Boots the launcher activity, a wallpaper engine and the settings activity under Robolectric, and
 * prints their state instead of asserting anything. The main looper is idled after the first two
 * steps so that posted work runs before state is read.
 */
package com.privetro.cronosurf_lwp.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.service.wallpaper.WallpaperService;

import app.clockface.ClockWallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as the README says, and prints what is up. Not a test:
 * run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		Activity launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		// Robolectric's main looper only runs queued work when idled, so this lets 500 ms of
		// posted tasks run before the window size is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		System.out.println("launcher: " + launcher.getWindow().getDecorView().getWidth() + " x "
				+ launcher.getWindow().getDecorView().getHeight() + ", finishing " + launcher.isFinishing());

		// The engine is sized as a 1080 x 1920 surface and shown, skipping the attach step that
		// WallpaperHost performs.
		WallpaperService.Engine engine = Robolectric.setupService(LiveWallpaperAndroid.class).onCreateEngine();
		engine.onSurfaceChanged(null, 0, 1080, 1920);
		engine.onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// These are static fields on ClockWallpaper, read after the engine has had 200 ms to run.
		System.out.println("wallpaper: display mode " + ClockWallpaper.displayMode + ", scale " + ClockWallpaper.scaleFactor
				+ ", offsets " + ClockWallpaper.offsetX + ", " + ClockWallpaper.offsetY + ", battery " + ClockWallpaper.temperature);

		PreferenceActivity settings = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
		StringBuilder keys = new StringBuilder();
		// Lists whichever keys the default shared preferences hold at this point.
		for (String key : settings.getPreferenceManager().getSharedPreferences().getAll().keySet()) keys.append(' ').append(key);
		System.out.println("settings: preferences" + keys);
	}
}
