// Stand-in for the game engine's texture region (the engine is not in the repo). Its members keep the
// short names that the project's code calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
	private final Texture texture;
	private final int width, height;

	public TextureRegion (Texture texture) {
		this(texture, texture.width, texture.height);
	}

	TextureRegion (Texture texture, int width, int height) {
		this.texture = texture;
		this.width = width;
		this.height = height;
	}

	/** The width. */
	public int b () {
		return width;
	}

	/** The height. */
	public int a () {
		return height;
	}

	/** The texture. */
	public Texture c () {
		return texture;
	}
}
