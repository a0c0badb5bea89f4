// Stand-in written from the game's calls: BlackPawnTextureAtlasBuilder.
package org.andengine.opengl.c.a.b.a;

public class a {
	public a(int sourceSpacing, int sourcePadding, int targetPadding) {
	}
}
