// Stand-in written from the game's calls: the engine, ticking itself on the main Looper (no drawing).
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.c.EntityAccess;
import org.andengine.c.b.SceneAccess;

public class a_2 implements Runnable, View.OnTouchListener {
	private static final int TICK_MS = 16;
	private final org.andengine.b.a.b camera;
	private final ArrayList<org.andengine.b.b.c> handlers = new ArrayList<>();
	private final ArrayList<Runnable> queue = new ArrayList<>();
	private final Handler loop = new Handler(Looper.getMainLooper());
	private org.andengine.c.b.e scene;
	private View surface;
	private boolean running;
	private long last;

	public a_2(org.andengine.b.c.b options) {
		camera = options.getCamera();
	}

	/** registerUpdateHandler */
	public void a(org.andengine.b.b.c handler) {
		handlers.add(handler);
	}

	/** stop; idempotent */
	public void c() {
		running = false;
		loop.removeCallbacks(this);
	}

	/** surface width in pixels, the camera width while no surface size is known */
	public int g() {
		return surface != null && surface.getWidth() > 0 ? surface.getWidth() : (int) camera.getWidth();
	}

	public int h() {
		return surface != null && surface.getHeight() > 0 ? surface.getHeight() : (int) camera.getHeight();
	}

	public void start() {
		if (running) return;
		running = true;
		last = SystemClock.uptimeMillis();
		loop.removeCallbacks(this);
		loop.postDelayed(this, TICK_MS);
	}

	public void setScene(org.andengine.c.b.e scene) {
		this.scene = scene;
	}

	/**
	 * Queued runnables run at the start of the next main-loop tick here; AndEngine runs them on
	 * its update thread.
	 */
	public void runOnUpdateThread(Runnable r) {
		synchronized (queue) {
			queue.add(r);
		}
	}

	/** one tick */
	@Override
	public void run() {
		if (!running) return;
		long now = SystemClock.uptimeMillis();
		float seconds = (now - last) / 1000f;
		last = now;
		Runnable[] pending;
		synchronized (queue) {
			pending = queue.toArray(new Runnable[0]);
			queue.clear();
		}
		for (Runnable r : pending) r.run();
		for (org.andengine.b.b.c h : handlers.toArray(new org.andengine.b.b.c[0])) h.a(seconds);
		if (scene != null) EntityAccess.update(scene, seconds);
		camera.a(seconds);
		if (camera.l() != null) EntityAccess.update(camera.l(), seconds);
		if (running) {
			loop.removeCallbacks(this);
			loop.postDelayed(this, TICK_MS);
		}
	}

	/** a touch on the surface, in view pixels: to camera space, then to the HUD and the engine scene */
	@Override
	public boolean onTouch(View view, MotionEvent me) {
		surface = view;
		int i = me.getActionIndex();
		int action = me.getActionMasked();
		if (action == MotionEvent.ACTION_POINTER_DOWN) action = MotionEvent.ACTION_DOWN;
		else if (action == MotionEvent.ACTION_POINTER_UP) action = MotionEvent.ACTION_UP;
		org.andengine.input.a.a_2 ev = org.andengine.input.a.a_2.a(me.getX(i) * camera.getWidth() / g(),
				me.getY(i) * camera.getHeight() / h(), action, me.getPointerId(i), me);
		if (camera.l() != null && SceneAccess.touch(camera.l(), ev)) return true;
		if (scene != null) SceneAccess.touch(scene, ev);
		return true;
	}
}
