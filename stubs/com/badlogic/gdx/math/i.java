// Stand-in for the game engine's 2D vector under its short name (the engine is not in the repo).
package com.badlogic.gdx.math;

public class i extends Vector2 {
}
