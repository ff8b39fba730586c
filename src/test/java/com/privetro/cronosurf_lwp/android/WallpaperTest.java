/*
 * Drives the clock wallpaper through WallpaperHost under Robolectric and checks what reaches
 * ClockWallpaper. It covers stored settings and battery broadcasts, the hands against the current
 * time, drags and pinches with their saved and reloaded values, the background after a rotation,
 * and taps that start activities. Results are read from ClockWallpaper's statics, from private
 * fields through ReflectionHelpers, and from Robolectric's shadows.
 */
package com.privetro.cronosurf_lwp.android;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import app.clockface.ClockWallpaper;

import com.badlogic.gdx.graphics.g2d.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void storedPreferencesAndTheBatteryReachTheClock() {
		// Settings are committed before the host is built, because the clock is expected to have
		// taken them by the time construction returns.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("interactivity", false).putString("bgrndType", "1")
				.putInt("intcolSingle", 0xffffb000).putInt("intcolGradientTop", 0xff112233).putInt("intcolGradientBottom", 0xff445566).commit();
		new WallpaperHost(false);
		assertFalse(ClockWallpaper.tapTogglesMode);
		assertEquals(1, ClockWallpaper.displayMode);
		assertEquals(0xffffb000, ClockWallpaper.faceColorMode);
		// 0xffffb000 splits into red ff, green b0 and blue 00, which gives the expected 1,
		// 0xb0/255 and 0.
		assertEquals(1f, ClockWallpaper.clearColor.r, 0);
		assertEquals(0xb0 / 255f, ClockWallpaper.clearColor.g, 1e-6);
		assertEquals(0f, ClockWallpaper.clearColor.b, 0);
		assertEquals(0xff112233, ClockWallpaper.topColorCode);
		assertEquals(0xff445566, ClockWallpaper.bottomColorCode);

		// A level of 45 on a scale of 50 is 90 percent, the value expected in temperature.
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45)
				.putExtra(BatteryManager.EXTRA_SCALE, 50).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
		WallpaperHost.idle(0);
		assertEquals(90f, ClockWallpaper.temperature, 0);
		assertTrue(ClockWallpaper.alternateLabel);
	}

	@Test
	public void framesSetTheHandsFromTheTime() {
		WallpaperHost host = new WallpaperHost(false);
		host.resume();
		WallpaperHost.idle(100);
		Calendar now = Calendar.getInstance();
		// Worked case: at 14:30:30 minutes is 30.5, hours24 is 14.508 and the hour hand is 2.508;
		// the tolerances allow for this reading coming slightly after the frame.
		float minutes = now.get(Calendar.MINUTE) + now.get(Calendar.SECOND) / 60f;
		float hours24 = now.get(Calendar.HOUR_OF_DAY) + minutes / 60;
		ClockWallpaper clock = host.clock();
		assertEquals(hours24, ReflectionHelpers.<Float>getField(clock, "hours24Animated"), 0.02);
		assertEquals(hours24 % 12, ReflectionHelpers.<Float>getField(clock, "hourAnimated"), 0.02);
		assertEquals(minutes, ReflectionHelpers.<Float>getField(clock, "minutesAnimated"), 0.2);
	}

	@Test
	public void dragButtonDragAndPinchMoveAndScaleTheDialAndAreKept() {
		WallpaperHost host = new WallpaperHost(false);
		host.tap(0, 0);
		host.tap(186, 186);
		// A drag of (+40, +40) is expected to move the dial by 45 on each axis.
		host.touch(MotionEvent.ACTION_DOWN, 0, -300);
		host.touch(MotionEvent.ACTION_MOVE, 40, -260);
		host.touch(MotionEvent.ACTION_UP, 40, -260);
		assertEquals(45, ClockWallpaper.offsetX, 0.01);
		assertEquals(45, ClockWallpaper.offsetY, 0.01);

		host.touch(MotionEvent.ACTION_DOWN, 0, -300);
		host.touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, -300, 40, -300);
		host.touch(MotionEvent.ACTION_MOVE, 0, -300, 200, -300);
		// The expected numbers fit 0.62 times the span over the starting span of 40: 0.62 × 200/40
		// = 3.1 is held at 1.8, 0.62 × 2/40 = 0.031 is held at 0.1, and 0.62 × 60/40 = 0.93, so
		// each move counts from the starting span and not from the last move.
		assertEquals(1.8f, ClockWallpaper.scaleFactor, 0);
		host.touch(MotionEvent.ACTION_MOVE, 0, -300, 2, -300);
		assertEquals(0.1f, ClockWallpaper.scaleFactor, 0);
		host.touch(MotionEvent.ACTION_MOVE, 0, -300, 60, -300);
		host.touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, -300, 60, -300);
		host.touch(MotionEvent.ACTION_UP, 0, -300);
		assertEquals(0.93f, ClockWallpaper.scaleFactor, 0.001);

		// Mode 0 is MODE_PRIVATE; the end of the gesture is expected to have stored the offsets
		// and scale under dX, dY and szFactMain.
		SharedPreferences conf = app.getSharedPreferences("cronosurf-conf", 0);
		assertEquals(45, conf.getFloat("dX", 0), 0.01);
		assertEquals(45, conf.getFloat("dY", 0), 0.01);
		assertEquals(0.93f, conf.getFloat("szFactMain", 0), 0.001);
		// The statics are cleared first, so the values seen after construction can only come from
		// the stored file.
		ClockWallpaper.offsetX = ClockWallpaper.offsetY = 0;
		ClockWallpaper.scaleFactor = ClockWallpaper.defaultScale;
		new ClockWallpaper();
		assertEquals(45, ClockWallpaper.offsetX, 0.01);
		assertEquals(45, ClockWallpaper.offsetY, 0.01);
		assertEquals(0.93f, ClockWallpaper.scaleFactor, 0.001);
	}

	@Test
	public void aPinchAfterAResetScalesFromTheFirstSize() {
		WallpaperHost host = new WallpaperHost(true);
		host.touch(MotionEvent.ACTION_DOWN, 0, -300);
		host.touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, -300, 40, -300);
		host.touch(MotionEvent.ACTION_MOVE, 0, -300, 80, -300);
		host.touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, -300, 80, -300);
		host.touch(MotionEvent.ACTION_UP, 0, -300);
		assertEquals(1.24f, ClockWallpaper.scaleFactor, 0.001);

		// After resetView a pinch from 40 to 60 is expected to give 0.62 × 1.5 = 0.93, not 1.24 ×
		// 1.5 = 1.86.
		ClockWallpaper.resetView();
		WallpaperHost.idle(100);
		host.touch(MotionEvent.ACTION_DOWN, 0, -300);
		host.touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, -300, 40, -300);
		host.touch(MotionEvent.ACTION_MOVE, 0, -300, 60, -300);
		assertEquals(0.93f, ClockWallpaper.scaleFactor, 0.001);
	}

	@Test
	public void theGradientCoversTheScreenAfterARotation() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("bgrndType", "1").commit();
		WallpaperHost host = new WallpaperHost(false);
		// The surface becomes 1920 by 1080 after the clock is built, and the background sprite's
		// spans must follow the new size.
		host.engine.onSurfaceChanged(null, 0, 1920, 1080);
		float[] vertices = ReflectionHelpers.<Sprite>getField(host.clock(), "clipSprite").e();
		assertEquals(808, vertices[10] - vertices[0], 0.01);
		assertEquals(455 * 1.2f, vertices[6] - vertices[1], 0.01);
	}

	@Test
	public void dialCentreShowsTheControlsThatOpenSettingsAndTheProApp() {
		ComponentName pro = new ComponentName("com.privetro.cronosurf.pro", "com.privetro.cronosurf.pro.Main");
		// A launcher activity is registered for the pro package so that starting it can resolve in
		// Robolectric's package manager.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(pro);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(pro, launcher);
		WallpaperHost host = new WallpaperHost(false);
		host.resume();

		// Until the centre tap shows the controls, a tap on the settings control starts nothing;
		// getNextStartedActivity takes started activities off a queue one at a time.
		host.tap(124, -217);
		assertNull(shadowOf(app).getNextStartedActivity());
		host.tap(0, 0);
		host.tap(124, -217);
		assertEquals(LiveWallpaperSettings.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		host.tap(0, -217);
		assertEquals(pro, shadowOf(app).getNextStartedActivity().getComponent());
	}

	@Test
	public void previewDragsWithoutTheDragButtonAndShowsNoControls() {
		WallpaperHost host = new WallpaperHost(true);
		// A preview host is expected to lock the view: taps start nothing, yet a plain one-finger
		// drag moves the dial, by -45 for a drag of (-40, -40).
		assertTrue(ClockWallpaper.viewLocked);
		host.tap(0, 0);
		host.tap(124, -217);
		assertNull(shadowOf(app).getNextStartedActivity());

		host.touch(MotionEvent.ACTION_DOWN, 0, -300);
		host.touch(MotionEvent.ACTION_MOVE, -40, -340);
		host.touch(MotionEvent.ACTION_UP, -40, -340);
		assertEquals(-45, ClockWallpaper.offsetX, 0.01);
		assertEquals(-45, ClockWallpaper.offsetY, 0.01);
	}
}
