// Stand-in for the game engine's lifecycle listener (the engine is not in the repo).
package com.badlogic.gdx;

public interface LifecycleListener {
	void pause ();

	void resume ();

	void dispose ();
}
