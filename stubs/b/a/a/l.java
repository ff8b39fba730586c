// Stand-in for the game engine's input processor interface (the engine is not in the repo).
package b.a.a;

public interface l {
	/** Touch down. */
	boolean a (int x, int y, int pointer, int button);

	/** Touch up. */
	boolean b (int x, int y, int pointer, int button);

	/** Touch dragged. */
	boolean a (int x, int y, int pointer);

	boolean a (char character);

	boolean a (int keycode);

	boolean b (int keycode);

	boolean c (int amount);

	boolean a (int x, int y);
}
