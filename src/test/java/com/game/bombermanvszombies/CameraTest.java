package com.game.bombermanvszombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.game.bombermanvszombies.actors.GameEntity;
import com.game.bombermanvszombies.actors.Protagonist;
import com.game.bombermanvszombies.actors.ZombieEntity;
import com.game.bombermanvszombies.scene.GameLevelScene;

import java.util.ArrayList;

import org.junit.Test;

/**
 * The camera on level 1: its bounds are 860.5 x 780.5 and the zoom 1.1, so the 930.9 x 545.5 view stays centred
 * across (x 430.25) and moves down between y 272.73 (top edge) and 507.77 (bottom edge).
 */
public class CameraTest extends GameTest {
	private static final float TOP = 272.73f, BOTTOM = 507.77f;

	@Test
	public void cameraFollowsTheHeroWithinTheLevel() {
		GameLevelScene level = playAlone();
		Protagonist hero = level.getPlayer();
		assertCamera(430.25f, TOP);
		hero.setCell(2, 5);
		run(3000);
		assertCamera(430.25f, hero.getCollisionRect().getY());
		hero.setCell(0, 8);
		run(3000);
		assertCamera(430.25f, BOTTOM);
	}

	@Test
	public void twoCloseFingersScrollTheViewAndFollowingResumesASecondLater() {
		Protagonist hero = playAlone().getPlayer();
		hero.setCell(0, 8);
		run(3000);
		scroll(400, 500, 200, -5); // fingers 100 px apart, moving up
		assertCamera(430.25f, TOP);
		assertEquals(55.5f, hero.getCollisionRect().getX(), 0.01f); // the hero stays
		run(900);
		assertCamera(430.25f, TOP);
		run(2500);
		assertCamera(430.25f, BOTTOM);
	}

	@Test
	public void twoSpreadFingersPinchZoom() {
		Protagonist hero = playAlone().getPlayer();
		touch(MotionEvent.ACTION_DOWN, 300, 300);
		fingers(MotionEvent.ACTION_POINTER_DOWN, 300, 600, 300);
		for (int i = 1; i <= 5; i++) fingers(MotionEvent.ACTION_MOVE, 300 - 20 * i, 600 + 20 * i, 300);
		fingers(MotionEvent.ACTION_POINTER_UP, 200, 700, 300);
		touch(MotionEvent.ACTION_UP, 200, 300);
		run(100);
		assertEquals(1.1f * 500 / 300, camera().p(), 0.001f);
		// the smaller view (558.5 x 327.3) follows the hero in the top-left corner up to the level's edges
		assertCamera(279.27f, 163.64f);
		assertEquals(55.5f, hero.getCollisionRect().getX(), 0.01f);
	}

	@Test
	public void withThePadOnTheRightFarFingersScrollAndNearOnesPinch() {
		start();
		tap(800, 60);
		tap(600, 30);
		waitFor(() -> find(GameLevelScene.class) != null);
		tap(175, 130); // the pad to the other side, on the controls screen
		tap(900, 530);
		run(100);
		alone(find(GameLevelScene.class));
		assertFalse(GameLevelScene.isTablet);
		scroll(100, 900, 200, 5); // 800 px apart, moving down
		assertCamera(430.25f, BOTTOM);
		assertEquals(1.1f, camera().p(), 0.001f);
		touch(MotionEvent.ACTION_DOWN, 400, 300);
		fingers(MotionEvent.ACTION_POINTER_DOWN, 400, 600, 300);
		fingers(MotionEvent.ACTION_MOVE, 500, 600, 300);
		assertEquals(1.1f * 100 / 200, camera().p(), 0.001f);
	}

	private org.andengine.b.a.c camera() {
		return (org.andengine.b.a.c) activity.getEngineScene();
	}

	private void assertCamera(float x, float y) {
		assertEquals(x, camera().j(), 2);
		assertEquals(y, camera().k(), 2);
	}

	/** two fingers at y, ten steps of dy each; nine of them scroll, 30 units each */
	private void scroll(float x0, float x1, float y, float dy) {
		touch(MotionEvent.ACTION_DOWN, x0, y);
		fingers(MotionEvent.ACTION_POINTER_DOWN, x0, x1, y);
		for (int i = 1; i <= 10; i++) fingers(MotionEvent.ACTION_MOVE, x0, x1, y + dy * i);
		fingers(MotionEvent.ACTION_POINTER_UP, x0, x1, y + dy * 10);
		touch(MotionEvent.ACTION_UP, x0, y + dy * 10);
	}

	/** the first finger at (x0, y) and the second (id 1) at (x1, y) */
	private void fingers(int action, float x0, float x1, float y) {
		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		for (int i = 0; i < 2; i++) {
			ids[i].id = i;
			at[i].x = i == 0 ? x0 : x1;
			at[i].y = y;
		}
		if (action != MotionEvent.ACTION_MOVE) action |= 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
		surface().dispatchTouchEvent(event);
		event.recycle();
		run(20);
	}

	private GameLevelScene playAlone() {
		return alone(play());
	}

	/** without its two wandering monsters, so nothing random takes part */
	private static GameLevelScene alone(GameLevelScene level) {
		for (GameEntity e : new ArrayList<>(level.getExits()))
			if (e instanceof ZombieEntity) level.removeEntity(e);
		return level;
	}
}
