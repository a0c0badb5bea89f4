// Stand-in written from the game's calls: AnimatedSprite, switching tiles by frame durations.
package org.andengine.c.d;

import java.util.Arrays;

public class a_2 extends e {
	public interface a {
		void a(a_2 sprite, int initialLoopCount);

		void a(a_2 sprite, int oldFrameIndex, int newFrameIndex);

		void b(a_2 sprite, int remainingLoopCount, int initialLoopCount);

		void a(a_2 sprite);
	}

	private long[] durations;
	private int[] frames;
	private int loops, frame, passes, run;
	private float ms;
	private boolean running, started;
	private a listener;

	public a_2(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
		super(x, y, region, vbom);
	}

	/** animate all tiles, looping */
	public void a(long frameMs) {
		a(frameMs, (a) null);
	}

	public void a(long frameMs, a listener) {
		long[] d = new long[tiles.i()];
		Arrays.fill(d, frameMs);
		play(d, null, -1, listener);
	}

	/** loopCount -1 loops forever, n plays n + 1 passes */
	public void a(long[] durations, int[] frames, int loopCount) {
		play(durations, frames, loopCount, null);
	}

	public void a(long[] durations, int[] frames, int loopCount, a listener) {
		play(durations, frames, loopCount, listener);
	}

	private void play(long[] durations, int[] frames, int loopCount, a listener) {
		this.durations = durations;
		this.frames = frames;
		this.loops = loopCount;
		this.listener = listener;
		frame = 0;
		passes = 0;
		ms = 0;
		started = false;
		running = durations.length > 0;
		run++;
		if (running) a(tileOf(0));
	}

	private int tileOf(int f) {
		return frames == null ? f : frames[f];
	}

	@Override
	protected void b(float seconds) {
		super.b(seconds);
		if (!running) return;
		int id = run;
		if (!started) {
			started = true;
			if (listener != null) listener.a(this, loops);
			if (id != run || !running) return;
		}
		ms += seconds * 1000;
		while (ms >= Math.max(1, durations[frame])) {
			ms -= Math.max(1, durations[frame]);
			int old = frame;
			if (frame + 1 < durations.length) {
				a(tileOf(++frame));
				if (listener != null) listener.a(this, old, frame);
			} else {
				passes++;
				boolean last = loops >= 0 && passes > loops;
				if (last) running = false;
				else a(tileOf(frame = 0));
				if (listener != null) listener.b(this, loops < 0 ? -1 : loops + 1 - passes, loops);
				if (id != run) return;
				if (last) {
					if (listener != null) listener.a(this);
					return;
				}
				if (listener != null) listener.a(this, old, 0);
			}
			if (id != run || !running) return;
		}
	}
}
