package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * Subclasses compute the world size and screen bounds in update(); apply() then hands them to the
 * camera.
 */
public abstract class Viewport {
	private Camera camera;
	private float worldWidth, worldHeight;
	private int screenX, screenY, screenWidth, screenHeight;
	private final Vector3 tmp = new Vector3();

	public abstract void update (int screenWidth, int screenHeight, boolean centerCamera);

	public void setCamera (Camera camera) {
		this.camera = camera;
	}

	public Camera getCamera () {
		return camera;
	}

	/** Applies the viewport to the camera and sets the screen viewport.
	 * @param centerCamera If true, the camera position is set to the center of the world. */
	public void apply (boolean centerCamera) {
		HdpiUtils.glViewport(screenX, screenY, screenWidth, screenHeight);
		// The world size is written into the camera before camera.update() is called, so that call sees
		// the values from the latest update.
		camera.viewportWidth = worldWidth;
		camera.viewportHeight = worldHeight;
		// Example: an 800x480 world centers the camera at (400, 240).
		if (centerCamera) camera.position.set(worldWidth / 2, worldHeight / 2, 0);
		camera.update();
	}

	/** Transforms a point to real world coordinates, relative to the world coordinates (e.g., {@link #apply(boolean)} applied) and using
	 * the camera and world size to determine the transformation.
	 * @return A vector2 containing the result. The parameter passed in with coords is modified directly. */
	public Vector2 unproject (Vector2 screenCoords) {
		// This reuses the single tmp vector, so calls on one viewport must not overlap. The
		// argument is overwritten and returned, not copied.
		tmp.set(screenCoords.x, screenCoords.y, 1);
		camera.unproject(tmp, screenX, screenY, screenWidth, screenHeight);
		screenCoords.set(tmp.x, tmp.y);
		return screenCoords;
	}

	public void setWorldSize (float worldWidth, float worldHeight) {
		this.worldWidth = worldWidth;
		this.worldHeight = worldHeight;
	}

	public void setScreenBounds (int screenX, int screenY, int screenWidth, int screenHeight) {
		this.screenX = screenX;
		this.screenY = screenY;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	public int getScreenHeight () {
		return screenHeight;
	}

	public int getScreenWidth () {
		return screenWidth;
	}

	public int getScreenX () {
		return screenX;
	}

	public int getScreenY () {
		return screenY;
	}

	public float getWorldHeight () {
		return worldHeight;
	}

	public float getWorldWidth () {
		return worldWidth;
	}
}
