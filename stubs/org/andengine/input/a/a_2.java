// Stand-in written from the game's calls: TouchEvent in camera coordinates, with its MotionEvent.
package org.andengine.input.a;

import android.view.MotionEvent;

public class a_2 {
	private float x, y;
	private int action, pointerId;
	private MotionEvent motionEvent;

	private a_2() {
	}

	/** obtain; action as MotionEvent's DOWN 0, UP 1, MOVE 2 */
	public static a_2 a(float x, float y, int action, int pointerId, MotionEvent motionEvent) {
		// Each call builds a new event, while AndEngine's obtain takes one from a pool for reuse.
		a_2 ev = new a_2();
		ev.x = x;
		ev.y = y;
		ev.action = action;
		ev.pointerId = pointerId;
		ev.motionEvent = motionEvent;
		return ev;
	}

	public float b() {
		return x;
	}

	public float c() {
		return y;
	}

	public int d() {
		return pointerId;
	}

	public boolean f() {
		return action == MotionEvent.ACTION_DOWN;
	}

	public boolean g() {
		return action == MotionEvent.ACTION_UP;
	}

	public boolean h() {
		return action == MotionEvent.ACTION_MOVE;
	}

	public MotionEvent i() {
		return motionEvent;
	}
}
