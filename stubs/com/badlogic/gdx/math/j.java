// Stand-in for the game engine's 3D vector under its short name (the engine is not in the repo).
package com.badlogic.gdx.math;

public class j extends Vector3 {
}
