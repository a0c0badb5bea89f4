// Stand-in written from the game's calls: MathUtils.
package org.andengine.e.g;

import java.util.Random;

public final class a {
	private static final Random RANDOM = new Random();

	private a() {
	}

	/** random int, both bounds inclusive */
	public static int a(int min, int max) {
		return min + RANDOM.nextInt(max - min + 1);
	}

	/** angle in degrees of (x2 - x1, y2 - y1), y down, in [0, 360) */
	public static float a(float x1, float y1, float x2, float y2) {
		float deg = (float) ((Math.toDegrees(Math.atan2(y2 - y1, x2 - x1)) + 360) % 360);
		return deg >= 360 ? 0 : deg;
	}
}
