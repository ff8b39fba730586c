// Stand-in for the game engine's application listener (the engine is not in the repo): the hosts
// call it, and it passes each call on to its screen when there is one.
package app.engine.core;

import b.a.a.g;
import b.a.a.p;

public abstract class GameAdapter {
	private p screen;
	private long lastFrame;

	public abstract void create ();

	public void setScreen (p screen) {
		if (this.screen != null) this.screen.d();
		this.screen = screen;
		if (screen != null) {
			screen.a();
			screen.a(g.b.width, g.b.height);
		}
	}

	public void render () {
		long now = System.nanoTime();
		float delta = lastFrame == 0 ? 0 : (now - lastFrame) / 1e9f;
		lastFrame = now;
		if (screen != null) screen.a(delta);
	}

	public void resize (int width, int height) {
		if (screen != null) screen.a(width, height);
	}

	public void pause () {
		if (screen != null) screen.c();
	}

	public void resume () {
		if (screen != null) screen.b();
	}

	public void dispose () {
		if (screen != null) screen.d();
	}
}
