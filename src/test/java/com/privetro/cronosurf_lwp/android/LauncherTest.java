/*
 * Drives AndroidLauncher with taps given in the pixels of its 400-pixel-wide launcher image, and
 * checks which taps finish the activity and which open the system live wallpaper chooser. Each
 * test gets a new activity from start.
 */
package com.privetro.cronosurf_lwp.android;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	private AndroidLauncher launcher;

	@Before
	public void start() {
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		// Runs posted work so the surface is laid out before any tap.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap at a point of the launcher image, in its pixels from its bottom left corner. */
	private void tap(float x, float y) {
		View surface = ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		// Assumes the image spans the whole surface width as 400 pixels; e.g. a 1080-pixel surface
		// gives a scale of 2.7.
		float scale = surface.getWidth() / 400f;
		// Image y counts up from the bottom while screen y counts down from the top, so it is
		// flipped.
		float screenY = surface.getHeight() - y * scale;
		// A down and an up at the same point make one tap.
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * scale, screenY, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x * scale, screenY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rightButtonOpensTheWallpaperChooserAndCloses() {
		// (280, 67) is the right-hand button.
		tap(280, 67);
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, started.getAction());
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void leftButtonClosesAndATapElsewhereDoesNothing() {
		// (200, 300) lies off both buttons.
		tap(200, 300);
		assertFalse(launcher.isFinishing());
		tap(120, 67);
		assertTrue(launcher.isFinishing());
		// The left button finishes the activity without starting any other activity.
		assertNull(shadowOf(launcher).getNextStartedActivity());
	}
}
