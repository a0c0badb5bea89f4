// Stand-in written from the game's calls: ScaleModifier.
package org.andengine.c.a;

public class e extends c {
	public e(float duration, float from, float to) {
		super(duration, from, to, null);
	}

	public e(float duration, float from, float to, d.a listener) {
		super(duration, from, to, listener);
	}

	@Override
	void apply(org.andengine.c.a_2 entity, float value) {
		entity.f(value);
	}
}
