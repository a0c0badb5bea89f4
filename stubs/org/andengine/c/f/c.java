// Stand-in written from the game's calls: FPSCounter, counting ticks and seconds.
package org.andengine.c.f;

public class c implements org.andengine.b.b.c {
	private int frames;
	private float seconds;

	@Override
	public void a(float secondsElapsed) {
		frames++;
		seconds += secondsElapsed;
	}
}
