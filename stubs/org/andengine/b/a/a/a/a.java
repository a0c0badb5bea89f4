// Stand-in written from the game's calls: AnalogOnScreenControl, reporting the knob every interval.
package org.andengine.b.a.a.a;

public class a extends b {
	public interface a_2 {
		void a(a control);

		void a(b control, float valueX, float valueY);
	}

	private final float interval;
	private final a_2 listener;
	private float elapsed;

	public a(float x, float y, org.andengine.b.a.b camera, org.andengine.opengl.c.c.b baseRegion,
			org.andengine.opengl.c.c.b knobRegion, float interval, org.andengine.opengl.d.e vbom, a_2 listener) {
		super(x, y, baseRegion, knobRegion, vbom);
		this.interval = interval;
		this.listener = listener;
	}

	@Override
	protected void b(float seconds) {
		super.b(seconds);
		elapsed += seconds;
		while (interval > 0 && elapsed >= interval) {
			elapsed -= interval;
			listener.a(this, valueX, valueY);
		}
	}
}
