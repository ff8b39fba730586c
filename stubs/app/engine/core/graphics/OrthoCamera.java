// Stand-in for the game engine's orthographic camera under its long names (the engine is not in the
// repo): b.a.a.u.j does the work.
package app.engine.core.graphics;

import b.a.a.u.j;

import com.badlogic.gdx.math.Vector3;

public class OrthoCamera extends j {
	public final float[] combined = f;

	public void setToOrtho (boolean yDown, float width, float height) {
		a(yDown, width, height);
	}

	public void translate (float x, float y) {
		a(x, y);
	}

	public void update () {
		a();
	}

	public Vector3 unproject (Vector3 screen) {
		return a(screen);
	}
}
