// Stand-in written from the game's calls: SpriteBatch, recording the quads it is given.
package org.andengine.c.d.a;

import java.util.ArrayList;

public class a_2 extends org.andengine.c.a_2 {
	private final ArrayList<float[]> quads = new ArrayList<>();

	/**
	 * Capacity is ignored; AndEngine's batch throws when it is exceeded.
	 */
	public a_2(org.andengine.opengl.c.g texture, int capacity, org.andengine.opengl.d.e vbom) {
	}

	/** draw: records the quad */
	public void a(org.andengine.opengl.c.c.b region, float x, float y, float w, float h, float scaleX, float scaleY,
			float red, float green, float blue, float alpha) {
		quads.add(new float[] { x, y, w, h, scaleX, scaleY, red, green, blue, alpha });
	}

	/** submit: nothing to draw */
	public void e() {
	}
}
