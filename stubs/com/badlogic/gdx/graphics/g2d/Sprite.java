// Stand-in for the game engine's sprite (the engine is not in the repo): bounds, scale and the 20
// vertex floats (x, y, colour, u, v for each corner); drawing it draws nothing. Its members keep the
// short names that the project's code calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class Sprite {
	private final float[] vertices = new float[20];
	private float x, y, width, height;
	public float scale = 1;

	public Sprite () {
	}

	public Sprite (Texture texture) {
		a(new TextureRegion(texture));
	}

	/** Takes the region and its size. */
	public void a (TextureRegion region) {
		b(x, y, region.b(), region.a());
	}

	/** The vertices. */
	public float[] e () {
		return vertices;
	}

	/** The bounds. */
	public void b (float x, float y, float width, float height) {
		this.width = width;
		this.height = height;
		b(x, y);
	}

	/** The position. */
	public void b (float x, float y) {
		this.x = x;
		this.y = y;
		vertices[0] = vertices[5] = x;
		vertices[10] = vertices[15] = x + width;
		vertices[1] = vertices[16] = y;
		vertices[6] = vertices[11] = y + height;
	}

	/** The width. */
	public float f () {
		return width;
	}

	/** The height. */
	public float d () {
		return height;
	}

	/** The scale. */
	public void a (float scale) {
		this.scale = scale;
	}

	/** Draw. */
	public void a (SpriteBatch batch) {
	}
}
