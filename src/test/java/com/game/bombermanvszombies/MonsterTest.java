/*
 * Places monsters in level 1 through LevelLoader's private createMonster, called by reflection, so
 * each is built as a level file would build it. It then runs the game clock and checks where the
 * monsters go and what they do to the hero. The level and hero fields are set by playLevel at the
 * start of every test and shared by the helpers. Cells come from collision rectangles, using the
 * same 70-pixel grid arithmetic as the level test.
 */
package com.game.bombermanvszombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.game.bombermanvszombies.actors.GameEntity;
import com.game.bombermanvszombies.actors.GasTablet;
import com.game.bombermanvszombies.actors.Protagonist;
import com.game.bombermanvszombies.actors.ScullTablet;
import com.game.bombermanvszombies.actors.ZombieBlue;
import com.game.bombermanvszombies.actors.ZombieEntity;
import com.game.bombermanvszombies.actors.ZombieGreen;
import com.game.bombermanvszombies.actors.ZombieSkull;
import com.game.bombermanvszombies.actors.ZombieViolet;
import com.game.bombermanvszombies.scene.GameLevelScene;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Monsters, coffins and tablets in level 1 (the hero starts in cell 0,0; its own zombies are sent away). */
public class MonsterTest extends GameTest {
	private GameLevelScene level;
	private Protagonist hero;

	@Test
	public void eachMonsterKindWalksToTheHeroAndKillsHim() throws Exception {
		playLevel();
		// Enough lives that eight deaths in a row never end the game.
		hero.lifeCount = 20;
		for (String kind : new String[] { "green", "violet", "blue", "skull", "bat", "green_coffin", "violet_coffin",
				"blue_coffin" }) {
			// two cells to the right of the hero, facing him
			ZombieEntity monster = monster(kind, 2, 0, "left");
			float x = monster.getCollisionRect().getX();
			// Runs in 50 ms steps for up to 3 s and stops as soon as the hero goes inactive.
			for (int t = 0; t < 3000 && hero.isActive(); t += 50) run(50);
			assertFalse(kind + " caught the hero", hero.isActive());
			// x must drop, since the monster started to the right of the hero, facing left.
			assertTrue(kind + " walked to him", monster.getCollisionRect().getX() < x);
			run(1000);
			// A second later the hero is back with one life fewer.
			assertEquals(kind, 19, hero.lifeCount);
			hero.lifeCount = 20;
			// Removed so the monster cannot kill the returning hero during the next kind's round.
			level.removeEntity(monster);
			// the armor given after a lost life wears off
			run(5200);
		}
	}

	@Test
	public void blueJumpsOverAStoneAndBatFliesOverABox() throws Exception {
		playLevel();
		// stone at 1,1 between the blue and 0,1; box at 4,0 between the bat and 3,0, where the green stays shut in
		ZombieEntity blue = monster("blue", 2, 1, "left");
		ZombieEntity bat = monster("bat", 5, 0, "left");
		ZombieEntity green = monster("green", 5, 0, "left");
		run(1100);
		assertEquals(Arrays.asList(0, 1), cell(blue));
		assertEquals(Arrays.asList(3, 0), cell(bat));
		// The green never leaves its start: it neither jumps nor flies, and the box shuts it in.
		assertEquals(Arrays.asList(5, 0), cell(green));
	}

	@Test
	public void bombedCoffinsReleaseTheirZombieAndTabletsTheirSkulls() throws Exception {
		playLevel();
		Object[][] rows = { { "green_coffin", ZombieGreen.class }, { "violet_coffin", ZombieViolet.class },
				{ "blue_coffin", ZombieBlue.class }, { "skull_start", ZombieSkull.class, ZombieSkull.class } };
		for (Object[] row : rows) {
			// a bomb at 2,0, then the hero goes away; the coffin at 3,0 is shut in by it, the tablet is below it
			hero.setCell(2, 0);
			tap(952, 521);
			GameEntity source;
			// skull_start is not built by the loader here: a ScullTablet entity is added at 2,1
			// instead.
			if (row[0].equals("skull_start")) {
				source = new ScullTablet();
				level.addEntity(source);
				source.setCell(2, 1);
			} else
				source = monster((String) row[0], 3, 0, "");
			// Snapshot of the entities, so anything released afterwards can be told apart from
			// what was already there.
			List<GameEntity> before = new ArrayList<>(level.entities);
			hold(-1, 0);
			run(800);
			lift();
			// Waits up to 4 s, in 50 ms steps, for the blast to remove the source.
			for (int t = 0; t < 4000 && level.entities.contains(source); t += 50) run(50);
			List<Class<?>> released = new ArrayList<>();
			List<Integer> directions = new ArrayList<>();
			for (GameEntity e : new ArrayList<>(level.entities))
				if (e instanceof ZombieEntity && !before.contains(e)) {
					released.add(e.getClass());
					directions.add(((ZombieEntity) e).direction);
					// Each released zombie appears in the cell of the coffin or tablet it came
					// from.
					assertEquals(row[0] + " releases in its cell", cell(source), cell(e));
					// Removed so released zombies do not hunt the hero in the following rounds.
					level.removeEntity(e);
				}
			// The expected classes are the row after its first element: one zombie for each coffin
			// and two skulls for the tablet.
			assertEquals(Arrays.asList(row).subList(1, row.length), released);
			if (source instanceof ScullTablet)
				// into the free cells above and below; stones left and right
				assertEquals(Arrays.asList(1, 3), directions);
			run(1000);
		}
		// Three coffins are counted; the tablet is not among them.
		assertEquals(3, level.progress.killedCoffins);
		// The hero escaped every bomb, so all 5 lives remain.
		assertEquals(5, hero.lifeCount);
	}

	@Test
	public void gasFromAGasTabletHurtsTheHero() {
		playLevel();
		GasTablet gas = new GasTablet();
		level.addEntity(gas);
		gas.setCell(0, 0);
		run(4000);
		// Four seconds in, the gas has not yet cost a life.
		assertTrue(hero.isActive());
		// the gas comes out after 3 s and lasts 1.44 s
		run(2000);
		assertEquals(4, hero.lifeCount);
	}

	private void playLevel() {
		level = playAlone();
		hero = level.getPlayer();
	}

	/** a monster as the level file names it, placed by the level loader */
	private ZombieEntity monster(String kind, int x, int y, String direction) throws Exception {
		// createMonster is private, so setAccessible lets the test call it on the scene's own
		// loader with the arguments a level file gives: cell x, cell y, kind and facing.
		Method create = LevelLoader.class.getDeclaredMethod("createMonster", int.class, int.class, String.class,
				String.class);
		create.setAccessible(true);
		return (ZombieEntity) create.invoke(level.levelLoader, x, y, kind, direction);
	}

	/** the cell under the middle of the entity's rectangle */
	private static List<Integer> cell(GameEntity e) {
		Rectangle r = e.getCollisionRect();
		// floor, unlike an int cast, keeps a centre left of or above the offset negative. For
		// example, a centre 10 px left of the offset gives floor(-10 / 70) = -1 where a cast would
		// give 0.
		return Arrays.asList((int) Math.floor((r.getX() + r.getWidth() / 2 - GameLevelScene.offsetX) / 70),
				(int) Math.floor((r.getY() + r.getHeight() / 2 - GameLevelScene.offsetY) / 70));
	}

}
