// Stand-in written from the game's calls: BitmapTextureAtlas.
package org.andengine.opengl.c.a.a;

public class a_2 implements org.andengine.opengl.c.g {
	public a_2(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.b.a format,
			org.andengine.opengl.c.f options) {
	}

	/** load: nothing to upload */
	public void f() {
	}
}
