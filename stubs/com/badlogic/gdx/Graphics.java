// Stand-in for the game engine's graphics (the engine is not in the repo): the surface's size and
// whether frames are rendered one after another.
package com.badlogic.gdx;

public class Graphics {
	public int width, height;
	public boolean continuous = true;

	/** The vsync switch: it changes nothing here. */
	public void setVSync (boolean vsync) {
	}

	public void setContinuousRendering (boolean continuous) {
		this.continuous = continuous;
	}
}
