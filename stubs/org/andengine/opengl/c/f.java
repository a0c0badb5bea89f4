// Stand-in written from the game's calls: TextureOptions.
package org.andengine.opengl.c;

public class f {
	/** BILINEAR */
	public static final f b = new f();

	private f() {
	}
}
