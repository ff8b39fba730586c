// Stand-in for the game engine's 3D vector (the engine is not in the repo): x, y, z as b, c, d.
package com.badlogic.gdx.math;

import java.io.Serializable;

public class Vector3 implements Serializable {
	public float b, c, d;

	public Vector3 c (float x, float y, float z) {
		b = x;
		c = y;
		d = z;
		return this;
	}

	public Vector3 d (Vector3 vector) {
		return c(vector.b, vector.c, vector.d);
	}

	/** Normalises to unit length; a zero vector stays as it is. */
	public Vector3 b () {
		float length = (float)Math.sqrt(b * b + c * c + d * d);
		if (length == 0) return this;
		return c(b / length, c / length, d / length);
	}

	@Override
	public boolean equals (Object obj) {
		if (!(obj instanceof Vector3)) return false;
		Vector3 other = (Vector3)obj;
		return Float.floatToIntBits(b) == Float.floatToIntBits(other.b) && Float.floatToIntBits(c) == Float.floatToIntBits(other.c)
			&& Float.floatToIntBits(d) == Float.floatToIntBits(other.d);
	}

	@Override
	public int hashCode () {
		return (31 * (31 + Float.floatToIntBits(b)) + Float.floatToIntBits(c)) * 31 + Float.floatToIntBits(d);
	}

	@Override
	public String toString () {
		return "(" + b + "," + c + "," + d + ")";
	}
}
