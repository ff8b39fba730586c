// Stand-in for the game engine's texture (the engine is not in the repo): it reads its image's size
// and uploads nothing.
package b.a.a.u;

import android.graphics.BitmapFactory;

import b.a.a.g;

import java.io.IOException;
import java.io.InputStream;

public class m {
	public enum a_2 {
		Nearest, Linear
	}

	public final int width, height;

	public m (String asset) {
		this(g.d.a(asset));
	}

	public m (g.FileHandle file) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = file.read()) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		width = bounds.outWidth;
		height = bounds.outHeight;
	}

	/** The filter: nothing is sampled here. */
	public void a (a_2 minFilter, a_2 magFilter) {
	}
}
