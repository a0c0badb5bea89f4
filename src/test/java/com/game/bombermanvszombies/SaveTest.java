/*
 * Drives the save screen opened from the pause menu by tapping screen coordinates, then checks the
 * screen shown, the hero's score and the JSON save that each slot keeps in the activity's
 * preferences under "slot" plus its index.
 */
package com.game.bombermanvszombies;

import static org.junit.Assert.assertEquals;

import com.game.bombermanvszombies.scene.GameLevelScene;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The save screen opened from the pause menu: slots, the overwrite question, the price. */
public class SaveTest extends GameTest {
	private static final float MENU_X = 797, SAVE = 150, SLOT_X = 512;
	// the save screen's slots: autosave (moved up over the title), 1, 2, 3
	private static final float[] SLOT_Y = {190, 336, 442, 548};

	/**
	 * Sets the hero's score before pausing, then taps the pause button at (963, 46) and the save
	 * entry, leaving the save screen shown.
	 */
	private GameLevelScene pausedLevel(int points) {
		GameLevelScene level = play();
		level.getPlayer().points = points;
		tap(963, 46);
		tap(MENU_X, SAVE);
		return level;
	}

	private String slot(int i) {
		return activity.getPreferences(0).getString("slot" + i, "");
	}

	/** the hero's score kept in a save slot */
	private int savedPoints(int i) throws Exception {
		JSONArray objects = new JSONObject(slot(i)).getJSONArray("objects");
		// No end condition: it returns at the hero's entry, and getJSONObject throws JSONException
		// past the end of the array if there is none.
		for (int o = 0; ; o++)
			if (objects.getJSONObject(o).getString("name").equals("Protagonist"))
				return objects.getJSONObject(o).getInt("mPoints");
	}

	private String shown() {
		return screen().getClass().getSimpleName();
	}

	@Test
	public void emptySlotSavesAtOnceUsedSlotAsksFirstEachSaveCosts500() throws Exception {
		GameLevelScene level = pausedLevel(1700);
		assertEquals("ShopScene", shown());
		tap(SLOT_X, SLOT_Y[1]);
		assertEquals("PauseScene", shown());
		// A save costs 500 and stores the score after payment: 1700 - 500 = 1200.
		assertEquals(1200, level.getPlayer().points);
		assertEquals(1200, savedPoints(1));
		assertEquals(1, new JSONObject(slot(1)).getInt("level"));

		tap(MENU_X, SAVE);
		tap(SLOT_X, SLOT_Y[1]);
		assertEquals("ChoiceDialog", shown());
		tap(619, 431); // Cancel: nothing saved, nothing paid
		assertEquals("ShopScene", shown());
		assertEquals(1200, level.getPlayer().points);
		assertEquals(1200, savedPoints(1));

		tap(SLOT_X, SLOT_Y[1]);
		assertEquals("ChoiceDialog", shown());
		tap(402, 450); // OK
		assertEquals("PauseScene", shown());
		assertEquals(700, level.getPlayer().points);
		assertEquals(700, savedPoints(1));
	}

	@Test
	public void autosaveSlotTakesNoManualSaveAndScoreNeverGoesBelowZero() throws Exception {
		GameLevelScene level = pausedLevel(300);
		tap(SLOT_X, SLOT_Y[0]);
		assertEquals("ShopScene", shown());
		assertEquals("", slot(0));
		assertEquals(300, level.getPlayer().points);

		tap(SLOT_X, SLOT_Y[3]);
		// 300 is below the price, yet the save is made and the score stops at 0, not -200.
		assertEquals(0, level.getPlayer().points);
		assertEquals(0, savedPoints(3));
	}
}
