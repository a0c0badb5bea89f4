// Stand-in written from the game's calls: FontFactory, opening TTF files from the assets under a base path.
package org.andengine.opengl.a;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public final class b {
	private static String basePath = "";

	private b() {
	}

	/** setAssetBasePath */
	public static void a(String path) {
		basePath = path;
	}

	/** createFromAsset; a missing file throws */
	public static a_2 a(c fontManager, org.andengine.opengl.c.e textureManager, int width, int height,
			org.andengine.opengl.c.f options, AssetManager assets, String file, float size, boolean antialias,
			int color) {
		// Atlas width, height, texture options and antialias are ignored here, unlike AndEngine,
		// which builds a font texture from them.
		return new a_2(Typeface.createFromAsset(assets, basePath + file), size, color);
	}
}
