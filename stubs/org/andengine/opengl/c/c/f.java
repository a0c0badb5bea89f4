// Stand-in written from the game's calls: TiledTextureRegion, a list of regions; its size is the first tile's.
package org.andengine.opengl.c.c;

public class f implements c {
	private final org.andengine.opengl.c.g texture;
	private final b[] tiles;

	public f(org.andengine.opengl.c.g texture, boolean checkSize, b... tiles) {
		// checkSize is ignored; AndEngine uses it to check that all tiles share one size.
		this(texture, tiles);
	}

	public f(org.andengine.opengl.c.g texture, b... tiles) {
		this.texture = texture;
		this.tiles = tiles;
	}

	@Override
	public org.andengine.opengl.c.g a() {
		return texture;
	}

	@Override
	public float b() {
		return tiles[0].b();
	}

	@Override
	public float c() {
		return tiles[0].c();
	}

	@Override
	public String toString() {
		return tiles.length == 0 ? "no tiles" : tiles[0] + (tiles.length > 1 ? " (+" + (tiles.length - 1) + " tiles)" : "");
	}

	@Override
	public int i() {
		return tiles.length;
	}

	@Override
	public b a(int index) {
		return tiles[index];
	}
}
