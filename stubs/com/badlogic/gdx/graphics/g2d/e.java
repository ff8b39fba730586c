// Stand-in for the game engine's sprite (the engine is not in the repo): bounds, scale and the 20
// vertex floats (x, y, colour, u, v for each corner); drawing it draws nothing.
package com.badlogic.gdx.graphics.g2d;

import b.a.a.u.m;

public class e {
	private final float[] vertices = new float[20];
	private float x, y, width, height;
	public float scale = 1;

	public e () {
	}

	public e (m texture) {
		a(new h(texture));
	}

	/** Takes the region and its size. */
	public void a (h region) {
		b(x, y, region.b(), region.a());
	}

	public float[] e () {
		return vertices;
	}

	public void b (float x, float y, float width, float height) {
		this.width = width;
		this.height = height;
		b(x, y);
	}

	public void b (float x, float y) {
		this.x = x;
		this.y = y;
		vertices[0] = vertices[5] = x;
		vertices[10] = vertices[15] = x + width;
		vertices[1] = vertices[16] = y;
		vertices[6] = vertices[11] = y + height;
	}

	public float f () {
		return width;
	}

	public float d () {
		return height;
	}

	public void a (float scale) {
		this.scale = scale;
	}

	public void a (f batch) {
	}
}
