// Stand-in for the game engine's texture under its long name (the engine is not in the repo).
package app.engine.core.graphics;

import b.a.a.u.m;

public class ImageTexture extends m {
	public ImageTexture (String asset) {
		super(asset);
	}

	public void dispose () {
	}
}
