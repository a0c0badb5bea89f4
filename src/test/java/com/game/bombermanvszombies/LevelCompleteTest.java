/*
 * Covers what follows a level's exit. With no ad pending the next level comes at once and inherits
 * lives, points and bomb stats. With one pending, the level-complete screen comes between, except
 * after every fifth level, which brings the rate prompt; level 50 ends in comic pages. finish()
 * plays any level to its end by flagging monsters and the box over the exit, then stepping the
 * hero onto it, and level() reaches any level number by setting a new scene.
 */
package com.game.bombermanvszombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ads.view.AdDialog;
import com.cyrilix.ratemodule.Button;
import com.cyrilix.ratemodule.RateModuleView;
import com.game.bombermanvszombies.actors.GameEntity;
import com.game.bombermanvszombies.actors.Protagonist;
import com.game.bombermanvszombies.actors.WoodBox;
import com.game.bombermanvszombies.ads.AdWaterfallManager;
import com.game.bombermanvszombies.bonus.ExitBonus;
import com.game.bombermanvszombies.scene.GameLevelScene;
import com.game.bombermanvszombies.scene.SplashScene;
import com.game.bombermanvszombies.scene.TitleScene;

import java.util.ArrayList;

import adsettings.SettingsService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What follows the exit: the next level, the level-complete screen when an ad waits, the rate prompt, the end. */
public class LevelCompleteTest extends GameTest {
	@Test
	public void exitOpensWithoutMonstersAndLeadsToTheNextLevelWithTheHero() throws Exception {
		SettingsService.networks = null; // no ad waits, so the exit leads straight on
		GameLevelScene one = play();
		ExitBonus exit = exit(one);
		Protagonist hero = one.getPlayer();
		hero.setCell(exit.getCellX(), exit.getCellY()); // while monsters live the exit stays shut
		// 800 ms on the shut exit must leave the same level in place.
		run(800);
		assertFalse(opened(exit));
		assertEquals(one, find(GameLevelScene.class));
		// Moved off, so the exit opening does not end the level at once.
		hero.setCell(0, 0);
		killMonsters(one);
		waitFor(() -> opened(exit));
		assertNotNull(onScreen("inform_msg"));
		assertEquals("", prefs().getString("slot0", "")); // level 1 keeps no autosave

		// Stats are changed before leaving to show what level 2 inherits: bomb power and count,
		// points, and lives plus one.
		hero.bombPower = 3;
		hero.bombsCount = 2;
		hero.addPoints(40);
		int lives = hero.lifeCount, points = hero.points;
		hero.setCell(exit.getCellX(), exit.getCellY());
		// The wait is on the scene object, since level 2 is a new scene.
		waitFor(() -> find(GameLevelScene.class) != one);

		GameLevelScene two = find(GameLevelScene.class);
		Protagonist next = two.getPlayer();
		assertEquals(2, two.level);
		assertEquals(lives + 1, next.lifeCount);
		assertEquals(points, next.points);
		assertEquals(3, next.bombPower);
		assertEquals(2, next.bombsCount);
		assertEquals(0, next.getCellX()); // level 2's own start cell
		assertEquals(0, next.getCellY());
		run(100);
		// run(100) gives level 2 time to write its autosave as JSON into slot0.
		assertEquals(2, new JSONObject(prefs().getString("slot0", "")).getInt("level"));
	}

	@Test
	public void waitingAdPutsTheLevelCompleteScreenBetween() throws Exception {
		GameLevelScene one = play();
		run(4500); // level 1's monster tip has shown
		// The ad loads in the background, and the screen between needs it pending.
		waitFor(() -> AdWaterfallManager.getInstance().isImpressionPending());
		int lives = one.getPlayer().lifeCount;
		finish(one);
		// finish() stops waiting once the old level is no longer found, which the level-complete
		// screen satisfies too.
		assertEquals("LevelCompleteScene", screen().getClass().getSimpleName());
		// Showing the screen used up the pending ad.
		assertFalse(AdWaterfallManager.getInstance().isImpressionPending());

		tap(763, 226); // resume
		GameLevelScene two = find(GameLevelScene.class);
		assertEquals(2, two.level);
		assertEquals(lives + 1, two.getPlayer().lifeCount);
		assertEquals(65536L, two.tipManager.flags); // tips shown and stats go on too
		// Level 2 keeps the two monsters killed by finish() on level 1.
		assertEquals(2, two.progress.killedZombies);

		// after every fifth level no screen comes between, even with an ad waiting
		waitFor(() -> AdWaterfallManager.getInstance().isImpressionPending());
		// level(5) jumps straight to level 5; finishing it leads directly to level 6.
		GameLevelScene six = finish(level(5));
		assertEquals(6, six.level);
		// Still pending, so no ad was shown after level 5.
		assertTrue(AdWaterfallManager.getInstance().isImpressionPending());
		// Level 6 ends with the ad still pending, so the level-complete screen comes between.
		finish(six);
		tap(763, 315); // main menu
		assertTrue(screen() instanceof TitleScene);
	}

	@Test
	public void finishingLevel50ShowsTheComicPagesThenTheTitle() {
		play();
		// Nothing follows level 50, so finish() returns once the comic screen replaces the level.
		finish(level(50));
		assertTrue(screen() instanceof SplashScene);
		assertTrue(screen().d(0).toString().contains("comics"));
		assertEquals(3, screen().w());
		// Three pages × 10 s = 30 s: at 29 s the comic is still on, and by 30.5 s the title has
		// taken over.
		run(29000); // three pages, each 5 s in and 5 s out
		assertTrue(screen() instanceof SplashScene);
		run(1500);
		assertTrue(screen() instanceof TitleScene);
	}

	@Test
	public void ratePromptAfterEveryFifthLevel() throws Exception {
		play();
		finish(level(4));
		// No prompt after level 4, so the prompt belongs to fifth levels.
		assertNull(ShadowDialog.getLatestDialog());
		finish(level(5));
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		touchPrompt(prompt, 156, 431, 156, 150); // skip pressed, the finger lifted away from it
		assertTrue(prompt.isShowing());
		// Lifting away cancels: the prompt stays and no button is left activated.
		for (Button button : buttons(prompt)) assertFalse(button.getmButtonType().name(), button.ismActivated());
		touchPrompt(prompt, 156, 431); // skip
		assertFalse(prompt.isShowing());

		finish(level(10));
		prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		// checkActivities(true) makes startActivity throw for an intent no activity resolves, so
		// rating falls back to the game's web dialog.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no store app on this device
		touchPrompt(prompt, 839, 431); // rate
		assertFalse(prompt.isShowing());
		Dialog store = ShadowDialog.getLatestDialog();
		assertTrue(store instanceof AdDialog && store.isShowing());
		WebView page = find(store.getWindow().getDecorView(), WebView.class);
		assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
				shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void neverStopsLaterRatePrompts() {
		play();
		finish(level(5));
		touchPrompt(ShadowDialog.getLatestDialog(), 487, 431); // never
		// Clears the latest dialog, so a null later means no new prompt.
		ShadowDialog.reset();
		finish(level(10));
		assertNull(ShadowDialog.getLatestDialog());
	}

	/** the game's own way to a level: a new level scene with its number */
	private GameLevelScene level(int number) {
		GameLevelScene scene = new GameLevelScene();
		scene.level = number;
		activity.setScene(scene);
		run(100);
		return scene;
	}

	/**
	 * Plays the level to its end as bomb waves would: they reach every monster and the box over the exit
	 * until the exit opens; then the hero steps on it. Returns the level that follows, if one does.
	 */
	private GameLevelScene finish(GameLevelScene level) {
		ExitBonus exit = exit(level);
		waitFor(() -> {
			// Checked first, so flagging stops as soon as the exit is open and active.
			if (opened(exit) && exit.isActive()) return true;
			killMonsters(level);
			for (GameEntity e : level.entities)
				if (e instanceof WoodBox && ((WoodBox) e).content == exit) e.addFlags(4194304L);
			return false;
		});
		level.getPlayer().setCell(exit.getCellX(), exit.getCellY());
		waitFor(() -> find(GameLevelScene.class) != level);
		return find(GameLevelScene.class);
	}

	private static void killMonsters(GameLevelScene level) {
		// A copy, so flagged entities may leave the list without breaking the loop.
		for (GameEntity e : new ArrayList<>(level.entities))
			if (e.isActive() && FlagUtils.hasFlags(e.getType(), 4L)) e.addFlags(4194304L);
	}

	private static ExitBonus exit(GameLevelScene level) {
		for (GameEntity e : level.entities)
			if (e instanceof ExitBonus) return (ExitBonus) e;
		// A level without an exit fails the test at once.
		throw new AssertionError("no exit");
	}

	private static boolean opened(ExitBonus exit) {
		return ((org.andengine.c.d.e) exit.getSprite()).M() == 1;
	}

	private SharedPreferences prefs() {
		return activity.getPreferences(0);
	}

	/** a finger down and up on the prompt's picture, in 1024 x 600 design pixels */
	private void touchPrompt(Dialog prompt, float x, float y) {
		touchPrompt(prompt, x, y, x, y);
	}

	/** a finger down at one point of the prompt and up at another */
	private void touchPrompt(Dialog prompt, float x, float y, float upX, float upY) {
		View view = find(prompt.getWindow().getDecorView(), RateModuleView.class);
		// Design pixels are scaled to the display; on this 1024 x 600 mdpi screen both factors are
		// 1.
		float sx = view.getResources().getDisplayMetrics().widthPixels / 1024f;
		float sy = view.getResources().getDisplayMetrics().heightPixels / 600f;
		long now = SystemClock.uptimeMillis();
		// Down and up share one timestamp with no run between them, then run(50) lets the dialog
		// react.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			boolean down = action == MotionEvent.ACTION_DOWN;
			MotionEvent event = MotionEvent.obtain(now, now, action, (down ? x : upX) * sx, (down ? y : upY) * sy, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		run(50);
	}

	/** the prompt's buttons, each drawn pressed while activated */
	private static Button[] buttons(Dialog prompt) throws ReflectiveOperationException {
		// The button array is private, so reflection reads it from the prompt's view.
		java.lang.reflect.Field buttons = RateModuleView.class.getDeclaredField("mButtons");
		buttons.setAccessible(true);
		return (Button[]) buttons.get(find(prompt.getWindow().getDecorView(), RateModuleView.class));
	}

	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) return type.cast(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) return found;
			}
		return null;
	}
}
