// Stand-in for the game engine's gesture detector (the engine is not in the repo): touch down, tap,
// pan and pinch, from the host's touches. Long press, fling and zoom are never sent.
package com.badlogic.gdx.input;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;

public class GestureDetector implements InputProcessor {
	/** A finger that stays within this many pixels of where it went down still taps. */
	private static final float TAP_SQUARE = 20;

	public interface GestureListener {
		boolean touchDown (float x, float y, int pointer, int button);

		boolean tap (float x, float y, int count, int button);

		boolean longPress (float x, float y);

		boolean fling (float velocityX, float velocityY, int button);

		boolean pan (float x, float y, float deltaX, float deltaY);

		boolean panStop (float x, float y, int pointer, int button);

		boolean zoom (float initialDistance, float distance);

		boolean pinch (Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2);

		void pinchStop ();
	}

	private final GestureListener listener;
	private final Vector2 pointer1 = new Vector2(), pointer2 = new Vector2(), initialPointer1 = new Vector2(),
		initialPointer2 = new Vector2();
	private float downX, downY;
	private boolean inTapSquare, panning, pinching;

	public GestureDetector (GestureListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean touchDown (int x, int y, int pointer, int button) {
		if (pointer > 1) return false;
		if (pointer == 0) {
			pointer1.set(x, y);
			downX = x;
			downY = y;
			inTapSquare = true;
		} else {
			pointer2.set(x, y);
			inTapSquare = false;
			pinching = true;
			initialPointer1.set(pointer1.x, pointer1.y);
			initialPointer2.set(pointer2.x, pointer2.y);
		}
		return listener.touchDown(x, y, pointer, button);
	}

	@Override
	public boolean touchDragged (int x, int y, int pointer) {
		if (pointer > 1) return false;
		if (pinching) {
			(pointer == 0 ? pointer1 : pointer2).set(x, y);
			return listener.pinch(initialPointer1, initialPointer2, pointer1, pointer2);
		}
		if (inTapSquare && (Math.abs(x - downX) > TAP_SQUARE || Math.abs(y - downY) > TAP_SQUARE)) inTapSquare = false;
		if (inTapSquare) return false;
		panning = true;
		float deltaX = x - pointer1.x, deltaY = y - pointer1.y;
		pointer1.set(x, y);
		return listener.pan(x, y, deltaX, deltaY);
	}

	@Override
	public boolean touchUp (int x, int y, int pointer, int button) {
		if (pointer > 1) return false;
		if (pinching) {
			// The finger left on the screen pans on from where it is.
			pinching = false;
			if (pointer == 0) pointer1.set(pointer2.x, pointer2.y);
			listener.pinchStop();
			return false;
		}
		if (inTapSquare) return listener.tap(x, y, 1, button);
		if (panning) {
			panning = false;
			return listener.panStop(x, y, pointer, button);
		}
		return false;
	}

	@Override
	public boolean keyTyped (char character) {
		return false;
	}

	@Override
	public boolean keyDown (int keycode) {
		return false;
	}

	@Override
	public boolean keyUp (int keycode) {
		return false;
	}

	@Override
	public boolean scrolled (int amount) {
		return false;
	}

	@Override
	public boolean mouseMoved (int x, int y) {
		return false;
	}
}
