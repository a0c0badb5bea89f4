// Stand-in written from the game's calls: IUpdateHandler.
package org.andengine.b.b;

/**
 * Lacks the reset() of AndEngine's update handler.
 */
public interface c {
	void a(float secondsElapsed);
}
