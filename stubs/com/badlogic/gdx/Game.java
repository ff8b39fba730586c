// Stand-in for the game engine's game (the engine is not in the repo): the hosts call it, and it
// passes each call on to its screen when there is one.
package com.badlogic.gdx;

public abstract class Game {
	protected Screen screen;
	private long lastFrame;

	public abstract void create ();

	public void setScreen (Screen screen) {
		if (this.screen != null) this.screen.hide();
		this.screen = screen;
		if (screen != null) {
			screen.show();
			screen.resize(Gdx.graphics.width, Gdx.graphics.height);
		}
	}

	public void render () {
		long now = System.nanoTime();
		float delta = lastFrame == 0 ? 0 : (now - lastFrame) / 1e9f;
		lastFrame = now;
		if (screen != null) screen.render(delta);
	}

	public void resize (int width, int height) {
		if (screen != null) screen.resize(width, height);
	}

	public void pause () {
		if (screen != null) screen.pause();
	}

	public void resume () {
		if (screen != null) screen.resume();
	}

	public void dispose () {
		if (screen != null) screen.hide();
	}
}
