// Stand-in for the game engine's Android activity host (the engine is not in the repo). A plain View
// stands where the drawing surface would; once it has its size, the listener is created and sized,
// and while the activity is resumed frames are rendered one after another on the main looper.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;

public class AndroidApplication extends Activity {
	public Handler handler;
	private Game listener;
	private final Graphics graphics = new Graphics();
	private final Input input = new Input();
	private boolean created, resumed, paused;

	private final Runnable frame = new Runnable() {
		@Override
		public void run () {
			if (!resumed) return;
			if (created && graphics.continuous) listener.render();
			handler.postDelayed(this, 20);
		}
	};

	public void initialize (Game listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		handler = new Handler(Looper.getMainLooper());
		setGlobals();
		setContentView(new View(this) {
			@Override
			protected void onSizeChanged (int width, int height, int oldWidth, int oldHeight) {
				graphics.width = width;
				graphics.height = height;
				if (!created) {
					created = true;
					AndroidApplication.this.listener.create();
				}
				AndroidApplication.this.listener.resize(width, height);
			}

			@Override
			public boolean onTouchEvent (MotionEvent event) {
				input.touch(event);
				return true;
			}
		});
	}

	private void setGlobals () {
		Gdx.set(new Application(this), graphics, input, new Files(this), new GL20());
	}

	@Override
	protected void onResume () {
		super.onResume();
		setGlobals();
		if (paused && created) listener.resume();
		resumed = true;
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	@Override
	protected void onPause () {
		resumed = false;
		paused = true;
		if (created) listener.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy () {
		if (created) listener.dispose();
		super.onDestroy();
	}
}
