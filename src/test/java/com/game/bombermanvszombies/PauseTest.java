/*
 * Checks the pause menu. The bomb's fuse freezes while PauseScene is shown and carries on after
 * resume; the sound button toggles SoundManager; main menu leaves for the title. Changing the
 * control type makes resume rebuild the level from slot4 in the state it was paused in.
 */
package com.game.bombermanvszombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.game.bombermanvszombies.actors.GameEntity;
import com.game.bombermanvszombies.actors.Protagonist;
import com.game.bombermanvszombies.scene.GameLevelScene;
import com.game.bombermanvszombies.scene.TitleScene;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The pause menu: resume, sound, main menu, and the controls screen that rebuilds the level. */
public class PauseTest extends GameTest {
	// the pause button (pad on the left, buttons on the right), the bomb button, the pause menu's buttons
	private static final float PAUSE_X = 963, PAUSE_Y = 46, BOMB_X = 952, BOMB_Y = 521, MENU_X = 797;
	/**
	 * Heights of the pause menu's buttons in the column at MENU_X.
	 */
	private static final float RESUME = 62, CONTROLS = 325, SOUND = 412, MAIN_MENU = 500;

	private String shown() {
		return screen().getClass().getSimpleName();
	}

	@Test
	public void pauseStopsPlayResumeGoesOnSoundTogglesMainMenuLeaves() {
		GameLevelScene level = play();
		tap(BOMB_X, BOMB_Y);
		assertEquals(1, level.bombs.size());
		run(1000);
		tap(PAUSE_X, PAUSE_Y);
		assertEquals("PauseScene", shown());
		run(3000);
		// One second of fuse before the pause plus three paused would outlast the whole fuse,
		// which runs out within 1.2 s of resuming, so a bomb still here shows the clock stopped.
		assertEquals("the bomb's fuse stops while paused", 1, level.bombs.size());

		tap(MENU_X, SOUND);
		assertFalse(SoundManager.getInstance().isSoundEnabled());
		tap(MENU_X, SOUND);
		assertTrue(SoundManager.getInstance().isSoundEnabled());

		tap(MENU_X, RESUME);
		assertSame(level, find(GameLevelScene.class));
		run(1200);
		assertEquals("the fuse goes on from where it stopped", 0, level.bombs.size());

		tap(PAUSE_X, PAUSE_Y);
		tap(MENU_X, MAIN_MENU);
		assertTrue(screen() instanceof TitleScene);
	}

	/**
	 * Moving entities followed by stone boxes, in scene order, so the rebuilt level can be
	 * compared index by index.
	 */
	private static List<GameEntity> entities(GameLevelScene level) {
		List<GameEntity> all = new ArrayList<>(level.entities);
		all.addAll(level.stoneBoxes);
		return all;
	}

	@Test
	public void changingControlTypeRebuildsLevelFromSwapSlotInSameState() {
		GameLevelScene level = play();
		Protagonist hero = level.getPlayer();
		// Values that differ from a fresh start, so the rebuilt hero shows whether they were
		// carried over.
		hero.points = 900;
		hero.lifeCount = 2;
		run(2000);
		tap(PAUSE_X, PAUSE_Y);
		// Taken while paused, so the rebuild is compared with the state the game was left in.
		List<GameEntity> before = entities(level);

		tap(MENU_X, CONTROLS);
		assertEquals("ControlsScene", shown());
		tap(762, 141); // swipes
		tap(919, 535); // close
		assertEquals("PauseScene", shown());
		// The choice is stored before resuming; 2 is the control type PlayTest's swipe test reads
		// from GameLevelScene.controlType.
		assertEquals(2, activity.getPreferences(0).getInt("typeOfControl", -1));
		tap(MENU_X, RESUME);

		GameLevelScene rebuilt = find(GameLevelScene.class);
		// Resuming after a control change builds a new scene rather than keeping the paused one.
		assertNotSame(level, rebuilt);
		// The paused game went through slot4 as JSON, with the hero's points under mPoints.
		assertTrue(activity.getPreferences(0).getString("slot4", "").contains("\"mPoints\":900"));
		assertEquals(level.level, rebuilt.level);
		assertEquals(900, rebuilt.getPlayer().points);
		assertEquals(2, rebuilt.getPlayer().lifeCount);
		List<GameEntity> after = entities(rebuilt);
		assertEquals(before.size(), after.size());
		// same entities in the same places (monsters may have walked a few frames since)
		for (int i = 0; i < before.size(); i++) {
			GameEntity a = before.get(i), b = after.get(i);
			assertEquals(a.getClass(), b.getClass());
			float moved = Math.abs(a.getCollisionRect().getX() - b.getCollisionRect().getX())
					+ Math.abs(a.getCollisionRect().getY() - b.getCollisionRect().getY());
			// A total shift under 20 px in x plus y counts as the same place.
			assertTrue(a.getClass().getSimpleName() + " moved " + moved, moved < 20);
		}
		// swipes: no pad on screen
		for (int i = 0; i < screen().w(); i++) assertFalse(screen().d(i).toString().contains("arrow_"));
	}
}
