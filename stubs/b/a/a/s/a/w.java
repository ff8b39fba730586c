// Stand-in for the game engine's live wallpaper listener (the engine is not in the repo).
package b.a.a.s.a;

public interface w {
	/** The home screen's offsets changed. */
	void a (float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);

	/** Whether the wallpaper shows as a preview. */
	void a (boolean previewing);

	/** An icon was dropped on the home screen at x, y. */
	void b (int x, int y);
}
