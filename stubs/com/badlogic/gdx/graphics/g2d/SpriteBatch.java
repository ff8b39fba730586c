// Stand-in for the game engine's sprite batch (the engine is not in the repo): it draws nothing. Its
// members keep the short names that the project's code calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class SpriteBatch {
	/** Dispose. */
	public void a () {
	}

	/** The projection matrix. */
	public void a (float[] matrix) {
	}

	/** Begin. */
	public void b () {
	}

	/** End. */
	public void c () {
	}

	public void a (Texture texture, float x, float y) {
	}

	public void a (TextureRegion region, float x, float y, float width, float height) {
	}

	public void a (TextureRegion region, float x, float y, float originX, float originY, float width, float height,
		float scaleX, float scaleY, float degrees) {
	}

	/** The tint. */
	public void a (Color color) {
	}

	/** The blend function. */
	public void a (int source, int destination) {
	}
}
