// Stand-in for the game engine's reflection exception (the engine is not in the repo).
package com.badlogic.gdx.utils.reflect;

public class ReflectionException extends Exception {
	public ReflectionException (String message, Throwable cause) {
		super(message, cause);
	}
}
