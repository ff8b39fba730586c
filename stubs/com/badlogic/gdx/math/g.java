// Stand-in for the game engine's rectangle (the engine is not in the repo): x, y, width, height as
// the fields b, c, d, e.
package com.badlogic.gdx.math;

public class g {
	public float b, c, d, e;

	public g (float x, float y, float width, float height) {
		b = x;
		c = y;
		d = width;
		e = height;
	}

	public float c () {
		return b;
	}

	public float d () {
		return c;
	}

	public float b () {
		return d;
	}

	public float a () {
		return e;
	}
}
