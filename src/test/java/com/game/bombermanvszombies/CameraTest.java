/*
 * Checks on level 1 how the camera follows the hero and how two-finger gestures move it. A gesture
 * is a first finger's touch plus second-finger pointer events from GameTest.fingers, with run(20)
 * between them so each is seen. The fingers' distance and the pad's side decide between scrolling
 * and pinching.
 */
package com.game.bombermanvszombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;

import com.game.bombermanvszombies.actors.Protagonist;
import com.game.bombermanvszombies.scene.GameLevelScene;


import org.junit.Test;

/**
 * The camera on level 1: its bounds are 860.5 x 780.5 and the zoom 1.1, so the 930.9 x 545.5 view stays centred
 * across (x 430.25) and moves down between y 272.73 (top edge) and 507.77 (bottom edge).
 */
public class CameraTest extends GameTest {
	/**
	 * From the class comment's sizes, half the view height, 545.5 / 2 ≈ 272.75, is the top limit
	 * and 780.5 − 272.75 = 507.75 is the bottom; across, 860.5 / 2 = 430.25.
	 */
	private static final float TOP = 272.73f, BOTTOM = 507.77f;

	@Test
	public void cameraFollowsTheHeroWithinTheLevel() {
		GameLevelScene level = playAlone();
		Protagonist hero = level.getPlayer();
		assertCamera(430.25f, TOP);
		hero.setCell(2, 5);
		run(3000);
		// Between the limits the view centre follows the hero's y exactly.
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
		// Nine scrolling moves × 30 = 270 up from 507.77 would pass the top, so the view stops at
		// 272.73.
		assertCamera(430.25f, TOP);
		assertEquals(55.5f, hero.getCollisionRect().getX(), 0.01f); // the hero stays
		run(900);
		assertCamera(430.25f, TOP);
		// Following resumes about a second after the gesture, and 3.4 s after it the view is back
		// on the hero at the bottom.
		run(2500);
		assertCamera(430.25f, BOTTOM);
	}

	@Test
	public void twoSpreadFingersPinchZoom() {
		Protagonist hero = playAlone().getPlayer();
		touch(MotionEvent.ACTION_DOWN, 300, 300);
		fingers(MotionEvent.ACTION_POINTER_DOWN, new float[] { 300, 300 }, new float[] { 600, 300 });
		run(20);
		for (int i = 1; i <= 5; i++) {
			// Each step spreads the fingers 40 px, so five steps take them from 300 to 500 px
			// apart.
			fingers(MotionEvent.ACTION_MOVE, new float[] { 300 - 20 * i, 300 }, new float[] { 600 + 20 * i, 300 });
			run(20);
		}
		fingers(MotionEvent.ACTION_POINTER_UP, new float[] { 200, 300 }, new float[] { 700, 300 });
		run(20);
		touch(MotionEvent.ACTION_UP, 200, 300);
		run(100);
		// 1.1 × 500 / 300 ≈ 1.833, the starting 1.1 scaled by the spread ratio.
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
		assertFalse(GameLevelScene.padOnLeft);
		scroll(100, 900, 200, 5); // 800 px apart, moving down
		// Fingers this far apart scroll rather than pinch: the view reaches the bottom and the 1.1
		// stays.
		assertCamera(430.25f, BOTTOM);
		assertEquals(1.1f, camera().p(), 0.001f);
		touch(MotionEvent.ACTION_DOWN, 400, 300);
		fingers(MotionEvent.ACTION_POINTER_DOWN, new float[] { 400, 300 }, new float[] { 600, 300 });
		run(20);
		fingers(MotionEvent.ACTION_MOVE, new float[] { 500, 300 }, new float[] { 600, 300 });
		run(20);
		// At 200 px apart they pinch: the first finger moving to 500 halves the spread to 100, so
		// 1.1 × 0.5 = 0.55.
		assertEquals(1.1f * 100 / 200, camera().p(), 0.001f);
	}

	private org.andengine.b.a.c camera() {
		return (org.andengine.b.a.c) activity.getCamera();
	}

	private void assertCamera(float x, float y) {
		assertEquals(x, camera().j(), 2);
		assertEquals(y, camera().k(), 2);
	}

	/** two fingers at y, ten steps of dy each; nine of them scroll, 30 units each */
	private void scroll(float x0, float x1, float y, float dy) {
		touch(MotionEvent.ACTION_DOWN, x0, y);
		fingers(MotionEvent.ACTION_POINTER_DOWN, new float[] { x0, y }, new float[] { x1, y });
		run(20);
		for (int i = 1; i <= 10; i++) {
			fingers(MotionEvent.ACTION_MOVE, new float[] { x0, y + dy * i }, new float[] { x1, y + dy * i });
			run(20);
		}
		fingers(MotionEvent.ACTION_POINTER_UP, new float[] { x0, y + dy * 10 }, new float[] { x1, y + dy * 10 });
		run(20);
		touch(MotionEvent.ACTION_UP, x0, y + dy * 10);
	}

}
