// Stand-in written from the game's calls: internal access to scenes for the engine and the camera.
package org.andengine.c.b;

import org.andengine.c.EntityAccess;
import org.andengine.c.b_2;

public final class SceneAccess {
	private SceneAccess() {
	}

	public static void setCamera(e scene, org.andengine.b.a.b camera) {
		scene.W = camera;
	}

	/** touch areas from the last registered (visible and attached, containing the point), then the listener */
	public static boolean touch(e scene, org.andengine.input.a.a_2 ev) {
		d[] areas = scene.areas.toArray(new d[0]);
		for (int i = areas.length - 1; i >= 0; i--) {
			d area = areas[i];
			if (area instanceof org.andengine.c.a_2
					&& (!((org.andengine.c.a_2) area).p() || EntityAccess.parent((b_2) area) == null))
				continue;
			if (!area.a(ev.b(), ev.c())) continue;
			float[] local = area.e(ev.b(), ev.c());
			if (area.a(ev, local[0], local[1])) return true;
		}
		return scene.listener != null && scene.listener.a(scene, ev);
	}
}
