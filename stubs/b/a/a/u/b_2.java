// Stand-in for the game engine's colour (the engine is not in the repo): red, green, blue and alpha,
// 0 to 1, as the fields a, b, c, d.
package b.a.a.u;

public class b_2 {
	public static final b_2 e = new b_2(1, 1, 1, 1);

	public float a, b, c, d;

	public b_2 (float red, float green, float blue, float alpha) {
		a = red;
		b = green;
		c = blue;
		d = alpha;
	}

	/** From "RRGGBBAA" hex. */
	public static b_2 a (String hex) {
		long rgba = Long.parseLong(hex, 16);
		return new b_2((rgba >> 24 & 0xff) / 255f, (rgba >> 16 & 0xff) / 255f, (rgba >> 8 & 0xff) / 255f, (rgba & 0xff) / 255f);
	}

	/** Sets the colour from an Android ARGB int. */
	public static void a (b_2 color, int argb) {
		color.d = (argb >>> 24) / 255f;
		color.a = (argb >> 16 & 0xff) / 255f;
		color.b = (argb >> 8 & 0xff) / 255f;
		color.c = (argb & 0xff) / 255f;
	}

	/** The colour packed into one float, ABGR, as vertex colours take it. */
	public float b () {
		int abgr = (int)(255 * d) << 24 | (int)(255 * c) << 16 | (int)(255 * b) << 8 | (int)(255 * a);
		return Float.intBitsToFloat(abgr & 0xfeffffff);
	}
}
