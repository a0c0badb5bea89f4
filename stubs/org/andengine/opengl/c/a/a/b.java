// Stand-in written from the game's calls: BitmapTextureAtlasTextureRegionFactory; regions take the asset image's size.
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.c.c.d;

public final class b {
	private static String basePath = "";

	private b() {
	}

	/** setAssetBasePath */
	public static void a(String path) {
		basePath = path;
	}

	/** createFromAsset into a buildable atlas */
	public static d a(c atlas, Context context, String path) {
		return region(atlas, context, path);
	}

	/** createFromAsset at a position of an atlas */
	public static d a(a_2 atlas, Context context, String path, int x, int y) {
		// x and y are ignored and nothing is placed in the atlas, unlike AndEngine, which draws
		// the image at that position.
		return region(atlas, context, path);
	}

	private static d region(org.andengine.opengl.c.g texture, Context context, String path) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(basePath + path)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalStateException("missing asset " + basePath + path, e);
		}
		if (bounds.outWidth <= 0 || bounds.outHeight <= 0)
			throw new IllegalStateException("unreadable image " + basePath + path);
		return new d(texture, bounds.outWidth, bounds.outHeight, basePath + path);
	}
}
