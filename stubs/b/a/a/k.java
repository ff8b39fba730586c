// Stand-in for the game engine's input multiplexer (the engine is not in the repo): each event goes
// to the processors in order until one returns true.
package b.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class k implements l {
	private final List<l> processors = new ArrayList<l>();

	public void a (l processor) {
		processors.add(processor);
	}

	private boolean send (Predicate<l> event) {
		for (l processor : processors)
			if (event.test(processor)) return true;
		return false;
	}

	@Override
	public boolean a (int x, int y, int pointer, int button) {
		return send(p -> p.a(x, y, pointer, button));
	}

	@Override
	public boolean b (int x, int y, int pointer, int button) {
		return send(p -> p.b(x, y, pointer, button));
	}

	@Override
	public boolean a (int x, int y, int pointer) {
		return send(p -> p.a(x, y, pointer));
	}

	@Override
	public boolean a (char character) {
		return send(p -> p.a(character));
	}

	@Override
	public boolean a (int keycode) {
		return send(p -> p.a(keycode));
	}

	@Override
	public boolean b (int keycode) {
		return send(p -> p.b(keycode));
	}

	@Override
	public boolean c (int amount) {
		return send(p -> p.c(amount));
	}

	@Override
	public boolean a (int x, int y) {
		return send(p -> p.a(x, y));
	}
}
