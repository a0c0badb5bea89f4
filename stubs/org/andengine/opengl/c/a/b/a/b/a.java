// Stand-in written from the game's calls: TextureAtlasBuilderException (unchecked here).
package org.andengine.opengl.c.a.b.a.b;

public class a extends RuntimeException {
	public a(String message) {
		super(message);
	}
}
