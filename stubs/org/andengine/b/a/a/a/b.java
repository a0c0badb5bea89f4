// Stand-in written from the game's calls: BaseOnScreenControl, a base sprite with a knob held by one finger.
package org.andengine.b.a.a.a;

public class b extends org.andengine.c.a_2 implements org.andengine.c.b.c {
	private final org.andengine.c.d.d base;
	private final org.andengine.c.d.d knob;
	float valueX, valueY;
	private int finger = -1;

	b(float x, float y, org.andengine.opengl.c.c.b baseRegion, org.andengine.opengl.c.c.b knobRegion,
			org.andengine.opengl.d.e vbom) {
		base = new org.andengine.c.d.d(x, y, baseRegion, vbom) {
			@Override
			public boolean a(org.andengine.input.a.a_2 ev, float localX, float localY) {
				if (ev.f() && finger == -1) finger = ev.d();
				if (ev.d() != finger) return true;
				if (ev.g()) release();
				else b.this.a(relative(localX, b()), relative(localY, c()));
				return true;
			}
		};
		knob = new org.andengine.c.d.d(0, 0, knobRegion, vbom);
		base.c(knob);
		c(base);
		a(0f, 0f);
	}

	private static float relative(float local, float size) {
		return Math.max(0, Math.min(size, local)) / size - 0.5f;
	}

	/** getControlBase */
	public org.andengine.c.d.d c() {
		return base;
	}

	/** refreshControlKnobPosition: the knob is always placed when it moves */
	public void d() {
	}

	/** knob position relative to the base centre, -0.5..0.5 per axis */
	public void a(float relX, float relY) {
		valueX = relX * 2;
		valueY = relY * 2;
		knob.b(base.b() / 2 - knob.b() / 2 + relX * base.b(), base.c() / 2 - knob.c() / 2 + relY * base.c());
	}

	private void release() {
		finger = -1;
		a(0f, 0f);
	}

	/** onSceneTouchEvent: lifting the finger that holds the knob releases it; other fingers are ignored */
	@Override
	public boolean a(org.andengine.c.b.e scene, org.andengine.input.a.a_2 ev) {
		if (ev.g() && ev.d() == finger) release();
		return true;
	}
}
