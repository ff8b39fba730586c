// Stand-in for the game engine's orthographic camera (the engine is not in the repo).
package b.a.a.u;

public class j extends a_2 {
	/** Sets the viewport to width by height with the position at its centre; y points up. */
	public void a (boolean yDown, float width, float height) {
		j = width;
		k = height;
		a.c(width / 2, height / 2, 0);
		a();
	}

	/** Moves the position. */
	public void a (float x, float y) {
		a.c(a.b + x, a.c + y, a.d);
		a();
	}
}
