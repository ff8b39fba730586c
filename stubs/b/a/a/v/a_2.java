// Stand-in for the game engine's gesture detector (the engine is not in the repo): touch down, tap,
// pan and pinch, from the host's touches. Long press, fling and zoom are never sent.
package b.a.a.v;

import b.a.a.l;

import com.badlogic.gdx.math.i;

public class a_2 implements l {
	/** A finger that stays within this many pixels of where it went down still taps. */
	private static final float TAP_SQUARE = 20;

	public interface b_2 {
		/** Touch down. */
		boolean a (float x, float y, int pointer, int button);

		/** Tap. */
		boolean c (float x, float y, int count, int button);

		/** Long press. */
		boolean a (float x, float y);

		/** Fling. */
		boolean a (float velocityX, float velocityY, int button);

		/** Pan. */
		boolean a (float x, float y, float deltaX, float deltaY);

		/** Pan stop. */
		boolean b (float x, float y, int pointer, int button);

		/** Zoom. */
		boolean b (float initialDistance, float distance);

		/** Pinch. */
		boolean a (i initialPointer1, i initialPointer2, i pointer1, i pointer2);

		/** Pinch stop. */
		void a ();
	}

	private final b_2 listener;
	private final i pointer1 = new i(), pointer2 = new i(), initialPointer1 = new i(), initialPointer2 = new i();
	private float downX, downY;
	private boolean inTapSquare, panning, pinching;

	public a_2 (b_2 listener) {
		this.listener = listener;
	}

	@Override
	public boolean a (int x, int y, int pointer, int button) {
		if (pointer > 1) return false;
		if (pointer == 0) {
			pointer1.a(x, y);
			downX = x;
			downY = y;
			inTapSquare = true;
		} else {
			pointer2.a(x, y);
			inTapSquare = false;
			pinching = true;
			initialPointer1.a(pointer1.b, pointer1.c);
			initialPointer2.a(pointer2.b, pointer2.c);
		}
		return listener.a(x, y, pointer, button);
	}

	@Override
	public boolean a (int x, int y, int pointer) {
		if (pointer > 1) return false;
		if (pinching) {
			(pointer == 0 ? pointer1 : pointer2).a(x, y);
			return listener.a(initialPointer1, initialPointer2, pointer1, pointer2);
		}
		if (inTapSquare && (Math.abs(x - downX) > TAP_SQUARE || Math.abs(y - downY) > TAP_SQUARE)) inTapSquare = false;
		if (inTapSquare) return false;
		panning = true;
		float deltaX = x - pointer1.b, deltaY = y - pointer1.c;
		pointer1.a(x, y);
		return listener.a(x, y, deltaX, deltaY);
	}

	@Override
	public boolean b (int x, int y, int pointer, int button) {
		if (pointer > 1) return false;
		if (pinching) {
			// The finger left on the screen pans on from where it is.
			pinching = false;
			if (pointer == 0) pointer1.a(pointer2.b, pointer2.c);
			listener.a();
			return false;
		}
		if (inTapSquare) return listener.c(x, y, 1, button);
		if (panning) {
			panning = false;
			return listener.b(x, y, pointer, button);
		}
		return false;
	}

	@Override
	public boolean a (char character) {
		return false;
	}

	@Override
	public boolean a (int keycode) {
		return false;
	}

	@Override
	public boolean b (int keycode) {
		return false;
	}

	@Override
	public boolean c (int amount) {
		return false;
	}

	@Override
	public boolean a (int x, int y) {
		return false;
	}
}
