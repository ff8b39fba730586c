// Stand-in for the game engine's input processor interface (the engine is not in the repo).
package com.badlogic.gdx;

public interface InputProcessor {
	boolean touchDown (int x, int y, int pointer, int button);

	boolean touchUp (int x, int y, int pointer, int button);

	boolean touchDragged (int x, int y, int pointer);

	boolean keyTyped (char character);

	boolean keyDown (int keycode);

	boolean keyUp (int keycode);

	boolean scrolled (int amount);

	boolean mouseMoved (int x, int y);
}
