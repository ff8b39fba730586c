/*
 * Opens LiveWallpaperSettings under Robolectric, with a running wallpaper, and checks how its
 * preferences act on the clock's static fields and on shared preferences. Covered are which
 * background preferences each display mode shows, gradient inversion, reset behind a confirmation,
 * the help dialog and version, colour and background-type changes, and picking a background image
 * with and without storage permission. State passes through ClockWallpaper's static fields, so
 * open sets displayMode before each activity is built.
 */
package com.privetro.cronosurf_lwp.android;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import app.clockface.ClockWallpaper;

import com.badlogic.gdx.graphics.g2d.Sprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import yuku.ambilwarna.widget.AmbilWarnaPreference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The default preferences of the application, read back to check what the gradient inversion
	 * stored.
	 */
	private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

	/** The settings screen is opened from a running wallpaper. */
	@Before
	public void startWallpaper() {
		// Attaches a non-preview engine, sizes it as a 1080 x 1920 screen and shows it.
		new WallpaperHost(false);
	}

	private static LiveWallpaperSettings open(int displayMode) {
		// The mode is set before the activity is built because the tests expect the shown
		// preferences to depend on it.
		ClockWallpaper.displayMode = displayMode;
		return Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
	}

	private static void click(LiveWallpaperSettings settings, String key) {
		Preference preference = settings.findPreference(key);
		// Calls the click listener directly, as a click on the preference would.
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
	}

	@Test
	public void eachDisplayModeShowsOnlyItsBackgroundPreferences() {
		List<String> background = Arrays.asList("intcolSingle", "intcolGradientTop", "intcolGradientBottom", "invertgradient", "bgimage");
		// Mode 0 shows only the single colour, mode 1 the three gradient entries, and mode 2 only
		// the image.
		List<List<String>> shown = Arrays.asList(background.subList(0, 1), background.subList(1, 4), background.subList(4, 5));
		for (int mode = 0; mode < 3; mode++) {
			LiveWallpaperSettings settings = open(mode);
			// A key counts as shown when findPreference finds it.
			for (String key : background)
				assertEquals(key + " in mode " + mode, shown.get(mode).contains(key), settings.findPreference(key) != null);
		}
	}

	@Test
	public void invertGradientSwapsTheColoursInTheClockAndBothPreferences() {
		LiveWallpaperSettings settings = open(1);
		ClockWallpaper.topColorCode = 0xff112233;
		ClockWallpaper.bottomColorCode = 0xff445566;
		// Inverting swaps the two colours in the clock and in both stored preferences.
		click(settings, "invertgradient");
		assertEquals(0xff445566, ClockWallpaper.topColorCode);
		assertEquals(0xff112233, ClockWallpaper.bottomColorCode);
		assertEquals(0xff445566, preferences.getInt("intcolGradientTop", 0));
		assertEquals(0xff112233, preferences.getInt("intcolGradientBottom", 0));
	}

	@Test
	public void resetAsksFirstThenRecentresTheDial() {
		// A non-zero offset is set before opening, so the reset preference starts enabled.
		ClockWallpaper.offsetX = 30;
		LiveWallpaperSettings settings = open(0);
		Preference reset = settings.findPreference("resetsizepos");
		assertTrue(reset.isEnabled());
		click(settings, "resetsizepos");
		// The click only raises the dialog; the offset changes only once the positive button is
		// pressed.
		assertEquals(30, ClockWallpaper.offsetX, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs work posted by the dialog.
		WallpaperHost.idle(0);
		assertEquals(0, ClockWallpaper.offsetX, 0);
		// Once the dial is back at 0, reset is disabled.
		assertFalse(reset.isEnabled());
	}

	@Test
	public void helpShowsItsDialogAndTheVersionIsShown() {
		LiveWallpaperSettings settings = open(0);
		click(settings, "WPHelp");
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		assertEquals(app.getString(com.privetro.cronosurf_lwp.R.string.lwphelptitle), shadowOf(help).getTitle());
		assertEquals(app.getString(com.privetro.cronosurf_lwp.R.string.lwphelptext) + "Version", shadowOf(help).getMessage());
		assertEquals("1.0.1", settings.findPreference("VersionInfo").getSummary());
	}

	@Test
	public void changedColourAndBackgroundTypeReachTheClock() {
		LiveWallpaperSettings settings = open(0);
		((AmbilWarnaPreference) settings.findPreference("intcolSingle")).forceSetValue(0xff0000ff);
		assertEquals(0xff0000ff, ClockWallpaper.faceColorMode);
		// 0xff0000ff as ARGB is pure blue: red 0, blue 1.
		assertEquals(0f, ClockWallpaper.clearColor.r, 0);
		assertEquals(1f, ClockWallpaper.clearColor.b, 0);
		((ListPreference) settings.findPreference("bgrndType")).setValue("2");
		assertEquals(2, ClockWallpaper.displayMode);
	}

	@Test
	public void backgroundImageAsksForStorageAndADenialChangesNothing() {
		LiveWallpaperSettings settings = open(2);
		// Without a granted permission, the click requests READ_EXTERNAL_STORAGE.
		click(settings, "bgimage");
		ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
		assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
		// Drains any activity already started, so the null check below sees only starts made after
		// the denial.
		shadowOf(settings).getNextStartedActivity();
		settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
		assertNull(shadowOf(settings).getNextStartedActivity());
		// The image path stays empty after a denial.
		assertEquals("", ClockWallpaper.bgImagePath);
	}

	@Test
	public void pickedImageIsFittedKeptAndCoversTheWallpaper() throws Exception {
		// Granting up front lets the click open the picker straight away.
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		LiveWallpaperSettings settings = open(2);
		click(settings, "bgimage");
		Intent picker = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		assertEquals("image/jpeg", picker.getType());

		File picked = new File(app.getFilesDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			// A 3840 x 1920 image, twice as wide as it is high.
			Bitmap.createBitmap(3840, 1920, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		settings.onActivityResult(1793, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

		File copy = new File(ClockWallpaper.bgImagePath);
		assertEquals(new File(app.getExternalCacheDir(), "image/image_selector"), copy.getParentFile());
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(copy.getPath(), bounds);
		assertEquals(1920, bounds.outWidth);
		// The kept copy is 1920 x 960, half the size with the same aspect.
		assertEquals(960, bounds.outHeight);
		assertTrue(ClockWallpaper.pendingBgLoad);
		// The path is also stored in the cronosurf-conf preferences.
		assertEquals(copy.getPath(), app.getSharedPreferences("cronosurf-conf", 0).getString("bgImagePath", null));
		assertTrue(settings.isFinishing());
		// After a pick, the activity finishes and goes to the home screen.
		assertTrue(shadowOf(settings).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

		// Gives the pending background load 100 ms to run.
		WallpaperHost.idle(100);
		Sprite background = ReflectionHelpers.getStaticField(ClockWallpaper.class, "bgSprite");
		// The scale fits the 960-pixel height to the 853-high world, so the width becomes about
		// 853 and covers the 480-wide world.
		assertEquals(853f / 960, background.scale, 1e-4);

		LiveWallpaperSettings again = open(2);
		click(again, "bgimage");
		// A cancelled second pick keeps the earlier copy.
		again.onActivityResult(1793, Activity.RESULT_CANCELED, null);
		assertTrue(copy.exists());
	}
}
