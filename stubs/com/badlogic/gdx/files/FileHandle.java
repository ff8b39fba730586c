// Stand-in for the game engine's file handle (the engine is not in the repo): an asset or an
// absolute file.
package com.badlogic.gdx.files;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileHandle {
	private final Context context;
	private final String path;
	private final boolean asset;

	public FileHandle (Context context, String path, boolean asset) {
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
