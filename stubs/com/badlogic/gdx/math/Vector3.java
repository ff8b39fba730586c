// Stand-in for the game engine's 3D vector (the engine is not in the repo).
package com.badlogic.gdx.math;

import java.io.Serializable;

public class Vector3 implements Serializable {
	public float x, y, z;

	public Vector3 set (float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	public Vector3 set (Vector3 vector) {
		return set(vector.x, vector.y, vector.z);
	}

	/** Normalises to unit length; a zero vector stays as it is. */
	public Vector3 nor () {
		float length = (float)Math.sqrt(x * x + y * y + z * z);
		if (length == 0) return this;
		return set(x / length, y / length, z / length);
	}

	@Override
	public boolean equals (Object obj) {
		if (!(obj instanceof Vector3)) return false;
		Vector3 other = (Vector3)obj;
		return Float.floatToIntBits(x) == Float.floatToIntBits(other.x) && Float.floatToIntBits(y) == Float.floatToIntBits(other.y)
			&& Float.floatToIntBits(z) == Float.floatToIntBits(other.z);
	}

	@Override
	public int hashCode () {
		return (31 * (31 + Float.floatToIntBits(x)) + Float.floatToIntBits(y)) * 31 + Float.floatToIntBits(z);
	}

	@Override
	public String toString () {
		return "(" + x + "," + y + "," + z + ")";
	}
}
