// Stand-in written from the game's calls: BuildableBitmapTextureAtlas.
package org.andengine.opengl.c.a.a;

public class c implements org.andengine.opengl.c.g {
	public c(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.f options) {
	}

	/** build: the regions keep their own sizes, nothing is packed */
	public void a(org.andengine.opengl.c.a.b.a.a builder) {
	}

	/** load: nothing to upload */
	public void f() {
	}
}
