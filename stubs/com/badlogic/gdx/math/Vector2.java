// Stand-in for the game engine's 2D vector (the engine is not in the repo): x and y as b and c.
package com.badlogic.gdx.math;

public class Vector2 {
	public float b, c;

	public Vector2 a (float x, float y) {
		b = x;
		c = y;
		return this;
	}

	/** The distance to the other vector. */
	public float a (Vector2 other) {
		return (float)Math.hypot(other.b - b, other.c - c);
	}
}
