// Stand-in for the game engine's input multiplexer (the engine is not in the repo): each event goes
// to the processors in order until one returns true.
package com.badlogic.gdx;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class InputMultiplexer implements InputProcessor {
	private final List<InputProcessor> processors = new ArrayList<InputProcessor>();

	public void addProcessor (InputProcessor processor) {
		processors.add(processor);
	}

	/**
	 * The live list is walked, so adding a processor while an event is dispatched may throw
	 * ConcurrentModificationException here; libGDX dispatches over a snapshot.
	 */
	private boolean send (Predicate<InputProcessor> event) {
		for (InputProcessor processor : processors)
			if (event.test(processor)) return true;
		return false;
	}

	@Override
	public boolean touchDown (int x, int y, int pointer, int button) {
		return send(p -> p.touchDown(x, y, pointer, button));
	}

	@Override
	public boolean touchUp (int x, int y, int pointer, int button) {
		return send(p -> p.touchUp(x, y, pointer, button));
	}

	@Override
	public boolean touchDragged (int x, int y, int pointer) {
		return send(p -> p.touchDragged(x, y, pointer));
	}

	@Override
	public boolean keyTyped (char character) {
		return send(p -> p.keyTyped(character));
	}

	@Override
	public boolean keyDown (int keycode) {
		return send(p -> p.keyDown(keycode));
	}

	@Override
	public boolean keyUp (int keycode) {
		return send(p -> p.keyUp(keycode));
	}

	@Override
	public boolean scrolled (int amount) {
		return send(p -> p.scrolled(amount));
	}

	@Override
	public boolean mouseMoved (int x, int y) {
		return send(p -> p.mouseMoved(x, y));
	}
}
