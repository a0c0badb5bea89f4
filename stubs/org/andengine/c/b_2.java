// Stand-in written from the game's calls: IEntity.
package org.andengine.c;

public interface b_2 {
	/** getZIndex */
	int s();

	/** getX */
	float t();

	/** getY */
	float u();
}
