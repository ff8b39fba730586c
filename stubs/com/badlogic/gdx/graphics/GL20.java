// Stand-in for the game engine's GL calls (the engine is not in the repo): nothing is drawn.
package com.badlogic.gdx.graphics;

public class GL20 {
	public static final int GL_COLOR_BUFFER_BIT = 16384;

	public void glClearColor (float red, float green, float blue, float alpha) {
	}

	public void glClear (int mask) {
	}
}
