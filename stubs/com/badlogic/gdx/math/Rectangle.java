// Stand-in for the game engine's rectangle (the engine is not in the repo).
package com.badlogic.gdx.math;

public class Rectangle {
	public float x, y, width, height;

	public Rectangle (float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getX () {
		return x;
	}

	public float getY () {
		return y;
	}

	public float getWidth () {
		return width;
	}

	public float getHeight () {
		return height;
	}
}
