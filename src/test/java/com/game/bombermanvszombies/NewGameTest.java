/*
 * Follows a new game from the title: the slot list, the controls screen that opens over level 1
 * the first time, the chosen control stored in preferences, and the pad drawn on the chosen side.
 * A second test makes an autosave by saving the activity's state during play, restarts, and checks
 * that the slot list shows it and still leads back to the title.
 */
package com.game.bombermanvszombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.game.bombermanvszombies.scene.GameLevelScene;
import com.game.bombermanvszombies.scene.LevelScene;
import com.game.bombermanvszombies.scene.TitleScene;

import org.andengine.c.EntityAccess;
import org.junit.Test;

/** New game: the save-slot list, level 1, the controls screen the first time. */
public class NewGameTest extends GameTest {
	@Test
	public void newGameAsksForControlsThenPlays() {
		start();
		tap(800, 60);
		LevelScene slots = (LevelScene) screen();
		// With no autosave, slot0's panel has no parent, so it is not on the list.
		assertNull(EntityAccess.parent(slots.slot0.root));
		// With nothing saved, the list shows the no-saves image.
		assertTrue(slots.d(slots.w() - 1).toString().contains("save_dont_have_saves"));

		tap(600, 30);
		// Level 1 must exist and ControlsScene must be the screen before the choices are tapped.
		waitFor(() -> find(GameLevelScene.class) != null && screen().getClass().getSimpleName().equals("ControlsScene"));
		GameLevelScene level = find(GameLevelScene.class);
		assertEquals(1, level.level);

		// the small pad, then the pad to the other side
		tap(740, 365);
		tap(175, 130);
		SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
		// The choice is stored at once, before the controls screen is closed.
		assertEquals(0, prefs.getInt("typeOfControl", -1));
		assertFalse(prefs.getBoolean("positionOfControl", true));

		tap(840, 500);
		run(200);
		level = find(GameLevelScene.class);
		assertEquals(1, level.level);
		// The level is playing, not still transitioning in.
		assertFalse(level.transitioning);
		// the small pad, on the right
		org.andengine.c.b_2 pad = screen().d(0);
		for (int i = 0; i < screen().w(); i++) if (screen().d(i) instanceof org.andengine.c.d.a_2) pad = screen().d(i);
		assertTrue(pad.toString().contains("arrow_small") && pad.t() > 512);
	}

	@Test
	public void slotListShowsTheAutosaveAndGoesBack() {
		// the activity saving its state makes the autosave; the next start lists it
		play();
		// Saving the instance state writes the autosave into slot0.
		controller.saveInstanceState(new Bundle());
		controller.pause().stop().destroy();
		start();
		tap(800, 60);
		LevelScene slots = (LevelScene) screen();
		assertEquals(slots, EntityAccess.parent(slots.slot0.root));
		assertFalse(slots.slot0.corrupted);
		// A slot that was never saved is flagged corrupted, so empty and unreadable slots are
		// treated alike.
		assertTrue(slots.slot1.corrupted);
		assertFalse(slots.d(slots.w() - 1).toString().contains("save_dont_have_saves"));

		// an empty slot does nothing; the back button returns to the title
		tap(500, 330);
		assertTrue(screen() instanceof LevelScene);
		tap(100, 50);
		assertTrue(screen() instanceof TitleScene);
	}
}
