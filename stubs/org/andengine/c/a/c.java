// Stand-in written from the game's calls: shared part of the single-value modifiers.
package org.andengine.c.a;

import org.andengine.c.b_2;

abstract class c implements d {
	private final float duration, from, to;
	private final d.a listener;
	private float time;
	private boolean started;

	c(float duration, float from, float to, d.a listener) {
		this.duration = duration;
		this.from = from;
		this.to = to;
		this.listener = listener;
	}

	abstract void apply(org.andengine.c.a_2 entity, float value);

	@Override
	@SuppressWarnings("rawtypes")
	public boolean a(float seconds, b_2 item) {
		if (!started) {
			started = true;
			if (listener != null) listener.b((org.andengine.e.h.e) this, (Object) item);
		}
		time = Math.min(duration, time + seconds);
		apply((org.andengine.c.a_2) item, duration > 0 ? from + (to - from) * time / duration : to);
		if (time < duration) return false;
		if (listener != null) listener.a((org.andengine.e.h.e) this, (Object) item);
		return true;
	}
}
