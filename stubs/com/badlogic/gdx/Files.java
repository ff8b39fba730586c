// Stand-in for the game engine's files (the engine is not in the repo): assets and absolute files.
package com.badlogic.gdx;

import android.content.Context;

import com.badlogic.gdx.files.FileHandle;

public class Files {
	private final Context context;

	public Files (Context context) {
		this.context = context;
	}

	/** An asset. */
	public FileHandle internal (String path) {
		return new FileHandle(context, path, true);
	}

	/** An absolute file. */
	public FileHandle absolute (String path) {
		return new FileHandle(context, path, false);
	}
}
