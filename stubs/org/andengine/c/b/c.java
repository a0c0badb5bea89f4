// Stand-in written from the game's calls: IOnSceneTouchListener.
package org.andengine.c.b;

public interface c {
	boolean a(e scene, org.andengine.input.a.a_2 event);
}
