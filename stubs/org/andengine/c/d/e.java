// Stand-in written from the game's calls: TiledSprite; the tile index is stored as given.
package org.andengine.c.d;

public class e extends d {
	final org.andengine.opengl.c.c.c tiles;
	private int tile;

	public e(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
		super(x, y, region, vbom);
		tiles = region;
	}

	/** setCurrentTileIndex */
	public void a(int index) {
		tile = index;
	}

	public int M() {
		return tile;
	}
}
