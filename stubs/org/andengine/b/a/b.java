// Stand-in written from the game's calls: Camera with HUD and chase entity.
package org.andengine.b.a;

import org.andengine.c.EntityAccess;
import org.andengine.c.b.SceneAccess;

public class b implements org.andengine.b.b.c {
	private final float width, height;
	float centerX, centerY;
	private org.andengine.b.a.a.a_2 hud;
	private org.andengine.c.b_2 chase;

	public b(float x, float y, float w, float h) {
		width = w;
		height = h;
		centerX = x + w / 2;
		centerY = y + h / 2;
	}

	/** setHUD; the HUD's J() returns this camera from now on */
	public void a(org.andengine.b.a.a.a_2 hud) {
		this.hud = hud;
		if (hud != null) SceneAccess.setCamera(hud, this);
	}

	public org.andengine.b.a.a.a_2 l() {
		return hud;
	}

	/** setChaseEntity */
	public void a(org.andengine.c.b_2 entity) {
		chase = entity;
	}

	public float j() {
		return centerX;
	}

	public float k() {
		return centerY;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/** per tick: follow the chase entity's centre */
	@Override
	public void a(float seconds) {
		if (chase == null) return;
		float[] p = EntityAccess.scenePos(chase);
		boolean sized = chase instanceof org.andengine.c.d.d;
		centerX = p[0] + (sized ? ((org.andengine.c.d.d) chase).b() / 2 : 0);
		centerY = p[1] + (sized ? ((org.andengine.c.d.d) chase).c() / 2 : 0);
	}
}
