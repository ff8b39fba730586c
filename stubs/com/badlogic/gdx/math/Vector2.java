// Stand-in for the game engine's 2D vector (the engine is not in the repo).
package com.badlogic.gdx.math;

public class Vector2 {
	public float x, y;

	public Vector2 set (float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	/** The distance to the other vector. */
	public float dst (Vector2 other) {
		return (float)Math.hypot(other.x - x, other.y - y);
	}
}
