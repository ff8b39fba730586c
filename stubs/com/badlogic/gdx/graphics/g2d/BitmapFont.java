// Stand-in for the game engine's bitmap font (the engine is not in the repo): it reads its file and
// keeps its scale; it draws nothing. Its members keep the short names that the project's code calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class BitmapFont {
	private final TextureRegion region;
	private final BitmapFontData data = new BitmapFontData();

	public static class BitmapFontData {
		public float scale = 1;

		/** The scale. */
		public void a (float scale) {
			this.scale = scale;
		}
	}

	public BitmapFont (FileHandle file) {
		region = new TextureRegion(new Texture(file));
	}

	/** The glyph page's region. */
	public TextureRegion l () {
		return region;
	}

	/** The colour: nothing is drawn with it. */
	public void a (Color color) {
	}

	/** The font data. */
	public BitmapFontData k () {
		return data;
	}

	/** Draw. */
	public void a (SpriteBatch batch, String text, float x, float y) {
	}
}
