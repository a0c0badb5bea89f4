/*
 * Plays level 1 to the game-over screen twice through loseLastLife(), which leaves one life and
 * drops a bomb under the hero. In between it checks the shown score and taps each button: load
 * game opens the slot list over the screen, new game builds a fresh level 1 with five lives, and
 * main menu returns to the title.
 */
package com.game.bombermanvszombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.game.bombermanvszombies.scene.GameLevelScene;
import com.game.bombermanvszombies.scene.LevelScene;
import com.game.bombermanvszombies.scene.MainMenuScene;
import com.game.bombermanvszombies.scene.TitleScene;

import org.junit.Test;

/** Game over: the last life lost opens the game-over screen with the score; its three buttons work. */
public class GameOverTest extends GameTest {
	@Test
	public void lastLifeLostOpensGameOverScreenWithItsButtons() {
		GameLevelScene level = play();
		MainMenuScene over = loseLastLife(level);
		assertEquals("" + level.getPlayer().points, over.scoreText);

		tap(768, 379); // load game: the slot list over the game-over screen, its back button returns
		assertNotNull(find(LevelScene.class));
		tap(100, 49);
		assertTrue(screen() instanceof MainMenuScene);

		tap(768, 259); // new game: level 1 again
		GameLevelScene again = find(GameLevelScene.class);
		// assertNotSame proves new game built a new scene rather than reusing the finished one.
		assertNotSame(level, again);
		assertEquals(1, again.level);
		assertEquals(5, again.getPlayer().lifeCount);

		loseLastLife(again);
		tap(768, 499); // main menu
		assertTrue(screen() instanceof TitleScene);
	}

	/** with one life left the hero stays on his own bomb: the bomb button is tapped where it is drawn */
	private MainMenuScene loseLastLife(GameLevelScene level) {
		level.getPlayer().lifeCount = 1;
		tap(952, 521);
		// waitFor rather than a fixed run, since the fuse and the death span many frames.
		waitFor(() -> screen() instanceof MainMenuScene);
		return (MainMenuScene) screen();
	}
}
