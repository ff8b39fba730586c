// Stand-in for the game engine's bitmap font (the engine is not in the repo): it reads its file and
// keeps its scale; it draws nothing.
package com.badlogic.gdx.graphics.g2d;

import b.a.a.u.m;

public class b_2 {
	private final h region;
	private final Data data = new Data();

	public static class Data {
		public float scale = 1;

		public void a (float scale) {
			this.scale = scale;
		}
	}

	public b_2 (b.a.a.g.FileHandle file) {
		region = new h(new m(file));
	}

	public h l () {
		return region;
	}

	/** The colour: nothing is drawn with it. */
	public void a (b.a.a.u.b_2 color) {
	}

	public Data k () {
		return data;
	}

	public void a (f batch, String text, float x, float y) {
	}
}
