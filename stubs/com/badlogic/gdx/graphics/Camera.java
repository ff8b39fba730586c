// Stand-in for the game engine's camera (the engine is not in the repo): the position, the viewport
// size and the combined matrix, which only the batch takes.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;

public abstract class Camera {
	public final Vector3 position = new Vector3();
	public float viewportWidth, viewportHeight;
	public final float[] combined = new float[16];

	/** Updates the combined matrix: an orthographic projection around the position. */
	public void update () {
		combined[0] = 2 / viewportWidth;
		combined[5] = 2 / viewportHeight;
		combined[10] = -1;
		combined[12] = -position.x * combined[0];
		combined[13] = -position.y * combined[5];
		combined[15] = 1;
	}

	/** Turns a screen point (y down, in pixels) into world coordinates within that screen rectangle. */
	public Vector3 unproject (Vector3 screen, float x, float y, float width, float height) {
		float ndcX = 2 * (screen.x - x) / width - 1;
		float ndcY = 2 * (Gdx.graphics.height - screen.y - y) / height - 1;
		return screen.set(position.x + ndcX * viewportWidth / 2, position.y + ndcY * viewportHeight / 2, position.z);
	}

	/** The same over the whole screen. */
	public Vector3 unproject (Vector3 screen) {
		return unproject(screen, 0, 0, Gdx.graphics.width, Gdx.graphics.height);
	}
}
