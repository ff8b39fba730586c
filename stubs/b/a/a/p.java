// Stand-in for the game engine's screen interface (the engine is not in the repo).
package b.a.a;

public interface p {
	/** Shown. */
	void a ();

	/** Render. */
	void a (float delta);

	/** Resize. */
	void a (int width, int height);

	/** Resume. */
	void b ();

	/** Pause. */
	void c ();

	/** Hidden. */
	void d ();
}
