// Stand-in for the game engine's globals under their long names (the engine is not in the repo):
// b.a.a.g.set fills both.
package app.engine.core;

import b.a.a.g;

public class Platform {
	public static g.Application app;
	public static g.Graphics graphics;
	public static g.Input input;
	public static g.GL gl;
}
