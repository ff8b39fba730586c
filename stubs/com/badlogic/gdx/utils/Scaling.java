// Stand-in for the game engine's scaling rules (the engine is not in the repo).
package com.badlogic.gdx.utils;

import com.badlogic.gdx.math.Vector2;

public enum Scaling {
	/** Keeps the source's aspect and fits it inside the target. */
	fit,
	/** Takes the target's size. */
	stretch;

	public Vector2 apply (float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
		if (this == stretch) return new Vector2().set(targetWidth, targetHeight);
		float scale = targetHeight / targetWidth > sourceHeight / sourceWidth ? targetWidth / sourceWidth : targetHeight / sourceHeight;
		return new Vector2().set(sourceWidth * scale, sourceHeight * scale);
	}
}
