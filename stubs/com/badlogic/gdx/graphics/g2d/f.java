// Stand-in for the game engine's sprite batch (the engine is not in the repo): it draws nothing.
package com.badlogic.gdx.graphics.g2d;

import b.a.a.u.b_2;
import b.a.a.u.m;

public class f {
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

	public void a (m texture, float x, float y) {
	}

	public void a (h region, float x, float y, float width, float height) {
	}

	public void a (h region, float x, float y, float originX, float originY, float width, float height, float scaleX,
		float scaleY, float degrees) {
	}

	/** The tint. */
	public void a (b_2 color) {
	}

	/** The blend function. */
	public void a (int source, int destination) {
	}
}
