// Stand-in for the game engine's camera (the engine is not in the repo): position a, viewport size
// j by k, and the combined matrix f, which only the batch takes.
package b.a.a.u;

import b.a.a.g;

import com.badlogic.gdx.math.Vector3;

public abstract class a_2 {
	public final Vector3 a = new Vector3();
	public float j, k;
	public final float[] f = new float[16];

	/** Updates the combined matrix: an orthographic projection around the position. */
	public void a () {
		f[0] = 2 / j;
		f[5] = 2 / k;
		f[10] = -1;
		f[12] = -a.b * f[0];
		f[13] = -a.c * f[5];
		f[15] = 1;
	}

	/** Turns a screen point (y down, in pixels) into world coordinates within that screen rectangle. */
	public Vector3 a (Vector3 screen, float x, float y, float width, float height) {
		float ndcX = 2 * (screen.b - x) / width - 1;
		float ndcY = 2 * (g.b.height - screen.c - y) / height - 1;
		return screen.c(a.b + ndcX * j / 2, a.c + ndcY * k / 2, a.d);
	}

	/** The same over the whole screen. */
	public Vector3 a (Vector3 screen) {
		return a(screen, 0, 0, g.b.width, g.b.height);
	}
}
