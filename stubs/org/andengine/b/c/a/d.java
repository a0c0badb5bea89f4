// Stand-in written from the game's calls: RatioResolutionPolicy.
package org.andengine.b.c.a;

public class d implements a {
	private final float ratio;

	/**
	 * Ratio only stored; AndEngine sizes the view by it.
	 */
	public d(float ratio) {
		this.ratio = ratio;
	}
}
