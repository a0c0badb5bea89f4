// Stand-in written from the game's calls: Sprite, sized from its texture region; a touch area.
package org.andengine.c.d;

import org.andengine.c.EntityAccess;

public class d extends org.andengine.c.a_2 implements org.andengine.c.b.d {
	public static final Object i_3 = new Object();
	private float width, height;
	private final org.andengine.opengl.c.c.b region;

	public d(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom) {
		this.region = region;
		b(x, y);
		width = region.b();
		height = region.c();
	}

	public float b() {
		return width;
	}

	public float c() {
		return height;
	}

	/** width times scale x */
	public float d() {
		return width * EntityAccess.scaleX(this);
	}

	public void f(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void h(float width) {
		this.width = width;
	}

	public void i(float height) {
		this.height = height;
	}

	/** setBlendFunction: nothing is drawn */
	public void a(int srcFactor, int dstFactor) {
	}

	@Override
	public boolean a(float sceneX, float sceneY) {
		float[] p = e(sceneX, sceneY);
		// The hit box is therefore the unscaled, unrotated rectangle, unlike AndEngine, which
		// tests the transformed shape.
		return p[0] >= 0 && p[1] >= 0 && p[0] <= width && p[1] <= height;
	}

	@Override
	public float[] e(float sceneX, float sceneY) {
		// Only the scene position is subtracted; AndEngine's scene-to-local conversion also undoes
		// the entity's scale and rotation.
		float[] p = EntityAccess.scenePos(this);
		return new float[] { sceneX - p[0], sceneY - p[1] };
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 event, float localX, float localY) {
		return false;
	}

	/** what the sprite shows and where, for reading the screen */
	@Override
	public String toString() {
		Class<?> type = getClass();
		while (type.isAnonymousClass()) type = type.getSuperclass();
		return type.getSimpleName() + " " + region + " at " + t() + "," + u() + " size " + width + "x" + height;
	}
}
