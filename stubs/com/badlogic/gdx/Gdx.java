// Stand-in for the game engine's globals (the engine is not in the repo): the application, the
// graphics, the input, the files and GL. The hosts in com.badlogic.gdx.backends.android set them;
// nothing is drawn.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static GL20 gl;

	public static void set (Application app, Graphics graphics, Input input, Files files, GL20 gl) {
		Gdx.app = app;
		Gdx.graphics = graphics;
		Gdx.input = input;
		Gdx.files = files;
		Gdx.gl = gl;
	}
}
