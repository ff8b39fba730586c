// Stand-in for the game engine's screen interface (the engine is not in the repo).
package com.badlogic.gdx;

public interface Screen {
	void show ();

	void render (float delta);

	void resize (int width, int height);

	void resume ();

	void pause ();

	void hide ();
}
