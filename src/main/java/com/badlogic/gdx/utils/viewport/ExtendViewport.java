/*
 * Fits the minimum world size onto the screen with its aspect ratio kept, then widens the world
 * along the one axis the fitted box leaves short, so the viewport fills more of the screen without
 * stretching. A positive max size caps that growth. Each update stores the new world size and
 * centred screen bounds through the base class, then apply pushes them to the camera.
 */
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;

public class ExtendViewport extends Viewport {
	private float minWorldWidth, minWorldHeight;
	private float maxWorldWidth, maxWorldHeight;

	public ExtendViewport (float minWorldWidth, float minWorldHeight) {
		// Max sizes of 0 mean the world may grow without limit.
		this(minWorldWidth, minWorldHeight, 0, 0, new OrthographicCamera());
	}

	public ExtendViewport (float minWorldWidth, float minWorldHeight, float maxWorldWidth, float maxWorldHeight,
		Camera camera) {
		this.minWorldWidth = minWorldWidth;
		this.minWorldHeight = minWorldHeight;
		this.maxWorldWidth = maxWorldWidth;
		this.maxWorldHeight = maxWorldHeight;
		setCamera(camera);
	}

	@Override
	public void update (int screenWidth, int screenHeight, boolean centerCamera) {
		float worldWidth = minWorldWidth;
		float worldHeight = minWorldHeight;
		Vector2 scaled = Scaling.fit.apply(worldWidth, worldHeight, screenWidth, screenHeight);

		int viewportWidth = Math.round(scaled.x);
		int viewportHeight = Math.round(scaled.y);

		// Extend in the short direction.
		if (viewportWidth < screenWidth) {
			// Fit scales both axes by the same factor, so the height alone gives pixels per world
			// unit. Example: an 800x480 minimum on a 1280x480 screen gives scale 1, so lengthen is
			// 480 and the world becomes 1280 wide.
			float toViewportSpace = viewportHeight / worldHeight;
			float toWorldSpace = worldHeight / viewportHeight;
			float lengthen = (screenWidth - viewportWidth) * toWorldSpace;
			// With maxWorldWidth 900 the gain is capped at 100, giving a viewport 1125 wide
			// centered at x = 77.
			if (maxWorldWidth > 0) lengthen = Math.min(lengthen, maxWorldWidth - minWorldWidth);
			worldWidth += lengthen;
			// The extra pixels are rounded on their own, so the sum can differ from screenWidth by
			// a pixel.
			viewportWidth += Math.round(lengthen * toViewportSpace);
		} else if (viewportHeight < screenHeight) {
			float toViewportSpace = viewportWidth / worldWidth;
			float toWorldSpace = worldWidth / viewportWidth;
			float lengthen = (screenHeight - viewportHeight) * toWorldSpace;
			if (maxWorldHeight > 0) lengthen = Math.min(lengthen, maxWorldHeight - minWorldHeight);
			worldHeight += lengthen;
			viewportHeight += Math.round(lengthen * toViewportSpace);
		}

		setWorldSize(worldWidth, worldHeight);
		// When growth is not capped, the offset on the extended axis comes out as 0 or nearly so.
		setScreenBounds((screenWidth - viewportWidth) / 2, (screenHeight - viewportHeight) / 2, viewportWidth, viewportHeight);
		apply(centerCamera);
	}
}
