// Stand-in for the game engine's stage under its long names (the engine is not in the repo).
package app.engine.core.scenes.scene;

import b.a.a.x.a.f;

public class ScreenStage extends f {
	public float getWidth () {
		return m();
	}

	public float getHeight () {
		return l();
	}
}
