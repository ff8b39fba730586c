// Stand-in for the game engine's Android configuration (the engine is not in the repo). s asks for
// touch events on the live wallpaper; j, n and h switch sensors that the stand-in doesn't have.
package b.a.a.s.a;

public class c {
	public boolean j, n, h, s;
}
