/*
 * Loads each of the 50 level files the way the game does when it moves on to the next level: it
 * sets a fresh GameLevelScene's level number and makes that scene the activity's scene. It then
 * checks that the player and an exit bonus exist and sit on cells inside the grid.
 */
package com.game.bombermanvszombies;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.game.bombermanvszombies.actors.GameEntity;
import com.game.bombermanvszombies.bonus.ExitBonus;
import com.game.bombermanvszombies.scene.GameLevelScene;

import org.junit.Test;

/** The 50 level files load. */
public class LevelsTest extends GameTest {
	@Test
	public void everyLevelPlacesThePlayerAndAnExit() {
		play();
		for (int n = 1; n <= 50; n++) {
			// as the game goes to the next level: the new scene loads its file through LevelLoader
			GameLevelScene level = new GameLevelScene();
			level.level = n;
			activity.setScene(level);
			run(50);
			String name = "level " + n;
			assertNotNull(name, level.getPlayer());
			assertTrue(name, placed(level, level.getPlayer()));
			GameEntity exit = null;
			for (GameEntity entity : level.getEntities())
				if (entity instanceof ExitBonus) exit = entity;
			assertNotNull(name, exit);
			assertTrue(name, placed(level, exit));
		}
	}

	/** set on a cell of the grid: the entity's collision box is centred in that cell */
	private static boolean placed(GameLevelScene level, GameEntity entity) {
		Rectangle box = entity.getCollisionRect();
		// The centre of the collision box, shifted by the grid offset and divided by the 70-pixel
		// cell, gives the column. For example, with an offset of 20, a box at x 90 that is 70 wide
		// has its centre at 125, which gives floor(105 / 70) = 1.
		int x = (int) Math.floor((box.getX() + box.getWidth() / 2 - GameLevelScene.offsetX) / 70);
		int y = (int) Math.floor((box.getY() + box.getHeight() / 2 - GameLevelScene.offsetY) / 70);
		// The cell must equal the one the entity records and lie within columns by rows, so an
		// entity left off the grid or holding a stale cell fails.
		return x == entity.getCellX() && y == entity.getCellY() && x >= 0 && x < level.columns && y >= 0 && y < level.rows;
	}
}
