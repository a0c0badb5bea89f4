// Stand-in written from the game's calls: PinchZoomDetector over pointers 0 and 1 of the events fed to it.
package org.andengine.input.a.b;

import android.view.MotionEvent;

public class c {
	public interface a {
		void a(c detector, org.andengine.input.a.a_2 event);

		void a(c detector, org.andengine.input.a.a_2 event, float zoomFactor);

		void b(c detector, org.andengine.input.a.a_2 event, float zoomFactor);
	}

	private final a listener;
	private boolean pinching;
	private float startDistance;

	public c(a listener) {
		this.listener = listener;
	}

	public boolean a(org.andengine.c.b.e scene, org.andengine.input.a.a_2 event) {
		MotionEvent me = event.i();
		if (me.getPointerCount() < 2) return false;
		float distance = (float) Math.hypot(me.getX(0) - me.getX(1), me.getY(0) - me.getY(1));
		int action = me.getActionMasked();
		boolean end = action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_CANCEL;
		if (!pinching) {
			if (end || distance <= 0) return false;
			pinching = true;
			startDistance = distance;
			listener.a(this, event);
		} else if (end) {
			pinching = false;
			listener.b(this, event, distance / startDistance);
		} else {
			listener.a(this, event, distance / startDistance);
		}
		return true;
	}
}
