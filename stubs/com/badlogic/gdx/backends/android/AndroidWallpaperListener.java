// Stand-in for the game engine's live wallpaper listener (the engine is not in the repo).
package com.badlogic.gdx.backends.android;

public interface AndroidWallpaperListener {
	/** The home screen's offsets changed. */
	void offsetChange (float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);

	/** Whether the wallpaper shows as a preview. */
	void previewStateChange (boolean isPreview);

	/** An icon was dropped on the home screen at x, y. */
	void iconDropped (int x, int y);
}
