// Stand-in for the game engine's Android activity host (the engine is not in the repo). A plain View
// stands where the drawing surface would; once it has its size, the listener is created and sized,
// and while the activity is resumed frames are rendered one after another on the main looper.
package b.a.a.s.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.engine.core.GameAdapter;

import b.a.a.g;

public class a_2 extends Activity {
	public Handler h;
	private GameAdapter listener;
	private final g.Graphics graphics = new g.Graphics();
	private final g.Input input = new g.Input();
	private boolean created, resumed, paused;

	private final Runnable frame = new Runnable() {
		@Override
		public void run () {
			if (!resumed) return;
			if (created && graphics.continuous) listener.render();
			h.postDelayed(this, 20);
		}
	};

	public void a (GameAdapter listener, c config) {
		this.listener = listener;
		h = new Handler(Looper.getMainLooper());
		setGlobals();
		setContentView(new View(this) {
			@Override
			protected void onSizeChanged (int width, int height, int oldWidth, int oldHeight) {
				graphics.width = width;
				graphics.height = height;
				if (!created) {
					created = true;
					a_2.this.listener.create();
				}
				a_2.this.listener.resize(width, height);
			}

			@Override
			public boolean onTouchEvent (MotionEvent event) {
				input.touch(event);
				return true;
			}
		});
	}

	private void setGlobals () {
		g.set(new g.Application(this), graphics, input, new g.Files(this), new g.GL());
	}

	@Override
	protected void onResume () {
		super.onResume();
		setGlobals();
		if (paused && created) listener.resume();
		resumed = true;
		h.removeCallbacks(frame);
		h.post(frame);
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
