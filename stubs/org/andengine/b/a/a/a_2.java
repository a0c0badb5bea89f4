// Stand-in written from the game's calls: HUD, the scene a camera shows; base of every game scene.
package org.andengine.b.a.a;

public class a_2 extends org.andengine.c.b.e {
	public a_2() {
	}

	/** getCamera */
	public org.andengine.b.a.b J() {
		return W;
	}
}
