// Stand-in for the game engine's gesture detector under its long names (the engine is not in the
// repo): b.a.a.v.a_2 does the work.
package app.engine.core.input;

import b.a.a.v.a_2;

import com.badlogic.gdx.math.i;

public class GestureInput extends a_2 {
	public interface Handler extends a_2.b_2 {
		boolean touchDown (float x, float y, int pointer, int button);

		boolean tap (float x, float y, int count, int button);

		boolean longPress (float x, float y);

		boolean fling (float velocityX, float velocityY, int button);

		boolean pan (float x, float y, float deltaX, float deltaY);

		boolean panStop (float x, float y, int pointer, int button);

		boolean zoom (float initialDistance, float distance);

		boolean pinch (i initialPointer1, i initialPointer2, i pointer1, i pointer2);

		void pinchStop ();

		default boolean a (float x, float y, int pointer, int button) { return touchDown(x, y, pointer, button); }

		default boolean c (float x, float y, int count, int button) { return tap(x, y, count, button); }

		default boolean a (float x, float y) { return longPress(x, y); }

		default boolean a (float velocityX, float velocityY, int button) { return fling(velocityX, velocityY, button); }

		default boolean a (float x, float y, float deltaX, float deltaY) { return pan(x, y, deltaX, deltaY); }

		default boolean b (float x, float y, int pointer, int button) { return panStop(x, y, pointer, button); }

		default boolean b (float initialDistance, float distance) { return zoom(initialDistance, distance); }

		default boolean a (i initialPointer1, i initialPointer2, i pointer1, i pointer2) { return pinch(initialPointer1, initialPointer2, pointer1, pointer2); }

		default void a () { pinchStop(); }
	}

	public GestureInput (Handler handler) {
		super(handler);
	}
}
