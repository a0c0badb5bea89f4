/*
 * Checks analytics through Robolectric's captured log rather than by calling the game's code. It
 * looks for a level event under the FA tag for each finished or lost level, and for the refreshed
 * Firebase token passed to AppsFlyer. Both checks depend on the logged text, such as name=level,
 * level=N and result=win or lose.
 */
package com.game.bombermanvszombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cup.bombervszombies_free.R;
import com.game.bombermanvszombies.actors.GameEntity;
import com.game.bombermanvszombies.actors.Protagonist;
import com.game.bombermanvszombies.bonus.ExitBonus;
import com.game.bombermanvszombies.scene.GameLevelScene;
import com.game.bombermanvszombies.scene.MainMenuScene;
import com.game.bombermanvszombies.services.MyFirebaseInstanceIDService;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Level analytics and the uninstall token. */
public class AnalyticsTest extends GameTest {
	@Test
	public void finishedAndLostLevelsAreLogged() {
		GameLevelScene first = play();
		for (GameEntity entity : first.getEntities())
			if (entity instanceof ExitBonus) {
				((ExitBonus) entity).open();
				first.getPlayer().setCell(entity.getCellX(), entity.getCellY());
			}
		waitFor(() -> screen().getClass().getSimpleName().equals("LevelCompleteScene")); // the level's ad waits
		assertTrue(logged("level=1", "result=win"));
		tap(763, 226); // resume

		// on level 2 the player's last life is taken by a monster
		Protagonist player = find(GameLevelScene.class).getPlayer();
		player.lifeCount = 1;
		player.addFlags(2097152L);
		waitFor(() -> find(MainMenuScene.class) != null);
		assertTrue(logged("level=2", "result=lose"));
		// Exactly two level events, the win and the loss; any other level event would fail this.
		assertEquals(2, ShadowLog.getLogsForTag("FA").stream().filter(log -> log.msg.contains("name=level")).count());
	}

	@Test
	public void refreshedTokenGoesToAppsFlyer() throws Exception {
		// started as Android starts it for the event its manifest entry filters
		Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT");
		// startCommand(0, 1) delivers the intent with flags 0 and start id 1, as the system would
		// for that event.
		MyFirebaseInstanceIDService service = Robolectric.buildService(MyFirebaseInstanceIDService.class, refresh).create().startCommand(0, 1).get();
		String token = FirebaseInstanceId.getInstance().getToken(service.getString(R.string.firebase_project_number), "FCM");
		// The logged line must end with the token Firebase returns for this project number and the
		// FCM scope.
		assertTrue(ShadowLog.getLogsForTag("AppsFlyer").stream().anyMatch(log -> log.msg.endsWith(token)));
	}

	private static boolean logged(String level, String result) {
		// All three parts must be in one message, so parts of two different events cannot combine
		// into a match.
		return ShadowLog.getLogsForTag("FA").stream()
				.anyMatch(log -> log.msg.contains("name=level") && log.msg.contains(level) && log.msg.contains(result));
	}
}
