// Stand-in for the game engine's globals (the engine is not in the repo): the application, the
// graphics, the input, the files and GL. The hosts in b.a.a.s.a set them; nothing is drawn.
package b.a.a;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;

import app.engine.core.Platform;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class g {
	public static Application a;
	public static Graphics b;
	public static Input c;
	public static Files d;
	public static GL e;

	/** Sets the globals, here and under their other names in Platform. */
	public static void set (Application app, Graphics graphics, Input input, Files files, GL gl) {
		Platform.app = a = app;
		Platform.graphics = b = graphics;
		Platform.input = c = input;
		d = files;
		Platform.gl = e = gl;
	}

	public static class Application {
		private final Context context;

		public Application (Context context) {
			this.context = context;
		}

		/** Preferences of that name, on the host Context's SharedPreferences. */
		public o a (String name) {
			return new o(context.getSharedPreferences(name, Context.MODE_PRIVATE));
		}

		public void exit () {
			if (context instanceof Activity) ((Activity)context).finish();
		}
	}

	public static class Graphics {
		public int width, height;
		public boolean continuous = true;

		/** The vsync switch: it changes nothing here. */
		public void a (boolean vsync) {
		}

		public void setContinuousRendering (boolean continuous) {
			this.continuous = continuous;
		}
	}

	/** Hands the host's touches to the input processor. */
	public static class Input {
		private l processor;

		public void a (l processor) {
			this.processor = processor;
		}

		public void setInputProcessor (l processor) {
			a(processor);
		}

		public void touch (MotionEvent event) {
			if (processor == null) return;
			int index = event.getActionIndex();
			int x = (int)event.getX(index), y = (int)event.getY(index), pointer = event.getPointerId(index);
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				processor.a(x, y, pointer, 0);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
				processor.b(x, y, pointer, 0);
				break;
			case MotionEvent.ACTION_MOVE:
				for (int n = 0; n < event.getPointerCount(); n++)
					processor.a((int)event.getX(n), (int)event.getY(n), event.getPointerId(n));
				break;
			}
		}
	}

	public static class Files {
		private final Context context;

		public Files (Context context) {
			this.context = context;
		}

		/** An asset. */
		public FileHandle a (String path) {
			return new FileHandle(context, path, true);
		}

		/** An absolute file. */
		public FileHandle b (String path) {
			return new FileHandle(context, path, false);
		}
	}

	public static class FileHandle {
		private final Context context;
		private final String path;
		private final boolean asset;

		FileHandle (Context context, String path, boolean asset) {
			this.context = context;
			this.path = path;
			this.asset = asset;
		}

		public InputStream read () throws IOException {
			return asset ? context.getAssets().open(path) : new FileInputStream(path);
		}

		/** The file of that name in the same folder. */
		public FileHandle sibling (String name) {
			String parent = new File(path).getParent();
			return new FileHandle(context, parent == null ? name : parent + "/" + name, asset);
		}
	}

	public static class GL {
		public void a (float red, float green, float blue, float alpha) {
		}

		public void o (int mask) {
		}

		public void glClearColor (float red, float green, float blue, float alpha) {
			a(red, green, blue, alpha);
		}

		public void glClear (int mask) {
			o(mask);
		}
	}
}
