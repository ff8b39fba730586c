// Stand-in for the game engine's input (the engine is not in the repo): hands the host's touches to
// the input processor.
package com.badlogic.gdx;

import android.view.MotionEvent;

public class Input {
	private InputProcessor processor;

	public void setInputProcessor (InputProcessor processor) {
		this.processor = processor;
	}

	public void touch (MotionEvent event) {
		if (processor == null) return;
		int index = event.getActionIndex();
		int x = (int)event.getX(index), y = (int)event.getY(index), pointer = event.getPointerId(index);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			processor.touchDown(x, y, pointer, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			processor.touchUp(x, y, pointer, 0);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int n = 0; n < event.getPointerCount(); n++)
				processor.touchDragged((int)event.getX(n), (int)event.getY(n), event.getPointerId(n));
			break;
		}
	}
}
