// Stand-in written from the game's calls: ScrollDetector, reporting movement since the previous event.
package org.andengine.input.a.b;

public class d {
	public interface a {
		void a(d detector, int pointerId, float distanceX, float distanceY);

		void b(d detector, int pointerId, float distanceX, float distanceY);

		void c(d detector, int pointerId, float distanceX, float distanceY);
	}

	private final a listener;
	private boolean down, scrolling;
	private int pointerId;
	private float lastX, lastY;

	public d(a listener) {
		this.listener = listener;
	}

	public boolean a(org.andengine.c.b.e scene, org.andengine.input.a.a_2 event) {
		float x = event.b(), y = event.c();
		if (event.f() || !down) {
			down = !event.g();
			scrolling = false;
			pointerId = event.d();
			lastX = x;
			lastY = y;
			return true;
		}
		float dx = x - lastX, dy = y - lastY;
		lastX = x;
		lastY = y;
		if (event.g()) {
			down = false;
			if (scrolling) listener.c(this, pointerId, dx, dy);
		} else if (scrolling) {
			listener.b(this, pointerId, dx, dy);
		} else {
			// Scrolling starts on the first move of any length; AndEngine's ScrollDetector waits
			// for its minimum trigger distance.
			scrolling = true;
			listener.a(this, pointerId, dx, dy);
		}
		return true;
	}
}
