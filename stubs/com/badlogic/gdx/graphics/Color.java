// Stand-in for the game engine's colour (the engine is not in the repo): red, green, blue and alpha,
// 0 to 1.
package com.badlogic.gdx.graphics;

public class Color {
	public static final Color WHITE = new Color(1, 1, 1, 1);

	public float r, g, b, a;

	public Color (float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	/** From "RRGGBBAA" hex. */
	public static Color valueOf (String hex) {
		long rgba = Long.parseLong(hex, 16);
		return new Color((rgba >> 24 & 0xff) / 255f, (rgba >> 16 & 0xff) / 255f, (rgba >> 8 & 0xff) / 255f, (rgba & 0xff) / 255f);
	}

	/** Sets the colour from an Android ARGB int. */
	public static void argb8888ToColor (Color color, int argb) {
		color.a = (argb >>> 24) / 255f;
		color.r = (argb >> 16 & 0xff) / 255f;
		color.g = (argb >> 8 & 0xff) / 255f;
		color.b = (argb & 0xff) / 255f;
	}

	/** The colour packed into one float, ABGR, as vertex colours take it. */
	public float toFloatBits () {
		int abgr = (int)(255 * a) << 24 | (int)(255 * b) << 16 | (int)(255 * g) << 8 | (int)(255 * r);
		return Float.intBitsToFloat(abgr & 0xfeffffff);
	}
}
