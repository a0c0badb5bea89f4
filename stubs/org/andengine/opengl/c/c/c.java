// Stand-in written from the game's calls: ITiledTextureRegion.
package org.andengine.opengl.c.c;

public interface c extends b {
	/** tile count */
	int i();

	/** tile by index */
	b a(int index);
}
