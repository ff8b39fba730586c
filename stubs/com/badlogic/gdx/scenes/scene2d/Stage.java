// Stand-in for the game engine's stage (the engine is not in the repo): a viewport and its camera.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class Stage {
	private Viewport viewport;

	/** A viewport stretched over the whole screen. */
	public Stage () {
		viewport = new ScalingViewport(Scaling.stretch, Gdx.graphics.width, Gdx.graphics.height, new OrthographicCamera());
		viewport.update(Gdx.graphics.width, Gdx.graphics.height, true);
	}

	public float getWidth () {
		return viewport.getWorldWidth();
	}

	public float getHeight () {
		return viewport.getWorldHeight();
	}

	public void setViewport (Viewport viewport) {
		this.viewport = viewport;
	}

	public Camera getCamera () {
		return viewport.getCamera();
	}
}
