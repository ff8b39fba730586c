// Stand-in for the game engine's orthographic camera (the engine is not in the repo).
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends Camera {
	/** Sets the viewport to width by height with the position at its centre; y points up. */
	public void setToOrtho (boolean yDown, float width, float height) {
		viewportWidth = width;
		viewportHeight = height;
		position.set(width / 2, height / 2, 0);
		update();
	}

	/** Moves the position. */
	public void translate (float x, float y) {
		position.set(position.x + x, position.y + y, position.z);
		update();
	}
}
