// Stand-in written from the game's calls: internal access to the entity tree for the engine's other packages.
package org.andengine.c;

public final class EntityAccess {
	private EntityAccess() {
	}

	public static b_2 parent(b_2 entity) {
		return ((a_2) entity).parent;
	}

	/** the entity's top-left in scene coordinates: the sum of its and its parents' positions */
	public static float[] scenePos(b_2 entity) {
		float x = 0, y = 0;
		for (a_2 e = (a_2) entity; e != null; e = e.parent) {
			x += e.t();
			y += e.u();
		}
		return new float[] { x, y };
	}

	public static float scaleX(b_2 entity) {
		return ((a_2) entity).scaleX;
	}

	/** onUpdate: runs the entity's overridable b(float) */
	public static void update(b_2 entity, float seconds) {
		((a_2) entity).b(seconds);
	}
}
