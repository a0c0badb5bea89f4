/*
 * Plays level 1 with bonuses created straight on the hero's cell through the level loader's
 * private createBonus, so each is picked up within the next frames without walking. watch()
 * advances the clock in 100 ms steps and records each new message's text once per entity. The
 * first test uses this to check that every tip appears exactly once. The second test gives the
 * hero kick and detonator bonuses, kicks a bomb along row 0 and fires it by button.
 */
package com.game.bombermanvszombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.cup.bombervszombies_free.R;
import com.game.bombermanvszombies.actors.GameEntity;
import com.game.bombermanvszombies.actors.Protagonist;
import com.game.bombermanvszombies.actors.WoodBox;
import com.game.bombermanvszombies.bonus.ExitBonus;
import com.game.bombermanvszombies.bonus.KeyOpenExitBonus;
import com.game.bombermanvszombies.scene.GameLevelScene;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.Test;

/** Bonuses and anti-bonuses picked up by the hero in level 1 (the hero starts in cell 0,0). */
public class BonusTest extends GameTest {
	private GameLevelScene level;
	private Protagonist hero;
	private final List<String> shown = new ArrayList<>();
	/**
	 * Identity keys count each message entity once however long it stays; put() returning null
	 * marks a first sighting.
	 */
	private final Map<Object, Boolean> seen = new IdentityHashMap<>();

	@Test
	public void eachBonusChangesTheHeroAndShowsItsTipOnce() throws Exception {
		level = play();
		hero = level.getPlayer();
		ExitBonus exit = (ExitBonus) first(ExitBonus.class);
		org.andengine.c.d.a_2 hatch = (org.andengine.c.d.a_2) exit.getSprite();
		assertEquals(0, hatch.M());
		// the key opens the exit while the level's zombies are still about; the level was rebuilt when the
		// controls screen closed, so the key is linked to the exit as a restore links it
		((KeyOpenExitBonus) bonus("bonus_key")).exitBonus = exit;
		// watch rather than run, so the hatch-opened tip is recorded for the count at the end.
		watch(100);
		assertEquals(1, hatch.M());
		assertEquals(1, level.progress.keysPicked);
		// Monsters are removed only after the key, which must open the exit while they live.
		alone(level);
		WoodBox box = box(4, 0);
		// Each row holds the bonus name, the expected tip, a reader and the value right after the
		// pickup. Values build on the row before: lives 5, 6, 5; speed 12, 14, 12 in tenths; bombs
		// and power 1, 2, 1; each flag true, then false.
		Object[][] rows = {
				{ "bonus_life", R.string.tip_extra_life, (Supplier<Object>) () -> hero.lifeCount, 6 },
				{ "antibonus_life", R.string.tip_anti_life, (Supplier<Object>) () -> hero.lifeCount, 5 },
				{ "bonus_speed", R.string.tip_speed, (Supplier<Object>) this::speed, 14 },
				{ "antibonus_speed", R.string.tip_anti_speed, (Supplier<Object>) this::speed, 12 },
				{ "bonus_bomb", R.string.tip_bomb_plus_one, (Supplier<Object>) () -> hero.bombsCount, 2 },
				{ "antibonus_bomb", R.string.tip_anti_bomb, (Supplier<Object>) () -> hero.bombsCount, 1 },
				{ "bonus_power", R.string.tip_power_plus_one, (Supplier<Object>) () -> hero.bombPower, 2 },
				{ "antibonus_power", R.string.tip_anti_power, (Supplier<Object>) () -> hero.bombPower, 1 },
				{ "bonus_kick", R.string.tip_hit_bomb, (Supplier<Object>) () -> hero.bombsHittable, true },
				{ "antibonus_kick", R.string.tip_anti_hit, (Supplier<Object>) () -> hero.bombsHittable, false },
				{ "bonus_control", R.string.tip_bomb_control, (Supplier<Object>) () -> hero.bombControl, true },
				{ "antibonus_control", R.string.tip_anti_bomb_control, (Supplier<Object>) () -> hero.bombControl, false },
				{ "bonus_shield", R.string.tip_shield, (Supplier<Object>) () -> hero.haveArmor, true },
				{ "antibonus_shield", R.string.tip_anti_shield, (Supplier<Object>) () -> hero.haveArmor, false },
				// the search shows what the boxes hold (here the box at 4,0 holds a bonus)
				{ "bonus_search", R.string.tip_search_bonus, (Supplier<Object>) () -> alpha(box.content.getSprite()), 0.6f },
				// a second pick of a kind works again but shows no second tip
				{ "bonus_speed", R.string.tip_speed, (Supplier<Object>) this::speed, 14 } };
		int points = hero.points;
		for (Object[] row : rows) {
			GameEntity bonus = bonus((String) row[0]);
			watch(1200);
			assertFalse(row[0] + " still lies there", level.entities.contains(bonus));
			assertEquals((String) row[0], row[3], ((Supplier<?>) row[2]).get());
		}
		// Each pickup adds 40 points, so 16 rows give 640 over the count taken after the key.
		assertEquals(points + 40 * rows.length, hero.points);
		// The repeated speed bonus counts too; the key was counted apart as keysPicked.
		assertEquals(rows.length, level.progress.bonusesPicked);

		// the messages show one after the other, 6 s each
		watch(90000);
		for (Object[] row : rows)
			assertEquals(row[0] + " tip", 1, shown.stream().filter(activity.getString((Integer) row[1])::equals).count());
		assertEquals(1, shown.stream().filter(activity.getString(R.string.tip_hatch_opened)::equals).count());
		// long after the search its window is over
		assertEquals(0f, alpha(box.content.getSprite()), 0f);
	}

	@Test
	public void kickedBombRollsToABoxAndTheDetonatorFiresIt() throws Exception {
		level = play();
		hero = level.getPlayer();
		alone(level);
		org.andengine.c.d.e detonate = (org.andengine.c.d.e) onScreen("radio_");
		assertFalse(detonate.p());
		bonus("bonus_kick");
		bonus("bonus_control");
		run(600);
		assertTrue(detonate.p());

		hero.setCell(2, 0);
		// The bomb button's screen point, as in GameOverTest, drops a bomb on the hero's cell 2,0.
		tap(952, 521);
		GameEntity bomb = level.bombs.get(0);
		// The hero walks left off the bomb, then right into it to kick it, then left again; the
		// rolled bomb must end in cell 3, next to the box at 4,0.
		hold(-1, 0);
		run(1000);
		hold(1, 0);
		run(1500);
		hold(-1, 0);
		run(1000);
		lift();
		bomb.updateCell();
		assertEquals(3, bomb.getCellX());
		// held by the detonator long past its 2 s
		assertTrue(level.bombs.contains(bomb));
		WoodBox box = box(4, 0);
		tap(984, 405);
		run(1000);
		assertTrue(level.bombs.isEmpty());
		assertNull(box(4, 0));
		assertTrue(box.content.isActive());
		// Still five lives, the starting count, so the blast missed the hero.
		assertEquals(5, hero.lifeCount);
	}

	/** runs the game, noting each message that comes on screen */
	private void watch(long ms) {
		// Only the screen's direct children are checked, once per 100 ms step, so a message gone
		// within one step is missed.
		for (long t = 0; t < ms; t += 100) {
			run(100);
			for (int i = 0; i < screen().w(); i++) {
				org.andengine.c.b_2 e = screen().d(i);
				if (e.toString().contains("inform_msg") && seen.put(e, true) == null)
					shown.add(((org.andengine.c.a_2) e).d(0).toString());
			}
		}
	}

	/** a bonus as the level file names it, placed on the hero's cell by the level loader */
	private GameEntity bonus(String name) throws Exception {
		Method create = LevelLoader.class.getDeclaredMethod("createBonus", int.class, int.class, String.class);
		create.setAccessible(true);
		// updateCell first, so the bonus lands on the hero's current cell rather than a stale one.
		hero.updateCell();
		return (GameEntity) create.invoke(level.levelLoader, hero.getCellX(), hero.getCellY(), name);
	}

	private GameEntity first(Class<?> type) {
		for (GameEntity e : level.entities) if (type.isInstance(e)) return e;
		return null;
	}

	private WoodBox box(int x, int y) {
		for (GameEntity e : level.entities)
			if (e instanceof WoodBox && e.getCellX() == x && e.getCellY() == y) return (WoodBox) e;
		return null;
	}

	/** speed in tenths of the scale ratio */
	private Object speed() {
		// Dividing by scaleRatio removes the screen scaling; for example, a speed of 1.4 ×
		// scaleRatio gives 14.
		return Math.round(hero.speed * 10 / activity.getGameManager().scaleRatio);
	}

	/** what the stand-in keeps but the game never reads back: an entity's alpha */
	private static float alpha(Object entity) {
		try {
			Field f = org.andengine.c.a_2.class.getDeclaredField("alpha");
			f.setAccessible(true);
			return (Float) f.get(entity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
