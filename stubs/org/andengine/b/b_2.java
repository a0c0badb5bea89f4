// Stand-in written from the game's calls: LimitedFPSEngine; ticks like the plain engine.
package org.andengine.b;

public class b_2 extends a_2 {
	public b_2(org.andengine.b.c.b options, int fps) {
		super(options);
	}
}
