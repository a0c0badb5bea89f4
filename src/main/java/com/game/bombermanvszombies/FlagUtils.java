/*
 * Bit mask helpers: OR two long masks, or test that a mask holds every bit of another.
 */
package com.game.bombermanvszombies;

public final class FlagUtils {

	public static final long bitwiseOr(long mask1, long mask2) {
		return mask1 | mask2;
	}

	public static final boolean hasFlags(long mask, long maskToCompare) {
		return (mask | maskToCompare) == mask;
	}
}
