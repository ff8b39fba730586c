package com.privetro.cronosurf_lwp.android;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import app.clockface.ClockWallpaper;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Does the system's part for the wallpaper tests: starts the service and drives its engine. */
class WallpaperHost {
	final LiveWallpaperAndroid service = Robolectric.setupService(LiveWallpaperAndroid.class);
	final WallpaperService.Engine engine = service.onCreateEngine();

	/**
	 * Attaches the engine as the system does, as a preview or not, creates it, sizes it as a 1080 x
	 * 1920 screen (a 480 x 853 world centred on 0, 0) and shows it.
	 */
	WallpaperHost(boolean preview) {
		Object unsafe = ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), "sun.misc.Unsafe"), "theUnsafe");
		Object attached = ReflectionHelpers.callInstanceMethod(unsafe, "allocateInstance", ClassParameter.from(Class.class,
				ReflectionHelpers.loadClass(getClass().getClassLoader(), WallpaperService.class.getName() + "$IWallpaperEngineWrapper")));
		ReflectionHelpers.setField(attached, "mIsPreview", preview);
		ReflectionHelpers.setField(engine, "mIWallpaperEngine", attached);
		engine.onCreate(null);
		engine.onSurfaceChanged(null, 0, 1080, 1920);
		engine.onVisibilityChanged(true);
	}

	ClockWallpaper clock() {
		return ReflectionHelpers.getField(ReflectionHelpers.getField(service, "listener"), "screen");
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Hides and shows the engine again, which resumes the clock. */
	void resume() {
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
	}

	/** A touch at world points, given as x, y pairs, one per finger. */
	void touch(int action, float... world) {
		int count = world.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = (world[2 * i] / 240 + 1) * 540;
			coords[i].y = 1920 - (world[2 * i + 1] / 426.5f + 1) * 960;
		}
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}
}
