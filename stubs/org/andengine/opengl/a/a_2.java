// Stand-in written from the game's calls: Font, a typeface opened from the assets with its size and colour.
package org.andengine.opengl.a;

import android.graphics.Typeface;

public class a_2 {
	private final Typeface typeface;
	private final float size;
	private final int color;

	a_2(Typeface typeface, float size, int color) {
		this.typeface = typeface;
		this.size = size;
		this.color = color;
	}

	/** load: nothing to upload */
	public void d() {
	}

	public float getSize() {
		return size;
	}
}
