// Stand-in written from the game's calls: TextureRegion.
package org.andengine.opengl.c.c;

public class d implements b {
	private final org.andengine.opengl.c.g texture;
	private final float width, height;
	private final String path;

	public d(org.andengine.opengl.c.g texture, float width, float height, String path) {
		this.texture = texture;
		this.width = width;
		this.height = height;
		this.path = path;
	}

	/** the asset the region was made from */
	@Override
	public String toString() {
		return path;
	}

	@Override
	public org.andengine.opengl.c.g a() {
		return texture;
	}

	@Override
	public float b() {
		return width;
	}

	@Override
	public float c() {
		return height;
	}
}
