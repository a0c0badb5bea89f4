/*
 * Plays level 1 through touch events on the pad, swipes and the bomb button, and checks cells,
 * bombs, waves, lives and points. Time moves forward only through run(ms), so each test is a
 * script of touches and waits. assertCell calls updateCell before reading, so the cell matches
 * where the hero stands. A last test checks that EntryList drops every timer of a name.
 */
package com.game.bombermanvszombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.game.bombermanvszombies.actors.Bomb;
import com.game.bombermanvszombies.actors.BombWave;
import com.game.bombermanvszombies.actors.GameEntity;
import com.game.bombermanvszombies.actors.Protagonist;
import com.game.bombermanvszombies.actors.ZombieGreen;
import com.game.bombermanvszombies.bonus.AddBombBonus;
import com.game.bombermanvszombies.scene.GameLevelScene;
import com.game.bombermanvszombies.timer.EntryList;

import java.util.ArrayList;

import org.junit.Test;

/**
 * Playing level 1 (11 x 9 cells, the hero in the top-left cell, a box holding a bomb bonus at (4, 0), stones on
 * odd columns of odd rows) with the pad on the left (230 px at 25.6, 360) and the bomb button at the right.
 */
public class PlayTest extends GameTest {
	/**
	 * Both pad points lie inside the 230 px pad, which spans x 25.6 to 255.6, and at y 475, 115 px
	 * below its top at 360, which is the pad's middle row. BOMB is the bomb button.
	 */
	private static final float[] RIGHT = { 235, 475 }, LEFT = { 46, 475 }, BOMB = { 952, 521 };

	@Test
	public void padWalksTheHeroToABoxAndItsBombBreaksTheBox() {
		GameLevelScene level = playAlone();
		Protagonist hero = level.getPlayer();
		// Holding right for 1.5 s walks the hero until the box at 4,0 stops him at 3,0.
		hold(RIGHT, 1500);
		assertCell(hero, 3, 0); // stopped in front of the box
		tap(BOMB[0], BOMB[1]);
		assertEquals(1, count(level.getEntities(), Bomb.class));
		hold(LEFT, 1300);
		assertCell(hero, 0, 0);
		run(2000);
		// After the blast the box's bits are cleared from the grid at column 4, row 0.
		assertEquals(0L, level.getBitmaskGrid()[4][0]);
		GameEntity bonus = level.getEntities().get(indexOf(level.getEntities(), AddBombBonus.class));
		assertTrue(bonus.isActive());
		// Five points for the broken box, no life lost, and the HUD score shows the same 5.
		assertEquals(5, hero.points);
		assertEquals(5, hero.lifeCount);
		assertTrue(texts().contains("Score 5"));
	}

	@Test
	public void swipesSteerTheHeroUntilABoxAStoneOrAWall() {
		GameLevelScene level = playChoosing(760, 140); // swipes
		Protagonist hero = level.getPlayer();
		assertEquals(2, GameLevelScene.controlType);
		assertNull(find(org.andengine.b.a.a.a.a.class)); // no pad
		// The swipe is mostly horizontal (dx 100, dy 10), so the hero moves right.
		swipe(300, 200, 400, 210);
		run(1500);
		assertCell(hero, 3, 0); // the box
		// This one is mostly downward (dy 120), but the stone at 3,1 keeps him in row 0.
		swipe(300, 200, 310, 320);
		run(500);
		assertCell(hero, 3, 0); // the stone below
		// A leftward swipe carries him back until the grid's edge stops him at 0,0.
		swipe(400, 200, 300, 190);
		run(1500);
		assertCell(hero, 0, 0); // the wall
	}

	@Test
	public void smallPadOnTheRightStopsAtWallsAndComesUnderAFingerPressedElsewhere() {
		GameLevelScene level = playChoosing(740, 360, 175, 130); // the small pad, on the other side
		Protagonist hero = level.getPlayer();
		org.andengine.c.d.d pad = (org.andengine.c.d.d) onScreen("arrow_small");
		assertEquals(839.68f, pad.t(), 0.01f);
		hold(new float[] { 920, 430 }, 500); // up
		hold(new float[] { 850, 500 }, 500); // left
		// At 0,0, pressing up and left moves the hero nowhere, since walls stop him.
		assertCell(hero, 0, 0);
		assertEquals(70.5f, hero.getCollisionRect().getY(), 0.01f);
		// A finger pressed away from the pad brings the pad under it. Dragging right from there
		// walks the hero two cells, and on release the pad returns to its resting place.
		touch(MotionEvent.ACTION_DOWN, 500, 300);
		assertEquals(420f, pad.t(), 0.01f);
		touch(MotionEvent.ACTION_MOVE, 600, 300);
		run(500);
		touch(MotionEvent.ACTION_UP, 600, 300);
		run(500);
		assertCell(hero, 2, 0);
		assertEquals(839.68f, pad.t(), 0.01f);
	}

	@Test
	public void aSecondFingerOnTheBombButtonLeavesThePadToTheFirst() {
		GameLevelScene level = playAlone();
		Protagonist hero = level.getPlayer();
		touch(MotionEvent.ACTION_DOWN, RIGHT[0], RIGHT[1]);
		run(200);
		// The second finger lands on the bomb button while the first stays on the pad's right
		// side.
		fingers(MotionEvent.ACTION_POINTER_DOWN, RIGHT, BOMB);
		run(50);
		fingers(MotionEvent.ACTION_POINTER_UP, RIGHT, BOMB);
		run(700);
		// One bomb was placed while the first finger went on walking the hero.
		assertEquals(1, hero.bombsOnMap);
		assertCell(hero, 3, 0); // walked on to the box
	}

	@Test
	public void bombsUpToTheCountExplodeIntoWavesOfTheirPower() {
		GameLevelScene level = playAlone();
		Protagonist hero = level.getPlayer();
		hero.bombPower = 2;
		tap(BOMB[0], BOMB[1]);
		// With the starting count the second tap places nothing; only one bomb lies on the map.
		tap(BOMB[0], BOMB[1]);
		hold(RIGHT, 1300);
		tap(BOMB[0], BOMB[1]);
		// Even after walking away, the first bomb still counts against the limit.
		assertEquals(1, count(level.getEntities(), Bomb.class));
		run(500);
		// its cell, two cells right and two down; the others are outside the grid
		assertEquals(5, count(level.waves, BombWave.class));
		assertEquals(8L, level.getBitmaskGrid()[4][0]);
		assertEquals(5, hero.lifeCount);
		run(500);
		// Raising bombsCount to 2 lets a second bomb go down while the first is still on the map.
		hero.bombsCount = 2;
		tap(BOMB[0], BOMB[1]);
		hold(LEFT, 200);
		tap(BOMB[0], BOMB[1]);
		assertEquals(2, count(level.getEntities(), Bomb.class));
	}

	@Test
	public void wavesTakeALifeUnlessTheHeroIsArmored() {
		GameLevelScene level = playAlone();
		Protagonist hero = level.getPlayer();
		tap(BOMB[0], BOMB[1]);
		run(3500); // on his own bomb: hit, and back with armor for 5 s
		assertEquals(4, hero.lifeCount);
		org.andengine.c.a_2 armorBadge = (org.andengine.c.a_2) find(ResultsScene.class).d(2);
		assertTrue(armorBadge.p());
		assertEquals("4", ((org.andengine.c.a_2) onScreen("game_life")).d(0).toString());
		tap(BOMB[0], BOMB[1]);
		run(2500);
		// The second bomb's waves find him armored, so the count stays at 4.
		assertEquals(4, hero.lifeCount);
		run(3000);
		// About 5 s after coming back, the armor has worn off and its badge is hidden.
		assertFalse(hero.haveArmor);
		assertFalse(armorBadge.p());
	}

	@Test
	public void wavesKillMonstersForPoints() {
		GameLevelScene level = playAlone();
		Protagonist hero = level.getPlayer();
		hero.bombPower = 2;
		tap(BOMB[0], BOMB[1]);
		// shut in below the bomb by a stone and two boxes, within its reach
		ZombieGreen zombie = new ZombieGreen();
		level.addEntity(zombie);
		zombie.setCell(0, 1);
		hold(RIGHT, 1300);
		run(2500);
		// The waves reached the zombie, removed it, and the hero gained 80 points.
		assertFalse(level.getEntities().contains(zombie));
		assertEquals(80, hero.points);
	}

	@Test
	public void timersDropEveryEntryOfTheName() {
		EntryList timers = new EntryList();
		timers.add("onScroll", 500, null);
		timers.add("onScroll", 1000, null);
		timers.add("searchOn", 500, null);
		// remove drops every entry with the name, not only the first, and leaves other names
		// alone.
		timers.remove("onScroll");
		assertFalse(timers.contains("onScroll"));
		assertEquals(1, timers.size());
	}

	/** from the title screen to level 1, tapping these points on the controls screen that opens first */
	private GameLevelScene playChoosing(float... xy) {
		start();
		tap(800, 60);
		tap(600, 30);
		waitFor(() -> find(GameLevelScene.class) != null);
		for (int i = 0; i < xy.length; i += 2) tap(xy[i], xy[i + 1]);
		// Closes the controls screen after the choices, then gives the level 100 ms to start.
		tap(900, 530);
		run(100);
		return alone(find(GameLevelScene.class));
	}

	/**
	 * Keeps one finger down for ms, then lifts it and runs 50 ms more before the next step.
	 */
	private void hold(float[] at, long ms) {
		touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
		run(ms);
		touch(MotionEvent.ACTION_UP, at[0], at[1]);
		run(50);
	}

	/**
	 * Only a down and an up are sent, 50 ms apart, so the direction comes from the two points
	 * alone.
	 */
	private void swipe(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		run(50);
		touch(MotionEvent.ACTION_UP, x1, y1);
	}

	/**
	 * updateCell is called first so the cell reflects the hero's present position.
	 */
	private static void assertCell(Protagonist hero, int x, int y) {
		hero.updateCell();
		assertEquals(x + "," + y, hero.getCellX() + "," + hero.getCellY());
	}

	private static int count(ArrayList<? extends GameEntity> list, Class<?> type) {
		int n = 0;
		for (GameEntity e : list) if (type.isInstance(e)) n++;
		return n;
	}

	private static int indexOf(ArrayList<? extends GameEntity> list, Class<?> type) {
		for (int i = 0; i < list.size(); i++) if (type.isInstance(list.get(i))) return i;
		// -1 when no entity of the type is in the list.
		return -1;
	}

	/** the HUD's own texts */
	private ArrayList<String> texts() {
		ArrayList<String> all = new ArrayList<>();
		for (int i = 0; i < screen().w(); i++)
			if (screen().d(i) instanceof org.andengine.c.e.b_2) all.add(screen().d(i).toString());
		return all;
	}
}
