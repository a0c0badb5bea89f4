// Stand-in written from the game's calls: TextOptions.
package org.andengine.c.e;

public class c {
	private final org.andengine.e.b_2 align;

	public c(org.andengine.e.b_2 align) {
		this.align = align;
	}
}
