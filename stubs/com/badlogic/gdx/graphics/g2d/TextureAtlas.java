// Stand-in for the game engine's texture atlas (the engine is not in the repo). It reads the text
// atlas format: the page image's file name first, then each region's name with its "xy" and "size"
// lines; the page's own "size" line comes before any region and is passed over. Its member keeps
// the short name that the project's code calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class TextureAtlas {
	private final Map<String, TextureRegion> regions = new HashMap<String, TextureRegion>();

	public TextureAtlas (FileHandle file) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(file.read(), "UTF-8"))) {
			Texture page = null;
			String name = null;
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				line = line.trim();
				if (line.isEmpty()) continue;
				int colon = line.indexOf(':');
				if (page == null) {
					page = new Texture(file.sibling(line));
				} else if (colon < 0) {
					name = line;
				} else if (name != null && line.startsWith("size")) {
					String[] size = line.substring(colon + 1).split(",");
					regions.put(name, new TextureRegion(page, Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim())));
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** The region of that name, or null. */
	public TextureRegion a (String name) {
		return regions.get(name);
	}
}
