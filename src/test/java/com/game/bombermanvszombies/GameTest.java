/*
 * Base of every game test: Robolectric runs the activity on a 1024 x 600 landscape screen. The
 * helpers drive it only by advancing the main looper's clock and dispatching touch events to the
 * game's view. start() builds and resumes the activity and waitFor() steps the clock until loading
 * ends; play() goes on to level 1. Screens and entities are found by walking the camera's scene
 * tree, and freshLaunch() resets the statics around each test.
 */
package com.game.bombermanvszombies;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.game.bombermanvszombies.activities.BomberBaseActivity;
import com.game.bombermanvszombies.actors.GameEntity;
import com.game.bombermanvszombies.actors.ZombieEntity;
import com.game.bombermanvszombies.ads.AdWaterfallManager;
import com.game.bombermanvszombies.scene.GameLevelScene;
import com.game.bombermanvszombies.scene.TitleScene;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import adsettings.SettingsService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Starts the game as Android would and plays it as a player does: time passes, fingers touch the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public abstract class GameTest {
	/**
	 * Kept so a test can stop and destroy the activity and launch again, as
	 * AdsTest.relaunchOffering does.
	 */
	protected ActivityController<BomberBaseActivity> controller;
	protected BomberBaseActivity activity;

	static {
		SettingsService.install(); // every http connection goes to the stand-in: no test reaches the network
	}

	/** each test is a fresh launch: the service holds its own settings, no stats, no ad manager kept from another test (statics outlive a test) */
	@Before
	@After
	public void freshLaunch() throws ReflectiveOperationException {
		// held() gives back the service's own settings; a test may replace them, or set null for
		// no ad.
		SettingsService.networks = SettingsService.held();
		SettingsService.stats.clear();
		// The manager lives in a private static field; nulling it drops the instance a previous
		// test built.
		Field instance = AdWaterfallManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** create, start, resume; then the engine runs until the loading screen hands over to the title screen, the
	 *  advertising id is known and the settings the service holds are stored (their loading threads run in real time) */
	protected void start() {
		controller = Robolectric.buildActivity(BomberBaseActivity.class).setup();
		activity = controller.get();
		// With networks null no answer is stored, so ads_order is awaited only when the service
		// has settings to give.
		waitFor(() -> screen() instanceof TitleScene && ads().contains("guid") && (SettingsService.networks == null || ads().contains("ads_order")));
	}

	/** what the ad code stores: the advertising id and the settings service's answer */
	protected SharedPreferences ads() {
		return activity.getSharedPreferences("bomber_ads", 0);
	}

	/** lets the game run for the given time of its clock */
	protected void run(long ms) {
		// idleFor advances the paused main looper's clock, running every task due in that time;
		// other threads keep real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** runs the game until the condition holds; the texture loader works on its own thread in real time */
	protected void waitFor(BooleanSupplier condition) {
		// The 30 s limit is real time, because the awaited work includes background threads; each
		// round gives the game 50 ms and those threads a 5 ms sleep.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			run(50);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** from the title screen: Play, start a new game, close the controls screen that opens over level 1 the first time */
	protected GameLevelScene play() {
		start();
		tap(800, 60);
		tap(600, 30);
		waitFor(() -> find(GameLevelScene.class) != null);
		tap(840, 500);
		run(100);
		return find(GameLevelScene.class);
	}

	/** level 1 without its two wandering monsters, so nothing random takes part */
	protected GameLevelScene playAlone() {
		return alone(play());
	}

	protected static GameLevelScene alone(GameLevelScene level) {
		// A copy, since removeEntity changes the list during the loop.
		for (GameEntity e : new ArrayList<>(level.getEntities()))
			if (e instanceof ZombieEntity) level.removeEntity(e);
		return level;
	}

	/** a finger on the large pad (drawn at 25.6,360, 230 wide), held off its centre in the given direction */
	protected void hold(int dx, int dy) {
		// Lifting first makes each new direction a fresh ACTION_DOWN.
		lift();
		// The pad's centre is 25.6 + 115 ≈ 140 across and 360 + 115 = 475 down, and each unit
		// moves the finger 100 px; for example, hold(-1, 0) touches 40,475.
		touch(MotionEvent.ACTION_DOWN, 140 + dx * 100, 475 + dy * 100);
	}

	protected void lift() {
		touch(MotionEvent.ACTION_UP, 140, 475);
	}

	/** a second finger (id 1) at {x, y} goes down, moves or goes up while the first stays at its point */
	protected void fingers(int action, float[] first, float[] second) {
		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		for (int i = 0; i < 2; i++) {
			ids[i].id = i;
			at[i].x = (i == 0 ? first : second)[0];
			at[i].y = (i == 0 ? first : second)[1];
		}
		// POINTER_DOWN and POINTER_UP carry pointer index 1 in the action's index bits, so they
		// concern the second finger; a move carries both pointers and needs no index.
		if (action != MotionEvent.ACTION_MOVE) action |= 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
		surface().dispatchTouchEvent(event);
		event.recycle();
	}

	/** the screen's own entity showing that image (or text), null when there is none */
	protected org.andengine.c.b_2 onScreen(String shown) {
		// Only direct children are searched, unlike find().
		for (int i = 0; i < screen().w(); i++) if (screen().d(i).toString().contains(shown)) return screen().d(i);
		return null;
	}

	/** the first entity of that type on screen, searched through the entity tree */
	protected <T> T find(Class<T> type) {
		return find(type, screen());
	}

	private static <T> T find(Class<T> type, org.andengine.c.b_2 entity) {
		// Depth-first in child order; the first match is returned, and null when there is none.
		if (type.isInstance(entity)) return type.cast(entity);
		if (!(entity instanceof org.andengine.c.a_2)) return null;
		org.andengine.c.a_2 node = (org.andengine.c.a_2) entity;
		for (int i = 0; i < node.w(); i++) {
			T found = find(type, node.d(i));
			if (found != null) return found;
		}
		return null;
	}

	/** what the camera shows */
	protected org.andengine.b.a.a.a_2 screen() {
		return activity.getCamera().l();
	}

	protected View surface() {
		// Touches are dispatched straight to the first child of the content frame, the game's
		// view.
		return activity.contentFrame.getChildAt(0);
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		surface().dispatchTouchEvent(event);
		event.recycle();
	}

	/** a finger down and up on a point of the 1024 x 600 screen */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// 50 ms after each event lets the game handle the press before the release.
		run(50);
		touch(MotionEvent.ACTION_UP, x, y);
		run(50);
	}
}
