// Stand-in for the game engine's texture region (the engine is not in the repo).
package com.badlogic.gdx.graphics.g2d;

import b.a.a.u.m;

public class h {
	private final m texture;
	private final int width, height;

	public h (m texture) {
		this(texture, texture.width, texture.height);
	}

	h (m texture, int width, int height) {
		this.texture = texture;
		this.width = width;
		this.height = height;
	}

	public int b () {
		return width;
	}

	public int a () {
		return height;
	}

	public m c () {
		return texture;
	}
}
