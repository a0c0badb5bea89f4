/*
 * Saves a running game into a slot through the pause menu, then reads that slot's panel on the
 * load screen. It loads the slot into a new GameLevelScene and compares the entities, hero stats,
 * tip flags and progress with what was saved. Other tests edit a saved slot's JSON in the
 * preferences to check the fall back to the title, and reach the slot list from the game-over
 * menu. The entities and panel helpers turn scene state into strings, so whole states can be
 * compared with one assertEquals.
 */
package com.game.bombermanvszombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.game.bombermanvszombies.actors.GameEntity;
import com.game.bombermanvszombies.actors.Protagonist;
import com.game.bombermanvszombies.actors.WoodBox;
import com.game.bombermanvszombies.scene.GameLevelScene;
import com.game.bombermanvszombies.scene.LevelScene;
import com.game.bombermanvszombies.scene.MainMenuScene;
import com.game.bombermanvszombies.scene.TitleScene;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** The slot list from the pause menu or the game-over screen, and a saved game coming back. */
public class LoadTest extends GameTest {
	/**
	 * Screen points: the pause button, the column of the pause menu's buttons and the column of
	 * the slots.
	 */
	private static final float PAUSE_X = 963, PAUSE_Y = 46, MENU_X = 797, SLOT_X = 512;
	/**
	 * Heights of the pause menu's Resume, Save and Load buttons.
	 */
	private static final float RESUME = 62, SAVE = 150, LOAD = 237;
	// the save screen's slots 1-3 and the load screen's slots 0-3 share these heights
	private static final float[] SLOT_Y = {230, 336, 442, 548};

	/** what the player sees of an entity: kind, place, shown or hidden, and what a box holds */
	private static List<String> entities(GameLevelScene level) {
		List<String> all = new ArrayList<>();
		// Entities are listed in the scene's own order, so a reload must rebuild them in the same
		// order for the lists to match.
		for (GameEntity e : level.entities) {
			// A box's hidden content is written out by class, so what each box holds is compared
			// as well.
			String held = e instanceof WoodBox && ((WoodBox) e).content != null
					? " holding " + ((WoodBox) e).content.getClass().getSimpleName() : "";
			all.add(e.getClass().getSimpleName() + " " + e.getCollisionRect().getX() + "," + e.getCollisionRect().getY()
					+ " " + e.isActive() + held);
		}
		// Stone boxes are listed by kind and place only, without the active flag or any content.
		for (GameEntity e : level.stoneBoxes) all.add(e.getClass().getSimpleName() + " " + e.getCollisionRect().getX() + "," + e.getCollisionRect().getY());
		return all;
	}

	/** the texts and images on a slot's panel */
	private static String panel(SavedGameSlot slot) throws Exception {
		StringBuilder s = new StringBuilder();
		// The text field is read through reflection with setAccessible, so text children add their
		// string and other children add their toString. The '|' after each child is what the
		// patterns below match on.
		java.lang.reflect.Field text = org.andengine.c.e.b_2.class.getDeclaredField("text");
		text.setAccessible(true);
		for (int i = 0; i < slot.root.w(); i++)
			s.append(slot.root.d(i) instanceof org.andengine.c.e.b_2 ? text.get(slot.root.d(i)) : slot.root.d(i)).append('|');
		return s.toString();
	}

	@Test
	public void savedGameIsListedAndComesBackAsItWas() throws Exception {
		play();
		// level 22 hides a skull, a zombie and the exit in boxes; it starts as the game moves on to a level
		GameLevelScene level = new GameLevelScene();
		level.level = 22;
		activity.setScene(level);
		run(500);
		Protagonist hero = level.getPlayer();
		// Distinct values are set just before saving so the loaded game can be checked against
		// known numbers.
		hero.points = 2500;
		hero.lifeCount = 3;
		hero.bombsCount = 2;
		hero.bombPower = 3;
		hero.bombsHittable = true;
		hero.bombControl = true;
		level.tipManager.flags |= 4L; // the extra-bomb tip has been shown
		long tips = level.tipManager.flags;
		level.progress.killedZombies = 7;
		tap(PAUSE_X, PAUSE_Y);
		// The snapshot is taken while paused, so nothing moves between it and the save.
		List<String> saved = entities(level);
		for (String held : new String[] {"ZombieSkull", "ZombieViolet", "ExitBonus"})
			assertTrue(saved.toString().contains("holding " + held));
		tap(MENU_X, SAVE);
		// On the save screen SLOT_Y[2] is slot 2, which the load screen shows as slot2.
		tap(SLOT_X, SLOT_Y[2]);

		tap(MENU_X, LOAD);
		String shown = panel(find(LevelScene.class).slot2);
		// Score is expected as 2000 both here and on the loaded hero, although 2500 was set before
		// saving.
		assertTrue(shown, shown.contains("LEVEL: 22\nSCORE: 2000|"));
		// The life, power and bomb images appear in this order, each followed by its count: x3,
		// x3, x2.
		assertTrue(shown, shown.matches("(?s).*bonus_life.*\\|x3\\|.*bonus_power.*\\|x3\\|.*bonus_bomb.*\\|x2\\|.*"));
		assertTrue(shown, shown.contains("bonus_hit") && shown.contains("bonus_control") && !shown.contains("bonus_armor"));
		// The save time is shown as a three-letter month and a two-digit day, then, on the next
		// line, a 12-hour time with AM or PM.
		assertTrue(shown, shown.matches("(?s).*\\|[A-Z][a-z]{2} \\d\\d\n\\d\\d:\\d\\d [AP]M\\|.*"));

		// A press and, 50 ms later, a release on the slot load it; 0 and 1 are MotionEvent's
		// ACTION_DOWN and ACTION_UP.
		touch(0, SLOT_X, SLOT_Y[2]);
		run(50);
		touch(1, SLOT_X, SLOT_Y[2]);
		GameLevelScene loaded = find(GameLevelScene.class);
		// Loading builds a new scene instead of reusing the saved one.
		assertNotSame(level, loaded);
		assertEquals(22, loaded.level);
		assertEquals(17, loaded.columns);
		assertEquals(13, loaded.rows);
		// Same kinds, same positions, same shown or hidden state and same box contents as at the
		// moment of saving.
		assertEquals(saved, entities(loaded));
		Protagonist back = loaded.getPlayer();
		assertEquals(2000, back.points);
		assertEquals(3, back.lifeCount);
		assertEquals(2, back.bombsCount);
		assertEquals(3, back.bombPower);
		assertTrue(back.bombsHittable && back.bombControl && !back.haveArmor);
		assertEquals(tips, loaded.tipManager.flags);
		assertEquals(7, loaded.progress.killedZombies);
	}

	@Test
	public void aSavedGameThatCannotBeRestoredLeadsBackToTheTitle() throws Exception {
		play();
		tap(PAUSE_X, PAUSE_Y);
		tap(MENU_X, SAVE);
		tap(SLOT_X, SLOT_Y[3]);
		// Preferences mode 0 is MODE_PRIVATE, the same store the game writes its slots to.
		JSONObject saved = new JSONObject(activity.getPreferences(0).getString("slot3", ""));
		// Removing sizeW leaves valid JSON that the game cannot restore a level from.
		saved.remove("sizeW");
		activity.getPreferences(0).edit().putString("slot3", saved.toString()).commit();

		tap(MENU_X, LOAD);
		tap(SLOT_X, SLOT_Y[3]);
		run(500);
		// A failed restore ends on the title and writes no autosave on the way.
		assertTrue(screen() instanceof TitleScene);
		assertEquals("", activity.getPreferences(0).getString("slot0", ""));
	}

	@Test
	public void fromGameOverEmptyAndCorruptedSlotsCannotBeChosen() throws Exception {
		GameLevelScene level = play();
		tap(PAUSE_X, PAUSE_Y);
		tap(MENU_X, SAVE);
		tap(SLOT_X, SLOT_Y[3]);
		tap(MENU_X, RESUME);
		// JSON with a level but none of the other saved fields, which the slot list marks as
		// corrupted.
		activity.getPreferences(0).edit().putString("slot2", "{\"level\": 3, \"no date\": true}").commit();

		// the hero's last life ends in his own bomb
		level.getPlayer().lifeCount = 1;
		tap(952, 521);
		// Waits however long the explosion and the death take, until the game-over menu is the
		// screen.
		waitFor(() -> screen() instanceof MainMenuScene);
		tap(768, 379);
		LevelScene slots = find(LevelScene.class);
		assertTrue(slots.slot2.corrupted);
		// A corrupted slot shows the empty-slot image, like a slot with nothing saved.
		assertTrue(panel(slots.slot2).contains("save_empty"));
		tap(SLOT_X, SLOT_Y[2]);
		tap(SLOT_X, SLOT_Y[1]);
		// Tapping the corrupted slot and the empty slot 1 leaves the list on screen.
		assertSame(slots, screen());

		tap(SLOT_X, SLOT_Y[3]);
		GameLevelScene loaded = find(GameLevelScene.class);
		assertNotSame(level, loaded);
		// The hero comes back with the lives he had when slot 3 was saved, not the single life set
		// after it.
		assertEquals(5, loaded.getPlayer().lifeCount);
		// The loaded level is not in the middle of a transition, so play goes on at once.
		assertFalse(loaded.transitioning);
	}
}
