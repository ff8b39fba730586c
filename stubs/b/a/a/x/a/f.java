// Stand-in for the game engine's stage (the engine is not in the repo): a viewport and its camera.
package b.a.a.x.a;

import b.a.a.g;
import b.a.a.u.a_2;
import b.a.a.u.j;

import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.b0.ScalingViewport;
import com.badlogic.gdx.utils.b0.Viewport;

public class f {
	private Viewport viewport;

	/** A viewport stretched over the whole screen. */
	public f () {
		viewport = new ScalingViewport(Scaling.stretch, g.b.width, g.b.height, new j());
		viewport.update(g.b.width, g.b.height, true);
	}

	public float m () {
		return viewport.getWorldWidth();
	}

	public float l () {
		return viewport.getWorldHeight();
	}

	public void a (Viewport viewport) {
		this.viewport = viewport;
	}

	public a_2 k () {
		return viewport.getCamera();
	}
}
