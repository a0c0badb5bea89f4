// Stand-in written from the game's calls: AlphaModifier.
package org.andengine.c.a;

public class a extends c {
	public a(float duration, float from, float to) {
		super(duration, from, to, null);
	}

	public a(float duration, float from, float to, d.a listener) {
		super(duration, from, to, listener);
	}

	@Override
	void apply(org.andengine.c.a_2 entity, float value) {
		entity.g(value);
	}
}
