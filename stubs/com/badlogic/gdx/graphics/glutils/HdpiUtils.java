// Stand-in for the game engine's GL viewport call (the engine is not in the repo): nothing is drawn.
package com.badlogic.gdx.graphics.glutils;

public class HdpiUtils {
	public static void glViewport (int x, int y, int width, int height) {
	}
}
