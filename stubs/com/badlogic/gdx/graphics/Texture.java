// Stand-in for the game engine's texture (the engine is not in the repo): it reads its image's size
// and uploads nothing.
package com.badlogic.gdx.graphics;

import android.graphics.BitmapFactory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

public class Texture {
	public enum TextureFilter {
		Nearest, Linear
	}

	public final int width, height;

	public Texture (String asset) {
		this(Gdx.files.internal(asset));
	}

	public Texture (FileHandle file) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = file.read()) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		width = bounds.outWidth;
		height = bounds.outHeight;
	}

	/** The filter: nothing is sampled here. */
	public void setFilter (TextureFilter minFilter, TextureFilter magFilter) {
	}

	public void dispose () {
	}
}
