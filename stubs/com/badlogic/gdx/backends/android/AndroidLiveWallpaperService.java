// Stand-in for the game engine's Android live wallpaper host (the engine is not in the repo). Its
// engine creates and sizes the listener with the surface, renders frames on the main looper while
// visible, and hands touches, offsets and icon drops on.
package com.badlogic.gdx.backends.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;

public class AndroidLiveWallpaperService extends WallpaperService {
	private Game listener;
	private AndroidApplicationConfiguration config;
	private final Graphics graphics = new Graphics();
	private final Input input = new Input();
	private boolean created;

	@Override
	public void onCreate () {
		super.onCreate();
		onCreateApplication();
	}

	/** Where the wallpaper sets itself up, once. */
	public void onCreateApplication () {
	}

	public void initialize (Game listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		this.config = config;
		setGlobals();
	}

	private void setGlobals () {
		Gdx.set(new Application(this), graphics, input, new Files(this), new GL20());
	}

	@Override
	public Engine onCreateEngine () {
		return new Engine() {
			private final Handler handler = new Handler(Looper.getMainLooper());
			private boolean shown;

			// Frames run here on the main looper every 20 ms with no GL context, whereas libGDX
			// renders on its own GL thread; with continuous rendering off nothing is rendered
			// here, whereas libGDX still renders on requestRendering.
			private final Runnable frame = new Runnable() {
				@Override
				public void run () {
					if (created && graphics.continuous) listener.render();
					handler.postDelayed(this, 20);
				}
			};

			@Override
			public void onCreate (SurfaceHolder surfaceHolder) {
				super.onCreate(surfaceHolder);
				setTouchEventsEnabled(config.getTouchEventsForLiveWallpaper);
				if (listener instanceof AndroidWallpaperListener) ((AndroidWallpaperListener)listener).previewStateChange(isPreview());
			}

			@Override
			public void onSurfaceChanged (SurfaceHolder holder, int format, int width, int height) {
				super.onSurfaceChanged(holder, format, width, height);
				graphics.width = width;
				graphics.height = height;
				if (!created) {
					created = true;
					listener.create();
				}
				listener.resize(width, height);
			}

			@Override
			public void onVisibilityChanged (boolean visible) {
				super.onVisibilityChanged(visible);
				handler.removeCallbacks(frame);
				if (visible) {
					setGlobals();
					if (shown) listener.resume();
					shown = true;
					handler.post(frame);
				} else {
					listener.pause();
				}
			}

			@Override
			public void onTouchEvent (MotionEvent event) {
				input.touch(event);
			}

			@Override
			public void onOffsetsChanged (float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
				if (listener instanceof AndroidWallpaperListener)
					((AndroidWallpaperListener)listener).offsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
			}

			@Override
			public Bundle onCommand (String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
				if ("android.home.drop".equals(action) && listener instanceof AndroidWallpaperListener)
					((AndroidWallpaperListener)listener).iconDropped(x, y);
				return null;
			}

			@Override
			public void onDestroy () {
				handler.removeCallbacks(frame);
				super.onDestroy();
			}
		};
	}

	@Override
	public void onDestroy () {
		if (created) listener.dispose();
		super.onDestroy();
	}
}
