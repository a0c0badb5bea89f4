// Stand-in written from the game's calls: ITextureRegion.
package org.andengine.opengl.c.c;

public interface b {
	/** getTexture */
	org.andengine.opengl.c.g a();

	/** width */
	float b();

	/** height */
	float c();
}
