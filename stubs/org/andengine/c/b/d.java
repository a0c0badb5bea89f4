// Stand-in written from the game's calls: ITouchArea.
package org.andengine.c.b;

public interface d {
	/** contains, in scene coordinates */
	boolean a(float sceneX, float sceneY);

	/** scene to local coordinates */
	float[] e(float sceneX, float sceneY);

	/** onAreaTouched */
	boolean a(org.andengine.input.a.a_2 event, float localX, float localY);
}
