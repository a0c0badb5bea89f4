// Stand-in written from the game's calls: Scene, an entity with touch areas and a scene-touch listener.
package org.andengine.c.b;

import java.util.ArrayList;

public class e extends org.andengine.c.a_2 {
	/** the camera showing this scene */
	protected org.andengine.b.a.b W;
	final ArrayList<d> areas = new ArrayList<>();
	c listener;

	/** setOnSceneTouchListener */
	public void a(c listener) {
		this.listener = listener;
	}

	/** registerTouchArea */
	public void a(d area) {
		areas.add(area);
	}

	/** K(), b(boolean), d(boolean): flags whose effect nothing observes; kept inert */
	public void K() {
	}

	public void b(boolean flag) {
	}

	public void d(boolean flag) {
	}
}
