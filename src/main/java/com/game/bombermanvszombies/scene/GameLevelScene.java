/*
 * Runs one level of the grid game. It builds the layered playfield, the HUD and the on-screen
 * buttons, loads a level or a save slot through LevelLoader, and routes touches to the buttons,
 * the movement controller and the scroll and pinch detectors. Each frame, b() clamps the time step
 * and calls updateEntities. That method counts down the EntryList timers, re-sorts the layers,
 * updates waves, active entities and stone boxes, and then eases the scroll trail toward the
 * player. Shared state includes the static control settings, which are compared each frame so the
 * level can be rebuilt when they change, and the static map bounds that createBackground fills and
 * initLevel and updateCamera read. Level exit and death reach the scene through PlayerListener,
 * which drives the move to the next level, the results screen or the main menu.
 */
package com.game.bombermanvszombies.scene;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.cup.bombervszombies_free.R;
import com.game.bombermanvszombies.FlagUtils;
import com.game.bombermanvszombies.GameTextureLoader;
import com.game.bombermanvszombies.GameSprite;
import com.game.bombermanvszombies.LevelLoader;
import com.game.bombermanvszombies.PlayerStats;
import com.game.bombermanvszombies.Rectangle;
import com.game.bombermanvszombies.ResultsScene;
import com.game.bombermanvszombies.SoundManager;
import com.game.bombermanvszombies.TipManager;
import com.game.bombermanvszombies.ads.AdWaterfallManager;
import com.game.bombermanvszombies.actors.Bomb;
import com.game.bombermanvszombies.actors.GameEntity;
import com.game.bombermanvszombies.actors.Protagonist;
import com.game.bombermanvszombies.actors.StoneBox;
import com.game.bombermanvszombies.actors.StoneBoxInvisible;
import com.game.bombermanvszombies.actors.WoodBox;
import com.game.bombermanvszombies.bonus.ExitBonus;
import com.game.bombermanvszombies.timer.EntryList;
import com.game.bombermanvszombies.timer.EntryList.Callback;
import com.cyrilix.ratemodule.IRateModuleListener;
import com.cyrilix.ratemodule.RateModule;

import java.util.ArrayList;

import org.andengine.c.e.b_2;
import org.json.JSONException;

public class GameLevelScene extends BaseScene implements org.andengine.b.a.a.a.a.a_2 {

	/**
	 * Value 1 puts the large arrow pad at x 768, y 360, and other values use the small pad at y
	 * 420. While the value is -1, b() opens the pause menu and ControlsScene instead of stepping
	 * the level. It is static, so a change made in the controls screen is seen by the running
	 * scene through the creationType comparison in b().
	 */
	public static int controlType = -1; // 2 - gestures, -1 - показывать настройки управления
	public static boolean padOnLeft = false;
	/**
	 * Static and shared by every scene instance, and never reset in this class, so ids keep rising
	 * across levels. removeEntity finds list entries by these ids.
	 */
	public static int nextIdCounter = 0;

	/**
	 * Post-increment returns the current counter before bumping it, so the first entity gets id 0
	 * and the next gets 1.
	 */
	private static int nextId() {
		return nextIdCounter++;
	}

	/**
	 * cameraLeft and cameraBottom stay 0 here. createBackground sets cameraRight and cameraTop,
	 * and updateCamera passes all four as the bounds.
	 */
	private static float cameraLeft = 0;
	private static float cameraRight = 0;
	private static float cameraBottom = 0;
	private static float cameraTop = 0;
	/**
	 * Set in createBackground to 70 percent of the wall tile sizes, floored. The ground batch is
	 * placed at this offset, and initLevel builds the border collision rectangles from it.
	 */
	public static float offsetX = 0;
	public static float offsetY = 0;
	/**
	 * Far edge of the ground area: the offset plus half the column (or row) count times the
	 * checker tile size, floored.
	 */
	private static float mapWidth = 0;
	private static float mapHeight = 0;

	public TipManager tipManager = null;
	public PlayerStats progress = null;
	public int level = 1;
	/**
	 * While true, b() stops stepping entities and stops checking the control settings. Pause,
	 * level completion, death and the controls prompt all set it.
	 */
	public boolean transitioning = false;
	public int columns = 0;
	public int rows = 0;
	public boolean firstFrame = true;

	/**
	 * addEntity puts each entity into at most one of stoneBoxes, waves and entities (flags 64, 32
	 * and 128). Bombs with flag 256 also go into bombs.
	 */
	public ArrayList<GameEntity> stoneBoxes = null;
	public ArrayList<GameEntity> waves = null;
	public ArrayList<GameEntity> entities = null;
	public ArrayList<Bomb> bombs = null;

	public LevelLoader levelLoader = null;
	public EntryList timers = new EntryList();
	/**
	 * When still false at level exit, onLevelComplete counts the level toward
	 * notKillZombiesLevels.
	 */
	public boolean hasDied = false;
	public int scoreSnapshot = 0;
	public int retryCount = 0;
	public int zombiesKilledInTime = 0;
	public int boxCombo = 0;

	private Protagonist player = null;
	private ArrayList<org.andengine.c.d.d> groundSprites = null;
	private org.andengine.c.b.e backLayer = null;
	private org.andengine.c.b.e midLayer = null;
	private org.andengine.c.b.e frontLayer = null;
	private org.andengine.c.b.e topLayer = null;
	/**
	 * Allocated in initLevel as columns by rows, with one long per cell. Here it is only handed
	 * out through getBitmaskGrid.
	 */
	private long[][] bitmaskGrid = null;
	/**
	 * Start and end of the last swipe. They are recorded only when controlType is 2, and
	 * updateEntities keeps moving the player along their difference every frame.
	 */
	private int pressX = 0;
	private int pressY = 0;
	private int releaseX = 0;
	private int releaseY = 0;
	/**
	 * These snapshot the static settings when the scene object is constructed. b() rebuilds the
	 * level once the statics differ from them.
	 */
	private int creationType = controlType;
	private boolean creationPadOnLeft = padOnLeft;
	/**
	 * -1 loads the level by number, and any other value restores that save slot. Slot 4 is the
	 * swap slot used when the control settings change, and slot 0 is written on the first frame
	 * and after a failed update.
	 */
	int startState = -1;
	// ---------------------------------------------------------------------------------------------------------------------------
	private org.andengine.c.d.e bombButton = null;
	private org.andengine.c.d.e detonateButton = null;
	private GameSprite controller = null;
	private org.andengine.c.d.a_2 dpad = null;
	// ---------------------------------------------------------------------------------------------------------------------------
	private org.andengine.input.a.b.c pinchZoomDetector = null;
	private org.andengine.input.a.b.d scrollDetector = null;
	private b_2 scoreText = null;
	private b_2 counterText = null;
	private org.andengine.c.d.e menuButton = null;
	/**
	 * Set on level exit and death. The three buttons then ignore hits and pass the event to the
	 * base handler.
	 */
	private boolean inputLocked = false;
	private ResultsScene bonusPanel = null;
	private ScrollListener scrollHandler = null;
	private PauseScene pauseMenu = null;
	/**
	 * Pointer that currently owns the movement zone, or -1. While one is held, its events keep
	 * reaching the controller even after the finger leaves the zone.
	 */
	private int pointerId = -1;
	/**
	 * Levels divisible by this show the rating prompt, and advanceLevel then skips the pending-ad
	 * route. With 5, that means levels 5, 10, 15 and so on.
	 */
	private int rateInterval = 5;
	/**
	 * Message backgrounds waiting to be shown. Only the head is attached, and showMessage's fade
	 * chain removes it and attaches the next one.
	 */
	private ArrayList<org.andengine.c.d.d> messageQueue = new ArrayList<org.andengine.c.d.d>();
	/**
	 * Lets b() run its first-frame setup (player sprite and scroll trail) only once, after the
	 * first real update.
	 */
	private boolean firstUpdate = true;

	/**
	 * Sets transitioning before showing the pause scene, so b() stops stepping this level while
	 * the menu is up.
	 */
	private void showPauseMenu() {
		transitioning = true;
		pauseMenu = new PauseScene();
		pauseMenu.gameScene = this;
		this.getActivity().showScene(pauseMenu);
	}

	/**
	 * Schedules one self-removing timer for the levels listed, which shows a fixed tip after a
	 * delay. For example, level 3 shows its tip 5000 ms in, as counted by updateEntities. Other
	 * levels get no tip timer.
	 */
	private void showLevelMessage() {
		if (level == 1) {
			timers.add("msg01_STANDART_MONSTERS", 4000, new Callback() {
				@Override
				public void onExpired(String name) {
					timers.remove(name);
					tipManager.showTip(65536L);
				}
			});
		} else if (level == 3) {
			timers.add("msg01_BLUE_MONSTER", 5000, new Callback() {
				@Override
				public void onExpired(String name) {
					timers.remove(name);
					tipManager.showTip(1048576L);
				}
			});
		} else if (level == 5) {
			timers.add("msg01_SKULL", 3000, new Callback() {
				@Override
				public void onExpired(String name) {
					timers.remove(name);
					tipManager.showTip(262144L);
				}
			});
		} else if (level == 6) {
			timers.add("msg01_COFFIN_MONSTERS", 3000, new Callback() {
				@Override
				public void onExpired(String name) {
					timers.remove(name);
					tipManager.showTip(131072L);
				}
			});
		} else if (level == 8) {
			timers.add("msg01_SKULL_TABLET", 6000, new Callback() {
				@Override
				public void onExpired(String name) {
					timers.remove(name);
					tipManager.showTip(2097152L);
				}
			});
		} else if (level == 9) {
			timers.add("msg01_GAS_TABLET", 5000, new Callback() {
				@Override
				public void onExpired(String name) {
					timers.remove(name);
					tipManager.showTip(4194304L);
				}
			});
		} else if (level == 10) {
			timers.add("msg01_BAT", 5000, new Callback() {
				@Override
				public void onExpired(String name) {
					timers.remove(name);
					tipManager.showTip(524288L);
				}
			});
		}
	}

	/**
	 * Builds the HUD controls and attaches them to the HUD. The horizontal placement depends on
	 * padOnLeft and controlType, so these settings must be final before the scene is created.
	 */
	private void createScene() {
		final float dpadTop;
		final float bombButtonX;
		final float detonateButtonX;
		final float menuButtonX;

		float dpadX_base;
		tipManager = new TipManager(this);
		progress = new PlayerStats(this.getActivity());

		Object spriteDefault = org.andengine.c.d.d.i_3;

		// управляющие элементы
		org.andengine.c.d.d ground = new org.andengine.c.d.d(0, 600f - this.getActivity().getGameManager().darkPlane.c(),
				this.getActivity().getGameManager().darkPlane, this.getActivity().q());

		// padOnLeft takes precedence over controlType. Left gives x = 0.05 * 512 = 25.6. Right
		// gives 768 for type 1 and otherwise 1.64 * 512 = 839.68.
		if (padOnLeft) {
			dpadX_base = 0.05f * 512f;
		} else if (controlType == 1) {
			dpadX_base = 768f;
		} else {
			dpadX_base = 512f * 1.64f;
		}

		if (controlType == 1) {
			dpad = new org.andengine.c.d.a_2(dpadX_base, 360f,
					this.getActivity().getGameManager().arrowLargeAnimation, this.getActivity().q());
		} else {
			dpad = new org.andengine.c.d.a_2(dpadX_base, 420f,
					this.getActivity().getGameManager().arrowSmallAnimation, this.getActivity().q());
		}

		// Matches the y used for the dpad above, so the controller sprite lines up with the pad
		// graphic: 360 for type 1, 420 otherwise.
		dpadTop = controlType != 1 ? 420f : 360f;
		controller = new GameSprite(this.getActivity(), this.W, this, dpadX_base, dpadTop, controlType == 1);

		// 1.72 * 512 = 880.64 when the pad is on the left. Otherwise the button sits at 10.24 on
		// the opposite side.
		bombButtonX = padOnLeft ? 1.72f * 512f : 10.24f;
		bombButton = new org.andengine.c.d.e(bombButtonX, 450f, this.getActivity().getGameManager().boomControlButton,
				this.getActivity().q()) {
			@Override
			public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// A hit counts only inside the button and while input is not locked, and it is
				// then consumed by returning true. On events where f() holds, every button is
				// reset through onRefresh and this one shows frame 1. Any other event inside
				// restores frame 0 when g() holds and calls placeBomb.
				if (this.a(pTouchAreaLocalX, pTouchAreaLocalY) && inputLocked == false) {
					if (pSceneTouchEvent.f()) {
						GameLevelScene.this.onRefresh();
						this.a(1); // set "frame"
					} else {
						if (pSceneTouchEvent.g()) {
							this.a(0);
						}
						getPlayer().placeBomb();
					}
					return true;
				} else {
					return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
		};
		// Same side rule as the bomb button. 1.8 * 512 = 921.6 on the left layout.
		detonateButtonX = padOnLeft ? 1.8f * 512f : 10.24f;
		detonateButton = new org.andengine.c.d.e(detonateButtonX, 342f, this.getActivity().getGameManager().radioButton,
				this.getActivity().q()) {
			@Override
			public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Same hit pattern as the bomb button, but calls detonateBombs. Without a hit, the
				// base handler decides.
				if (this.a(pTouchAreaLocalX, pTouchAreaLocalY) && inputLocked == false) {
					if (pSceneTouchEvent.f()) {
						GameLevelScene.this.onRefresh();
						this.a(1); // set "frame"
					} else {
						if (pSceneTouchEvent.g()) {
							this.a(0);
						}
						getPlayer().detonateBombs();
					}
					return true;
				} else {
					return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
		};
		// Starts hidden-state false. The showBtnDetonate timer in onCreateScene later switches it
		// to match player.bombControl.
		detonateButton.a(false);

		menuButtonX = padOnLeft ? 1.8f * 512f : 10.24f;

		menuButton = new org.andengine.c.d.e(menuButtonX, 6f, this.getActivity().getGameManager().pauseButton,
				this.getActivity().q()) {
			@Override
			public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Unlike the other buttons, this one acts only where g() holds: it restores frame
				// 0 and opens the pause menu. The f() branch just plays the click and highlights.
				if (this.a(pTouchAreaLocalX, pTouchAreaLocalY) && inputLocked == false) {
					if (pSceneTouchEvent.f()) {
						SoundManager.getInstance().playSound("button_click.mp3");
						GameLevelScene.this.onRefresh();
						this.a(1); // set "frame"
					} else {
						if (pSceneTouchEvent.g()) {
							this.a(0);
							showPauseMenu();
						}
					}
					return true;
				} else {
					return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
		};
		// создание элементов завершено
		this.K();
		this.d(true);
		this.J().a(new org.andengine.b.a.a.a_2());
		this.J().l().c(this);
		this.J().l().c(ground);

		// The controller sprite and pad are attached only when controlType is neither 2 (gestures)
		// nor -1.
		if (controlType != 2 && controlType != -1) {
			this.J().l().c(controller.getSprite());
			this.J().l().c(dpad);
		}
		this.J().l().c(bombButton);
		this.J().l().c(detonateButton);
		this.J().l().c(menuButton);
		// Registers this scene as the area-touch listener, which is why the touch method a(scene,
		// event) below sees every touch.
		this.J().l().a((org.andengine.c.b.c) this);
		createScoreHud();
	}

	/**
	 * Stops all sounds and plays the completion jingle, then updates two achievement counters. Any
	 * remaining flag-8 entity in entities disqualifies the all-boxes count. It then starts the
	 * congratulation animation that eventually calls advanceLevel.
	 */
	private void onLevelComplete() {
		SoundManager.getInstance().stopAll();
		SoundManager.getInstance().playSound("level_complete.mp3");

		if (hasDied == false) {
			progress.notKillZombiesLevels++;
			progress.checkNotKillLevelAchievements();
		}

		// The level counts toward allBoxesExploded only when entities holds no entity with flag 8.
		boolean allBoxesExploded = true;
		for (int i = 0; i < entities.size(); i++) {
			if (FlagUtils.hasFlags(entities.get(i).getType(), 8L)) {
				allBoxesExploded = false;
				break;
			}
		}
		if (allBoxesExploded) {
			progress.allBoxesExplodedLevels++;
			progress.checkLevelAchievements();
		}

		// Set before the animation, so b() stops stepping entities while the congratulation plays.
		transitioning = true;

		final org.andengine.c.d.d congratulation = new org.andengine.c.d.d(0, 0,
				this.getActivity().getGameManager().congratulationImage, this.getActivity().q()) {
			@Override
			protected void b(float pSecondsElapsed) {
				super.b(pSecondsElapsed);
				// Recentres the image in the 1024 by 600 frame every frame from its own b() and
				// c() values, so it stays centred as the modifiers change it.
				this.b((1024f - this.b()) / 2f, (600f - this.c()) / 2f);
			}
		};

		// Modifier chain. When the first modifier (1.2, 0, 1.2) finishes, its b callback shows the
		// rating prompt and its a callback starts the second (0.3, 1.2, 1). That one's a callback
		// starts two in parallel. The a callback of the (1.2, 1, 0.6) one calls advanceLevel, so
		// the level change waits for the whole chain.
		congratulation.a(new org.andengine.c.a.e(1.2F, 0, 1.2F, new org.andengine.c.a.d.a() {
			@Override
			public void a(final org.andengine.e.h.e<org.andengine.c.b_2> pModifier, final org.andengine.c.b_2 pItem) {
				congratulation.a(new org.andengine.c.a.e(0.3F, 1.2f, 1, new org.andengine.c.a.d.a() {
					@Override
					public void a(final org.andengine.e.h.e<org.andengine.c.b_2> pModifier,
							final org.andengine.c.b_2 pItem) {
						congratulation.a(new org.andengine.c.a.a(1.5f, 1, 0.7F, new org.andengine.c.a.d.a() {
							@Override
							public void a(final org.andengine.e.h.e<org.andengine.c.b_2> pModifier,
									final org.andengine.c.b_2 pItem) {
							}

							@Override
							public void b(final org.andengine.e.h.e<org.andengine.c.b_2> pModifier,
									final org.andengine.c.b_2 pItem) {
							}
						}));
						congratulation.a(new org.andengine.c.a.e(1.2F, 1, 0.6F, new org.andengine.c.a.d.a() {
							@Override
							public void a(final org.andengine.e.h.e<org.andengine.c.b_2> pModifier,
									final org.andengine.c.b_2 pItem) {
								advanceLevel();
							}

							@Override
							public void b(final org.andengine.e.h.e<org.andengine.c.b_2> pModifier,
									final org.andengine.c.b_2 pItem) {
							}
						}));
					}

					@Override
					public void b(final org.andengine.e.h.e<org.andengine.c.b_2> pModifier,
							final org.andengine.c.b_2 pItem) {
					}
				}));
			}

			@Override
			public void b(final org.andengine.e.h.e<org.andengine.c.b_2> pModifier, final org.andengine.c.b_2 pItem) {
				showRateDialog();
			}
		}));

		this.J().l().c(congratulation);
	}

	private void showRateDialog() {
		// For example, level 10 with rateInterval 5 gives 0 and shows the prompt, while level 7
		// does nothing. It runs on the UI thread because it builds Android dialog UI from the game
		// thread.
		if ((level % rateInterval) == 0) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						new RateModule(getActivity(), true, 100, null, getActivity().getPackageName(),
								"google", new IRateModuleListener() {
									@Override
									public void onNeverShowAgainClick() {
									}

									@Override
									public void onRateDismiss() {
									}

									@Override
									public void onRateItClick() {
									}

									@Override
									public void onRateShow() {
									}

									@Override
									public void onSkipClick() {
									}
								});
					} catch (Throwable e) {
						// pass
					}
				}
			});
		}
	}

	/**
	 * Logs the win, then picks a route. An interstitial with LevelCompleteScene is used when the
	 * level is not a rating level and an ad is pending. Otherwise the game ends after level 50 or
	 * moves to the next level, carrying the player over.
	 */
	private void advanceLevel() {
		getActivity().logLevelResult(level, true);

		// Level 4 with a pending ad takes this branch. Level 5 never does, because 5 % 5 is 0,
		// even with an ad pending.
		if (level % rateInterval != 0 && AdWaterfallManager.getInstance().isImpressionPending()) {
			AdWaterfallManager.getInstance().showPendingAd();
			this.getActivity().setScene(new LevelCompleteScene(level, getPlayer(), tipManager.flags, progress));
		} else {
			GameLevelScene scn = new GameLevelScene();
			scn.level = level + 1;
			// Past the last level, the no-saves achievement is unlocked only when all three slot
			// preferences are empty strings. The game then returns to SplashScene and records the
			// final points.
			if (scn.level > 50) {
				SharedPreferences prefs = this.getActivity().getPreferences(Context.MODE_PRIVATE);
				if (prefs.getString("slot1", "").equals("") && prefs.getString("slot2", "").equals("")
						&& prefs.getString("slot3", "").equals("")) {
					progress.unlockCompletedWithoutSaves();
				}
				this.getActivity().setScene(new SplashScene());

				// update statistics
				progress.onGameFinished(player.points);
			} else {
				AdWaterfallManager.getInstance().startLoading();
				// The carry-over below reads scn.getPlayer(), so it relies on the new scene having
				// its player once setScene returns.
				this.getActivity().setScene(scn);

				try {// save player score, lives, bombs
					// The new level's spawn cell is saved before loadFromJson and restored after
					// it, so only the points, lives and bombs carry over, not the position. One
					// life is added per cleared level, and bombsOnMap is reset because the old
					// bombs stay behind.
					int oldX = scn.getPlayer().getCellX();
					int oldY = scn.getPlayer().getCellY();
					scn.getPlayer().loadFromJson(getPlayer().toJson());
					scn.getPlayer().lifeCount++;
					scn.getPlayer().setCell(oldX, oldY);
					scn.getPlayer().bombsOnMap = 0;
					scn.tipManager.flags = this.tipManager.flags;
					scn.progress = this.progress;
				} catch (JSONException e) {
					// ignore it
				}
			}
		}
	}

	/**
	 * Shows the localised "level N" text centred in the 1024 by 600 frame. Its two chained
	 * modifiers (2, 0, 1) and then (1, 1, 0) end by calling x() on the title.
	 */
	private void showLevelTitle() {
		final b_2 title = new b_2(0, 0, this.getActivity().getFontManager().getFont("BRADBUNR_32_WHITE"), this
				.getActivity().getResources().getString(R.string.txt_level)
				+ " " + level, this.getActivity().q()) {
			@Override
			protected void b(float pSecondsElapsed) {
				this.b((1024f - this.b()) / 2f, (600f - this.c()) / 2f);
				super.b(pSecondsElapsed);
			}
		};

		title.g(0);
		title.a(new org.andengine.c.a.a(2, 0, 1, new org.andengine.c.a.d.a() {
			@Override
			public void a(final org.andengine.e.h.e<org.andengine.c.b_2> pModifier, final org.andengine.c.b_2 pItem) {
				title.a(new org.andengine.c.a.a(1, 1, 0, new org.andengine.c.a.d.a() {
					@Override
					public void a(final org.andengine.e.h.e<org.andengine.c.b_2> pModifier,
							final org.andengine.c.b_2 pItem) {
						title.x();
					}

					@Override
					public void b(final org.andengine.e.h.e<org.andengine.c.b_2> pModifier,
							final org.andengine.c.b_2 pItem) {
						// pass
					}
				}));
			}

			@Override
			public void b(final org.andengine.e.h.e<org.andengine.c.b_2> pModifier, final org.andengine.c.b_2 pItem) {
				// pass
			}
		}));

		title.a(new org.andengine.c.a.e(2, 0, 2));
		this.J().l().c(title);
	}

	/**
	 * Creates the results panel parked at -1000, -1000, the lives icon with its counter, and the
	 * score text placed 0.34 * 512 = 174.08 to the right of the icon. It also adds a 200 ms timer
	 * that refreshes the panel and the life count.
	 */
	private void createScoreHud() {
		bonusPanel = new ResultsScene(this);
		bonusPanel.b(-1000, -1000);
		this.J().l().c(bonusPanel);
		org.andengine.opengl.c.c.b lifeIcon = this.getActivity().getGameManager().gameLifeIcon;
		org.andengine.c.d.d lives = new org.andengine.c.d.d(512f * 0.64f, 510f, lifeIcon, this.getActivity().q());
		counterText = new b_2(lifeIcon.b() * 1.1f, 0, this.getActivity().getFontManager().getFont("BRADBUNR_32_WHITE"),
				" ", 3, this.getActivity().q());
		counterText.f(1.3f);
		lives.c(counterText);
		this.J().l().c(lives);
		scoreText = new b_2(0, 0, this.getActivity().getFontManager().getFont("BRADBUNR_32_WHITE"), this.getActivity()
				.getResources()
				.getString(R.string.txt_score) + "  ", 20, this.getActivity().q());
		scoreText.b(lives.t() + 0.34f * 512f, lives.u());
		scoreText.f(1.3f);
		this.J().l().c(scoreText);

		// Unlike the one-shot timers in this class, this callback does not remove its own entry.
		timers.add("actualizeBonusesStateView", 200, new Callback() {
			@Override
			public void onExpired(String name) {
				bonusPanel.refreshLayout();
				counterText.a("" + getPlayer().lifeCount);
			}
		});
	}

	// sort children for drawing order
	private void sortByDepth(org.andengine.c.b.e scene) {
		// Orders by s() ascending, and breaks ties on u(): pEntity1 goes first only when
		// pEntity2.u() is larger. updateEntities calls this through sortLayers every frame.
		scene.a(new org.andengine.c.c_2() {
			@Override
			public int compare(org.andengine.c.b_2 pEntity1, org.andengine.c.b_2 pEntity2) {
				return (pEntity2.s() <= pEntity1.s()) ? ((pEntity2.s() < pEntity1.s()) ? (1) : ((pEntity2.u() > pEntity1
						.u()) ? -1 : 1)) : -1;
			}
		});
	}

	/**
	 * Installed on the player by attachPlayerListener. Both callbacks lock input so the buttons
	 * stop reacting during the transition.
	 */
	private class PlayerListener implements Protagonist.ProtagonistListener {
		@Override
		public void onLevelExit() {
			inputLocked = true;
			onLevelComplete();
		}

		@Override
		public void onDeath() {
			// Logs the loss and sets transitioning so b() stops stepping. It then shows the main
			// menu with the final points as text, records the statistics and shows any pending ad.
			getActivity().logLevelResult(level, false);
			inputLocked = true;
			transitioning = true;

			// The final score is passed to MainMenuScene through scoreText.
			final MainMenuScene mainMenu = new MainMenuScene();
			mainMenu.scoreText = "" + getPlayer().points;
			getActivity().showScene(mainMenu);

			// update statistics
			progress.onGameFinished(player.points);

			AdWaterfallManager.getInstance().showPendingAd();
		}
	}

	@Override
	public void onBackKeyPressed() {
	}

	/**
	 * Calls g(0.6) on the content sprite of every flag-8 entity (cast to WoodBox) and g(0.0) when
	 * the searchOn timer expires. Removing the timer first restarts the countdown: two calls with
	 * 3000, 1000 ms apart, end 4000 ms after the first.
	 */
	public final void revealBoxContents(int duration) {
		final ArrayList<GameEntity> entities = getEntities();
		for (int i = 0; i < entities.size(); i++) {
			if (FlagUtils.hasFlags(entities.get(i).getType(), 8L)) {
				WoodBox box = (WoodBox) entities.get(i);
				if (box.content != null) {
					box.content.getSprite().g(0.6F);
				}
			}
		}
		timers.remove("searchOn");
		timers.add("searchOn", duration, new Callback() {
			@Override
			public void onExpired(String name) {
				timers.remove(name);
				// Iterates the list captured at call time, so boxes removed in the meantime are
				// skipped and any still listed are reset.
				for (int i = 0; i < entities.size(); i++) {
					if (FlagUtils.hasFlags(entities.get(i).getType(), 8L)) {
						WoodBox box = (WoodBox) entities.get(i);
						if (box.content != null) {
							box.content.getSprite().g(0.0F);
						}
					}
				}
			}
		});
	}

	/**
	 * Zooms relative to the value read when the pinch starts. For example, a base of 1.0 and a
	 * factor of 1.5 gives 1.5 throughout the gesture instead of compounding per event.
	 */
	private class ZoomListener implements org.andengine.input.a.b.c.a {
		private float baseScale;

		@Override
		public void a(org.andengine.input.a.b.c pPinchZoomDetector, org.andengine.input.a.a_2 pTouchEvent) {
			baseScale = ((org.andengine.b.a.c) J()).p();
		}

		@Override
		public void a(final org.andengine.input.a.b.c pPinchZoomDetector, final org.andengine.input.a.a_2 pTouchEvent,
				final float pZoomFactor) {
			((org.andengine.b.a.c) J()).f(this.baseScale * pZoomFactor);
		}

		@Override
		public void b(final org.andengine.input.a.b.c pPinchZoomDetector, final org.andengine.input.a.a_2 pTouchEvent,
				final float pZoomFactor) {
			((org.andengine.b.a.c) J()).f(this.baseScale * pZoomFactor);
		}
	}

	/**
	 * Owns the trail entity that the view is pointed at while scrolling. ready is false while the
	 * user scrolls and turns true 1000 ms after the last scroll event, after which updateEntities
	 * eases the trail back to the player.
	 */
	private class ScrollListener implements org.andengine.input.a.b.d.a {
		boolean ready = false;
		org.andengine.c.a_2 trail = new org.andengine.c.a_2();
		private boolean activated = false;

		ScrollListener() {
			GameLevelScene.this.c(trail);
		}

		/**
		 * Runs only once per listener. It re-anchors the trail at the current J().j(), J().k()
		 * values and points J() at it.
		 */
		public void activate() {
			if (activated == false) {
				activated = true;
				ready = false;
				trail.z();
				trail.b(GameLevelScene.this.J().j(), GameLevelScene.this.J().k());
				GameLevelScene.this.J().a(trail);
			}

		}

		@Override
		public void a(org.andengine.input.a.b.d pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
			// do nothing
		}

		@Override
		public void b(org.andengine.input.a.b.d pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
			// Each delta is clamped to ±2 and multiplied by 15, so one event moves the trail by at
			// most 30 units. For example, pDistanceX 5 becomes 2, a 30-unit shift.
			ready = false;
			float scale = 15f;
			float dx = pDistanceX;
			float dy = pDistanceY;
			if (dx > 2) {
				dx = 2;
			}
			if (dx < -2) {
				dx = -2;
			}
			if (dy > 2) {
				dy = 2;
			}
			if (dy < -2) {
				dy = -2;
			}
			trail.b(dx * scale + trail.t(), dy * scale + trail.u());
			// Re-arming on every event pushes the ready moment to 1000 ms after the last scroll.
			timers.remove("onScroll");
			timers.add("onScroll", 1000, new Callback() {
				@Override
				public void onExpired(String name) {
					ready = true;
					timers.remove(name);
				}
			});
		}

		@Override
		public void c(org.andengine.input.a.b.d pScrollDetector, int pPointerID, final float pDistanceX,
				final float pDistanceY) {
		}
	}

	/**
	 * Adds every sprite that createBackground collected. It must run after createBackground has
	 * filled groundSprites, and initLayers creates the list.
	 */
	public void attachGround(org.andengine.c.b.e scene) {
		for (int i = 0; i < groundSprites.size(); i++) {
			scene.c(groundSprites.get(i));
		}
	}

	/**
	 * Builds a framed message and queues it. Only the head of messageQueue is attached, so
	 * messages appear one at a time in call order. Each one stays for two chained modifiers, (2,
	 * 0, 1) and then (4, 1, 0), before the next is attached.
	 */
	public void showMessage(final String value) {
		final org.andengine.c.d.d background = new org.andengine.c.d.d(0, 0,
				this.getActivity().getGameManager().informMessage, this.getActivity().q());
		final b_2 messageText = new b_2(0, 0, this.getActivity().getFontManager().getFont("BRADBUNR_32_WHITE"), value,
				new org.andengine.c.e.c(org.andengine.e.b_2.CENTER), this.getActivity().q());
		// The frame is 5 percent larger than the text in both directions, and the text is centred
		// inside it by halving the leftover space.
		background.f(messageText.b() * 1.05f, messageText.c() * 1.05f);
		messageText.b((background.b() - messageText.b()) * 0.5f, (background.c() - messageText.c()) * 0.5f);
		background.b((1024f - background.d()) * 0.5f, 390f);
		background.c(messageText);
		messageText.a(new org.andengine.c.a.a(2, 0, 1, new org.andengine.c.a.d.a() {
			@Override
			public void a(final org.andengine.e.h.e<org.andengine.c.b_2> pModifier, final org.andengine.c.b_2 pItem) {
				messageText.a(new org.andengine.c.a.a(4, 1, 0, new org.andengine.c.a.d.a() {
					@Override
					public void a(final org.andengine.e.h.e<org.andengine.c.b_2> pModifier,
							final org.andengine.c.b_2 pItem) {
						messageText.x();
					}

					@Override
					public void b(final org.andengine.e.h.e<org.andengine.c.b_2> pModifier,
							final org.andengine.c.b_2 pItem) {
						// pass
					}
				}));
			}

			@Override
			public void b(final org.andengine.e.h.e<org.andengine.c.b_2> pModifier, final org.andengine.c.b_2 pItem) {
				// pass
			}
		}));
		background.a(new org.andengine.c.a.a(2, 0, 1, new org.andengine.c.a.d.a() {
			@Override
			public void a(final org.andengine.e.h.e<org.andengine.c.b_2> pModifier, final org.andengine.c.b_2 pItem) {
				background.a(new org.andengine.c.a.a(4, 1, 0, new org.andengine.c.a.d.a() {
					@Override
					public void a(final org.andengine.e.h.e<org.andengine.c.b_2> pModifier,
							final org.andengine.c.b_2 pItem) {
						background.x();
						// Removes the finished head and attaches the next queued message, if any,
						// so the queue drains in order.
						messageQueue.remove(0);
						if (messageQueue.size() != 0)
							J().l().c(messageQueue.get(0));
					}

					@Override
					public void b(final org.andengine.e.h.e<org.andengine.c.b_2> pModifier,
							final org.andengine.c.b_2 pItem) {
						// pass
					}
				}));
			}

			@Override
			public void b(final org.andengine.e.h.e<org.andengine.c.b_2> pModifier, final org.andengine.c.b_2 pItem) {
				// pass
			}
		}));
		background.g(0);
		messageText.g(0);
		messageQueue.add(background);
		// A size of 1 means nothing else is showing, so the new message is attached now. Otherwise
		// it waits for the current one to finish.
		if (messageQueue.size() == 1) {
			J().l().c(background);
		}
	}

	@Override
	public void a(org.andengine.b.a.a.a.a pAnalogOnScreenControl) {
	}

	/**
	 * Passes the control values to the player, then sets the dpad frame and rotation from the
	 * dominant axis. For example, (0.8, -0.3) gives rotation 90, and (0.02, 0.05) sums to 0.07,
	 * below 0.1, which resets the pad to frame 0 at rotation 0.
	 */
	@Override
	public void a(org.andengine.b.a.a.a.b pBaseOnScreenControl, float pValueX, float pValueY) {
		this.getPlayer().move(pValueX, pValueY);
		if (Math.abs(pValueX) + Math.abs(pValueY) > 0.1F) {
			if (Math.abs(pValueX) > Math.abs(pValueY)) {
				if (pValueX > 0) {
					dpad.a(1); // set curState
					dpad.c(90);
				} else {
					dpad.a(1);
					dpad.c(270);
				}
			} else {
				if (pValueY > 0) {
					dpad.a(1);
					dpad.c(180);
				} else {
					dpad.a(1);
					dpad.c(0);
				}
			}
		} else {
			dpad.a(0); // set curState
			dpad.c(0);
		}
	}

	public void attachGround() {
		attachGround(backLayer);
	}

	/**
	 * Handles every scene touch. It repositions the pad on a first-pointer down, re-dispatches
	 * each pointer to the bomb and detonate buttons, and picks scroll or pinch for multi-touch.
	 * Finally it feeds the movement controller, which is bound to one pointer via pointerId. It
	 * always returns true.
	 */
	@Override
	public boolean a(org.andengine.c.b.e pScene, org.andengine.input.a.a_2 pSceneTouchEvent) {
		if (pSceneTouchEvent.i().getAction() == MotionEvent.ACTION_DOWN) {
			if (((pSceneTouchEvent.i().getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT) == 0) {
				// if it's the first pointer:
				try {
					// Raw event coordinates are scaled into the 1024 by 600 frame using
					// getActivity().p().g() and h(), the same frame the HUD positions use.
					float pX = pSceneTouchEvent.i().getX(pSceneTouchEvent.i().getPointerId(0)) * 1024f
							/ getActivity().p().g();
					float pY = pSceneTouchEvent.i().getY(pSceneTouchEvent.i().getPointerId(0)) * 600f
							/ getActivity().p().h();
					// The pad and controller move under the finger only when the point fails the
					// guard test on the dpad's t(), b() and u() values and misses the bomb, menu
					// and visible detonate buttons.
					if (!((pX > dpad.t() + dpad.b() * 1.1) || (pY < dpad.u() * 0.9))) {
						// nothing
					} else if (bombButton.a(pX, pY) || menuButton.a(pX, pY)) {
						// nothing
					} else if (detonateButton.p() && detonateButton.a(pX, pY)) {
						// nothing
					} else {
						dpad.b(pX - dpad.b() / 2f, pY - dpad.c() / 2f);
						controller.centerAt(pX, pY);
					}
				} catch (final IllegalArgumentException ex) {
				} catch (final Throwable ex) {
				}
			}
		}
		if (pSceneTouchEvent.i().getAction() == MotionEvent.ACTION_UP) {
			// When the gesture ends, the controller resets and the pad returns to the position of
			// the controller sprite's child.
			controller.reset();
			dpad.b(controller.getSprite().c().t(), controller.getSprite().c().u());
		}

		// count pointers not consumed by the buttons
		int freePointers = 0;
		for (int i = 0; i < pSceneTouchEvent.i().getPointerCount(); i++) {
			float[] touchedXY = new float[2];
			touchedXY[0] = pSceneTouchEvent.i().getX(i) * 1024f / getActivity().p().g();
			touchedXY[1] = pSceneTouchEvent.i().getY(i) * 600f / getActivity().p().h();
			// Android's ACTION_POINTER_DOWN (5) and ACTION_POINTER_UP (6) become 0 and 1, the
			// primary DOWN and UP codes, so the synthetic event looks like a single-pointer action
			// to the buttons.
			int pointerAction = 0;
			try {
				pointerAction = (pSceneTouchEvent.i().getAction() & MotionEvent.ACTION_MASK);
				if (pointerAction < 7 && pointerAction > 4) {
					pointerAction -= 5;
				}
			} catch (Exception e) {
				//
			}
			if (pointerAction != -1) {
				org.andengine.input.a.a_2 fake = org.andengine.input.a.a_2.a(touchedXY[0], touchedXY[1],
						pointerAction, pSceneTouchEvent.i().getPointerId(i), pSceneTouchEvent.i());
				boolean touchAccept = this.menuButton.a(fake, fake.b(), fake.c());
				touchAccept = false;
				// A pointer inside a button is offered to it only for events where g(), f() or h()
				// holds. A pointer that no button accepts counts as free.
				if (this.bombButton.a(fake.b(), fake.c())) {
					if (fake.g() || fake.f() || fake.h()) {
						touchAccept = this.bombButton.a(fake, fake.b(), fake.c());
					}
				}
				if (this.detonateButton.a(fake.b(), fake.c())) {
					if (fake.g() || fake.f() || fake.h()) {
						touchAccept = this.detonateButton.a(fake, fake.b(), fake.c()) || touchAccept;
					}
				}
				if (!touchAccept) {
					freePointers++;
				}
			}
		}

		boolean useMultiTouchGestures = false;

		// Two or more free pointers mean a multi-touch gesture, and below the single controller
		// touch is then released.
		if (freePointers > 1) {
			useMultiTouchGestures = true;
		}
		boolean mayBeScroll = false;
		// Uses the Manhattan distance between the first two raw pointers. With the pad on the
		// left, fingers closer than 256 scroll: (100, 100) and (300, 150) give 250, so they
		// scroll. On the right layout, fingers more than 768 apart scroll.
		if (useMultiTouchGestures && pSceneTouchEvent.i().getPointerCount() > 1) {
			if (padOnLeft) {
				if (Math.abs(pSceneTouchEvent.i().getX(0) - pSceneTouchEvent.i().getX(1))
						+ Math.abs(pSceneTouchEvent.i().getY(0) - pSceneTouchEvent.i().getY(1)) < 0.5f * 512f) {
					mayBeScroll = true;
				} else {
					mayBeScroll = false;
				}
			} else {
				if (Math.abs(pSceneTouchEvent.i().getX(0) - pSceneTouchEvent.i().getX(1))
						+ Math.abs(pSceneTouchEvent.i().getY(0) - pSceneTouchEvent.i().getY(1)) > 1.5f * 512f) {
					mayBeScroll = true;
				} else {
					mayBeScroll = false;
				}
			}
			if (mayBeScroll) {
				scrollHandler.activate();
				this.scrollDetector.a(pScene, pSceneTouchEvent);
			}
		}

		// --------------------------------------------------------------------------------------------------------
		boolean pinchAllowed = true;
		try {
			// A pinch counts only when both pointers lie on the side away from the pad: x below
			// 768 with the pad on the left, above 256 otherwise. A failed lookup disables it.
			if (pSceneTouchEvent.i().getPointerCount() > 1) {
				float x0 = pSceneTouchEvent.i().getX(pSceneTouchEvent.i().getPointerId(0));
				float x1 = pSceneTouchEvent.i().getX(pSceneTouchEvent.i().getPointerId(1));
				if (padOnLeft) {
					pinchAllowed = (x0 < 1.5f * 512f) && (x1 < 1.5f * 512f);
				} else {
					pinchAllowed = (x0 > 0.5f * 512f) && (x1 > 0.5f * 512f);
				}
			}
		} catch (Exception e) {
			pinchAllowed = false;
		}

		// Scroll and pinch exclude each other, and a pinch needs at least two pointers.
		if (!mayBeScroll && pSceneTouchEvent.i().getPointerCount() > 1 && pinchAllowed) {
			this.pinchZoomDetector.a(pScene, pSceneTouchEvent);
		}

		boolean inMoveZone = false;
		try {
			// если попали в зону движения
			if (padOnLeft) {
				// The movement zone is everything except the button strip: x below 870.4 with the
				// pad on the left, or above 153.6 otherwise.
				inMoveZone = pSceneTouchEvent.b() < 0.85f * 1024f;
			} else {
				inMoveZone = pSceneTouchEvent.b() > 0.15f * 1024f;
			}
		} catch (Exception e) {
			inMoveZone = false;
		}

		if (inMoveZone || this.pointerId != -1) {
			// рабочая зона, передаем события движения контроллеру
			if (pSceneTouchEvent.f()) {
				// The pointer that starts in the zone is captured, so later events from it reach
				// the controller even outside the zone until it lifts.
				this.pointerId = pSceneTouchEvent.d();
				if (controlType == 2) {
					pressX = (int) pSceneTouchEvent.b();
					pressY = (int) pSceneTouchEvent.c();
				}

				if (controller.visible) {
					controller.visible = false;
				}
				controller.getSprite().a(pScene, pSceneTouchEvent);
				// init dpad
				float[] uv = controller.getSprite().c()
						.e(pSceneTouchEvent.b(), pSceneTouchEvent.c());
				controller.getSprite().c().a(pSceneTouchEvent, uv[0], uv[1]);
			} else {
				if (pSceneTouchEvent.g()) {
					this.pointerId = -1;
					if (controlType == 2) {
						releaseX = (int) pSceneTouchEvent.b();
						releaseY = (int) pSceneTouchEvent.c();
					}
				}
				// During a multi-touch gesture the controller gets a synthetic ACTION_UP instead,
				// and the capture is dropped so the character stops following the finger.
				if (useMultiTouchGestures == false) {
					controller.getSprite().a(pScene, pSceneTouchEvent);
				} else {
					org.andengine.input.a.a_2 fake = org.andengine.input.a.a_2.a(pSceneTouchEvent.b(),
							pSceneTouchEvent.c(), MotionEvent.ACTION_UP, pSceneTouchEvent.d(), pSceneTouchEvent.i());
					controller.getSprite().a(pScene, fake);
					this.pointerId = -1;
				}
				float[] uv = controller.getSprite().c().e(pSceneTouchEvent.b(), pSceneTouchEvent.c());
				controller.getSprite().c().a(pSceneTouchEvent, uv[0], uv[1]);
			}
		}
		return true;
	}

	/**
	 * Setup order matters. createScene builds the HUD, then LevelLoader loads the level number or
	 * the save slot. On failure it goes to TitleScene and returns before any timer exists. After
	 * that come the camera, the title, the detectors, the recurring timers, the player listener
	 * and the level tip.
	 */
	@Override
	public void onCreateScene() {

		SoundManager.getInstance().pauseAll();
		SoundManager.getInstance().stopAll();

		this.b(true);

		createScene();

		levelLoader = new LevelLoader(this.getActivity(), this);

		try {
			// A negative startState loads the level from its number. Any other value restores that
			// save slot. A failure returns to the title screen.
			if (startState < 0) {
				this.levelLoader.loadLevel(level);
			} else {
				this.levelLoader.restoreSlot(startState);
			}
		} catch (Exception e) {
			getActivity().setScene(new TitleScene());
			return;
		}

		updateCamera();

		// Slot 4 is used only to rebuild the same level after the control settings change, so the
		// title is not shown again then.
		if (startState != 4) {
			showLevelTitle();
		}

		this.pinchZoomDetector = new org.andengine.input.a.b.c(new ZoomListener());
		this.scrollHandler = new ScrollListener();
		this.scrollDetector = new org.andengine.input.a.b.d(scrollHandler);

		// This timer is never removed here. detonateButton's state keeps following
		// player.bombControl.
		timers.add("showBtnDetonate", 500, new Callback() {
			@Override
			public void onExpired(String name) {
				// Every firing copies player.bombControl into the detonate button state, so the
				// button appears and disappears with that ability.
				if (player.bombControl) {
					detonateButton.a(true);
				} else {
					detonateButton.a(false);
				}
			}
		});

		// This timer waits while any active entity in entities carries flag 4. After that it opens
		// every ExitBonus and removes itself. With no ExitBonus present it stays armed.
		timers.add("needOpenExitChecker", 700, new Callback() {
			@Override
			public void onExpired(String name) {
				for (int i = 0; i < entities.size(); i++) {
					GameEntity ex = entities.get(i);
					if (ex.isActive() && FlagUtils.hasFlags(ex.getType(), 4L)) {
						return;
					}
				}
				for (int i = 0; i < entities.size(); i++) {
					GameEntity ex = entities.get(i);
					if (ex instanceof ExitBonus) {
						((ExitBonus) ex).open();
						// Removal does not stop the loop, so every ExitBonus in the list is opened
						// in the same firing.
						timers.remove(name);
					}
				}
			}
		});

		// The first delay and the second one are drawn by a(10, 200). The inner callback does not
		// schedule another, so this chain plays at most two tracks.
		timers.add("backgroundMusic", org.andengine.e.g.a.a(10, 200), new Callback() {
			@Override
			public void onExpired(String name) {
				timers.remove(name);
				playRandomTrack();
				timers.add("backgroundMusic", org.andengine.e.g.a.a(10, 200), new Callback() {
					@Override
					public void onExpired(String name) {
						timers.remove(name);
						playRandomTrack();
					}
				});
			}

			final void playRandomTrack() {
				// Each value from 0 to 4 selects one of five background files, and any other value
				// plays nothing.
				int actId = org.andengine.e.g.a.a(0, 4);
				if (actId == 0) {
					SoundManager.getInstance().playSound("background_1.mp3");
				} else if (actId == 1) {
					SoundManager.getInstance().playSound("background_2.mp3");
				} else if (actId == 2) {
					SoundManager.getInstance().playSound("background_3.mp3");
				} else if (actId == 3) {
					SoundManager.getInstance().playSound("background_4.mp3");
				} else if (actId == 4) {
					SoundManager.getInstance().playSound("background_5.mp3");
				}
			}
		});
		// Runs after loading because player is set only when addEntity receives a flag-1 entity.
		// Without one, no listener is installed.
		attachPlayerListener();
		showLevelMessage();
	}

	/**
	 * Per-frame driver. The first frame autosaves to slot 0, but only for levels above 1. The step
	 * is skipped while transitioning is set, the controls prompt is opened while controlType is
	 * -1, and the level is rebuilt from slot 4 when the settings differ from those at creation.
	 * Otherwise it steps one frame.
	 */
	@Override
	protected void b(float pSecondsElapsed) {
		try {
			try {
				if (firstFrame) {
					firstFrame = false;
					try {
						if (level > 1) {
							levelLoader.saveSlot(0);
						}
					} catch (JSONException e) {
						// ignore it
					}
				}

				if (transitioning == false) {
					if (controlType == -1) {
						transitioning = true;
						// Queued on the update thread so the scene switches happen outside the
						// current update call.
						getActivity().runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								showPauseMenu();
								ControlsScene form = new ControlsScene(GameLevelScene.this);
								getActivity().showScene(form);
							}
						});
					} else {
						// creationType and creationPadOnLeft hold the static control settings as they
						// were when this scene was built. If either static has changed since, the
						// level is saved to slot 4 and rebuilt with startState 4.
						if (creationType == controlType && creationPadOnLeft == padOnLeft) {
							// соответствует настройкам - продолжаем:
							if (pSecondsElapsed > 0.04f) {
								// Long frames are capped at 40 ms, so a stall does not make
								// entities or timers jump. For example, 0.1 s becomes 0.04 s,
								// passed on as 40 ms.
								pSecondsElapsed = 0.04f;
							}

							// The int cast truncates: a 0.0166 s frame becomes 16 ms.
							updateEntities((int) (pSecondsElapsed * 1000));
							super.b(pSecondsElapsed);

							if (firstUpdate) {
								// Done after the first update so the player sprite exists. The
								// trail starts on the player, and ready turns true 500 ms later.
								this.J().a(player.getSprite());
								firstUpdate = false;
								this.scrollHandler.trail.z();
								this.scrollHandler.trail.b(player.getSprite());
								this.J().a(scrollHandler.trail);
								timers.remove("onScroll");
								timers.add("onScroll", 500, new Callback() {
									@Override
									public void onExpired(String name) {
										scrollHandler.ready = true;
										timers.remove(name);
									}
								});
							}
						} else {
							getActivity().runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									try {
										// Slot 4 is saved first so the replacement scene, started
										// with startState 4, resumes from it. A JSON failure here
										// leaves whatever slot 4 held before.
										levelLoader.saveSlot(4); // save into "swap" slot
									} catch (JSONException e) {
										// ignore it
									}
									final GameLevelScene scene = new GameLevelScene();
									scene.startState = 4; // start level from saved "swap" slot
									getActivity().setScene(scene);
								}
							});
						}
					}
				}
			} catch (Exception e) {
				// Recovery from a failed frame: save slot 0 and restart from it. If this also
				// throws, the outer handler falls back to TitleScene.
				this.levelLoader.saveSlot(0);
				final GameLevelScene scene = new GameLevelScene();
				scene.startState = 0;
				getActivity().setScene(scene);
			}
		} catch (Exception e) {
			getActivity().setScene(new TitleScene());
		}
	}

	public void updateEntities(int time) {
		// Timers are counted down before entities move, so callbacks that expire this frame act on
		// the state before the update.
		timers.decrementAll(time);

		sortLayers(); // поправить порядок отрисовки

		// Waves and stone boxes update regardless of isActive. entities are filtered by it.
		for (int i = 0; i < waves.size(); i++) {
			waves.get(i).update(time);
		}
		for (int i = 0; i < entities.size(); i++) {
			if (entities.get(i).isActive()) {
				entities.get(i).update(time);
			}
		}

		// The second pass runs only after every active entity in entities has updated. onTick
		// therefore sees this frame's state, and inactive entries get their flags cleared.
		for (int i = 0; i < entities.size(); i++) {
			if (entities.get(i).isActive()) {
				entities.get(i).onTick();
			} else {
				entities.get(i).clearFlags();
			}
		}

		for (int i = 0; i < stoneBoxes.size(); i++) {
			stoneBoxes.get(i).update(time);
		}

		scoreText.a(this.getActivity().getResources().getString(R.string.txt_score) + " " + getPlayer().points);

		// update trail
		if (scrollHandler != null && scrollHandler.ready) {
			if (scrollHandler.trail.t() < player.getCollisionRect().getX()) {
				float dx = player.getCollisionRect().getX() - scrollHandler.trail.t();
				scrollHandler.trail.b(dx * time
						/ 450f + scrollHandler.trail.t(), scrollHandler.trail.u());
			} else {
				float dx = scrollHandler.trail.t() - player.getCollisionRect().getX();
				scrollHandler.trail.b(scrollHandler.trail.t()
						- dx * time / 450f, scrollHandler.trail.u());
			}
			if (scrollHandler.trail.u() < player.getCollisionRect().getY()) {
				float dy = player.getCollisionRect().getY() - scrollHandler.trail.u();
				scrollHandler.trail.b(scrollHandler.trail.t(), dy * time / 450f
						+ scrollHandler.trail.u());
			} else {
				float dy = scrollHandler.trail.u() - player.getCollisionRect().getY();
				scrollHandler.trail.b(scrollHandler.trail.t(), scrollHandler.trail.u() - dy
						* time / 450f);
			}
		} else if (timers.contains("onScroll") == false) {
			timers.remove("onScroll");
			timers.add("onScroll", 500, new Callback() {
				@Override
				public void onExpired(String name) {
					scrollHandler.ready = true;
					timers.remove(name);
				}
			});
		}

		// With gestures, the last swipe keeps steering every frame along its dominant axis. For
		// example, a press at (100, 100) and release at (180, 110) give dx 80 and dy 10, so
		// move(1, 0.1). Near-diagonal swipes, whose axis lengths differ by under 20, add
		// move(0.03, 0.03). Before any swipe dx and dy are 0, which yields move(0.1, -1) and then
		// move(0.03, 0.03).
		if (controlType == 2) { // gestures
			int dx = releaseX - pressX;
			int dy = releaseY - pressY;
			if (Math.abs(dx) > Math.abs(dy)) {
				if (dx > 0) {
					player.move(1, 0.1f);
				} else {
					player.move(-1, 0.1f);
				}
			} else {
				if (dy > 0) {
					player.move(0.1f, 1);
				} else {
					player.move(0.1f, -1);
				}
			}
			if (Math.abs(Math.abs(dx) - Math.abs(dy)) < 20) {
				player.move(0.03f, 0.03f);
			}
		}
	}

	/**
	 * Computes the static map bounds, then draws the ground and queues the wall sprites into
	 * groundSprites for attachGround. Bounds use half the column and row counts times the checker
	 * tile's b() and c(). For columns 14, b() 128 and offsetX 22, mapWidth is 22 + 7 * 128 = 918.
	 */
	public void createBackground(int columns, int rows) {
		GameTextureLoader manager = this.getActivity().getGameManager();
		offsetX = (float) Math.floor(manager.tileWallVert.b() * 0.7F);
		offsetY = (float) Math.floor(manager.tileWallHoriz.c() * 0.7F);
		mapWidth = (float) Math.floor(offsetX + columns / 2.0F * manager.checkerTiles.a(0).b());
		mapHeight = (float) Math.floor(offsetY + rows / 2.0F * manager.checkerTiles.a(0).c());
		cameraRight = mapWidth + manager.tileWallVert.b() * 0.7F;
		cameraTop = mapHeight + manager.tileGround.c() * 0.5F;

		// ground tiles, drawn in one batch
		org.andengine.c.d.a.a_2 groundBatch = new org.andengine.c.d.a.a_2(manager.checkerAtlas,
				(int) (columns / 2.0F * rows / 2.0F + columns / 2.0F), this.getActivity().q());
		for (float col = 0.0F; col < columns / 2.0F; col = 1.0F + col) {
			// Each tile picks a checker variant by a(0, 2), so the ground pattern differs between
			// runs.
			int tileIndex = org.andengine.e.g.a.a(0, 2);
			org.andengine.opengl.c.c.b tile = manager.checkerTiles.a(tileIndex);
			groundBatch.a(tile, tile.b() * col, -tile.c() * 1.35F, tile.b(), tile.c(), 1.05F, 1.05F, 1.0F, 1.0F, 1.0F,
					1.0F);
		}
		for (float col = 0.0F; col < columns / 2.0F; col = 1.0F + col) {
			for (float row = 0.0F; row < rows / 2.0F; row = 1.0F + row) {
				int tileIndex = org.andengine.e.g.a.a(0, 2);
				org.andengine.opengl.c.c.b tile = manager.checkerTiles.a(tileIndex);
				groundBatch.a(tile, tile.b() * col, tile.c() * row, tile.b(), tile.c(), 1.05F, 1.05F, 1.0F, 1.0F, 1.0F,
						1.0F);
			}
		}
		backLayer.c(groundBatch);
		groundBatch.b(offsetX, offsetY);
		groundBatch.e();

		// bottom wall
		float bottomX = 0.0F;
		float bottomY = (float) Math.floor(mapHeight - manager.tileGround.c() * 0.5F);
		float bottomEndX = cameraRight + manager.tileGround.b();
		// The bottom wall is built as a do-while, so it always places at least one piece. It keeps
		// going until x passes cameraRight plus one tile width.
		do {
			org.andengine.c.d.d bottomPart = new org.andengine.c.d.d(bottomX, bottomY, manager.tileGround,
					this.getActivity().q());
			bottomPart.d(1.002F);
			groundSprites.add(bottomPart);
			bottomX += manager.tileGround.b();
		} while (!(bottomX > bottomEndX));

		// side walls
		float sideY = mapHeight - manager.tileWallVertEndLeft.c();
		float leftX = (float) Math.floor(-manager.tileWallVert.b() * 0.1F);
		float rightX = (float) Math.floor(mapWidth - manager.tileWallVert.b() * 0.2F);
		org.andengine.c.d.d bottomLeft = new org.andengine.c.d.d(leftX, sideY, manager.tileWallVertEndLeft,
				this.getActivity().q());
		bottomLeft.e(1.002F);
		groundSprites.add(bottomLeft);
		org.andengine.c.d.d bottomRight = new org.andengine.c.d.d(rightX, sideY, manager.tileWallVertEndLeftRight,
				this.getActivity().q());
		bottomRight.e(1.002F);
		groundSprites.add(bottomRight);
		// Left and right pieces are stacked upward in pairs from the bottom end caps, and the loop
		// stops once sideY drops below 0.
		do {
			sideY -= manager.tileWallVert.c();
			org.andengine.c.d.d leftPart = new org.andengine.c.d.d(leftX, sideY, manager.tileWallVert,
					this.getActivity().q());
			leftPart.e(1.002F);
			groundSprites.add(leftPart);
			org.andengine.c.d.d rightPart = new org.andengine.c.d.d(rightX, sideY, manager.tileWallVertRight,
					this.getActivity().q());
			rightPart.e(1.002F);
			groundSprites.add(rightPart);
		} while (!(sideY < 0.0F));

		// top wall
		float topStartX = offsetX;
		float topEndX = mapWidth - manager.tileWallHorizEndLeft.b();
		float topY = (float) Math.floor(-manager.tileWallHorizEndLeft.c() * 0.1F);
		org.andengine.c.d.d topLeftBack = new org.andengine.c.d.d(offsetX,
				topY - manager.tileWallHorizEndLeft.c() * 0.7F, manager.tileWallHorizEndLeft, this.getActivity().q());
		topLeftBack.d(1.02F);
		groundSprites.add(topLeftBack);
		org.andengine.c.d.d topLeft = new org.andengine.c.d.d(offsetX, topY, manager.tileWallHorizEndLeft,
				this.getActivity().q());
		topLeft.d(1.02F);
		groundSprites.add(topLeft);
		// Top wall pieces run from after the left cap up to 5 units short of the right cap. Each
		// gets a back copy raised by 0.7 of the tile's c().
		for (float topX = topStartX + manager.tileWallHorizEndLeft.b(); !(topX > topEndX - 5.0F); topX += manager.tileWallHoriz.b()) {
			org.andengine.c.d.d topBack = new org.andengine.c.d.d(topX, topY - manager.tileWallHoriz.c() * 0.7F,
					manager.tileWallHoriz, this.getActivity().q());
			topBack.d(1.02F);
			groundSprites.add(topBack);
			org.andengine.c.d.d topPart = new org.andengine.c.d.d(topX, topY, manager.tileWallHoriz,
					this.getActivity().q());
			topPart.d(1.002F);
			groundSprites.add(topPart);
		}
		org.andengine.c.d.d topRightBack = new org.andengine.c.d.d(topEndX,
				topY - manager.tileWallHorizEndLeftRight.c() * 0.7F, manager.tileWallHorizEndLeftRight, this.getActivity().q());
		topRightBack.d(1.02F);
		groundSprites.add(topRightBack);
		org.andengine.c.d.d topRight = new org.andengine.c.d.d(topEndX, topY, manager.tileWallHorizEndLeftRight,
				this.getActivity().q());
		groundSprites.add(topRight);
	}

	public void addEntity(GameEntity entity) {

		// Ids come from the shared static counter, and removeEntity relies on them to find list
		// entries.
		entity.setEntityId(GameLevelScene.nextId());
		entity.setScene(this);

		// Flag 128 is checked first, then 32, then 64, so an entity with several of these flags
		// goes only into the first matching list. An entity with none is in no update list.
		if (FlagUtils.hasFlags(entity.getType(), 128L)) {
			entities.add(entity);
			frontLayer.c(entity.getSprite());
		} else if (FlagUtils.hasFlags(entity.getType(), 32L)) {
			waves.add(entity);
			topLayer.c(entity.getSprite());
		} else if (FlagUtils.hasFlags(entity.getType(), 64L)) {
			stoneBoxes.add(entity);
			frontLayer.c(entity.getSprite());
		}
		if (FlagUtils.hasFlags(entity.getType(), 1L)) {
			// Any flag-1 entity becomes the player, and the last one added wins.
			player = (Protagonist) entity;
			this.getActivity().getCamera().a(player.getSprite());
		}
		if (FlagUtils.hasFlags(entity.getType(), 256L)) {
			bombs.add((Bomb) entity);
		}
	}

	/**
	 * Uses the same flag priority as addEntity and removes only the first entry whose id matches.
	 * The sprite's x() is called even when no list held the entity.
	 */
	public void removeEntity(GameEntity entity) {
		int i;
		int count;
		int eid = entity.getEntityId();

		if (FlagUtils.hasFlags(entity.getType(), 128L)) {
			count = entities.size();
			for (i = 0; i < count; i++) {
				if (entities.get(i).getEntityId() == eid) {
					entities.remove(i);
					break;
				}
			}

		} else if (FlagUtils.hasFlags(entity.getType(), 32L)) {
			count = waves.size();
			for (i = 0; i < count; i++) {
				if (waves.get(i).getEntityId() == eid) {
					waves.remove(i);
					break;
				}
			}
		} else if (FlagUtils.hasFlags(entity.getType(), 64L)) {
			count = stoneBoxes.size();
			for (i = 0; i < count; i++) {
				if (stoneBoxes.get(i).getEntityId() == eid) {
					stoneBoxes.remove(i);
					break;
				}
			}
		}
		if (FlagUtils.hasFlags(entity.getType(), 256L)) {
			count = bombs.size();
			for (i = 0; i < count; i++) {
				if (bombs.get(i).getEntityId() == eid) {
					bombs.remove(i);
					break;
				}
			}
		}
		entity.getSprite().x();
	}

	@Override
	public void onRefresh() {
		// Restores frame 0 on all three buttons, so pressing one clears any highlight left on the
		// others.
		this.bombButton.a(0); // states: normal, pressed...
		this.detonateButton.a(0); // states: normal, pressed...
		this.menuButton.a(0); // states: normal, pressed...
	}

	// Getters
	public long[][] getBitmaskGrid() {
		return bitmaskGrid;
	}

	public Protagonist getPlayer() {
		return player;
	}

	public ArrayList<GameEntity> getEntities() {
		return entities;
	}

	/**
	 * The layers are nested: topLayer holds frontLayer, which holds midLayer, which holds
	 * backLayer. Waves attach to topLayer, and entities and stoneBoxes attach to frontLayer.
	 */
	public void initLayers() {
		// Fresh lists and layers replace any earlier ones. addEntity, createBackground and
		// attachGround dereference them, so this must run first.
		y();
		groundSprites = new ArrayList<org.andengine.c.d.d>();
		stoneBoxes = new ArrayList<GameEntity>();
		entities = new ArrayList<GameEntity>();
		waves = new ArrayList<GameEntity>();
		bombs = new ArrayList<Bomb>();
		backLayer = new org.andengine.c.b.e();
		midLayer = new org.andengine.c.b.e();
		frontLayer = new org.andengine.c.b.e();
		topLayer = new org.andengine.c.b.e();
		topLayer.c(frontLayer);
		frontLayer.c(midLayer);
		midLayer.c(backLayer);
		c(topLayer);
	}

	// Other methods
	public void attachPlayerListener() {
		// Silently does nothing if no flag-1 entity has been added yet.
		if (player != null) {
			player.deathListener = new PlayerListener();
		}
	}

	public void sortLayers() {
		// Only these two layers are re-sorted each frame, so ground in backLayer and waves in
		// topLayer keep their insertion order.
		sortByDepth(midLayer);
		sortByDepth(frontLayer);
	}

	public void initLevel(int columnsCount, int rowsCount) {
		// Requires initLayers to have run. It draws the background, attaches the ground, adds four
		// hidden border boxes and allocates the cell grid.
		columns = columnsCount;
		rows = rowsCount;
		createBackground(columnsCount, rowsCount);

		attachGround(backLayer);

		// invisible border walls
		StoneBox lineBottom = new StoneBoxInvisible();
		StoneBox lineRight = new StoneBoxInvisible();
		StoneBox lineTop = new StoneBoxInvisible();
		StoneBox lineLeft = new StoneBoxInvisible();

		this.addEntity(lineBottom);
		this.addEntity(lineRight);
		this.addEntity(lineTop);
		this.addEntity(lineLeft);

		lineBottom.getSprite().a(false);
		lineRight.getSprite().a(false);
		lineTop.getSprite().a(false);
		lineLeft.getSprite().a(false);

		// borders
		Rectangle rBottom = lineBottom.getCollisionRect();
		// Each border is a 300-unit slab just outside the ground area. For example, with mapWidth
		// 918 the right slab spans x 918 to 1218, and the vertical slabs overhang both ends by
		// 300.
		rBottom.setPosition(offsetX - 300f, offsetY - 300f);
		rBottom.setSize(mapWidth - cameraLeft + 600f, 300f);
		Rectangle rTop = lineTop.getCollisionRect();
		rTop.setPosition(offsetX - 300f, mapHeight);
		rTop.setSize(mapWidth - offsetX + 600f, 300f);
		Rectangle rLeft = lineLeft.getCollisionRect();
		rLeft.setPosition(offsetX - 300f, offsetY - 300f);
		rLeft.setSize(300f, mapHeight - offsetY + 600f);
		Rectangle rRight = lineRight.getCollisionRect();
		rRight.setPosition(mapWidth, offsetY - 300f);
		rRight.setSize(300f, mapHeight - offsetY + 600f);

		bitmaskGrid = new long[columnsCount][rowsCount];
	}

	public void updateCamera() {
		// The camera is bounded by the static rectangle from createBackground. Maps under 14
		// columns use a fixed 1.1. Wider maps use the larger of 1024 / width and 600 / height,
		// capped at 1: for bounds 1000 by 700, max(1.024, 0.857) becomes 1.
		float scale = 1.1f;
		org.andengine.b.a.c cam = (org.andengine.b.a.c) this.J();
		cam.a(cameraLeft, cameraBottom, cameraRight, cameraTop);
		float maxScale = Math.max(1024f / (cameraRight - cameraLeft), 600f / (cameraTop - cameraBottom));
		float scale2 = 1;

		if (columns < 14) {
			cam.e(1.1f);
			scale2 = 1.1f;
		} else {
			scale = maxScale > 1f ? 1f : maxScale;
		}

		cam.d(scale);
		cam.a(true);
		// Passes the average of scale and scale2: 1.1 for small maps, and scale averaged with 1
		// for wide ones.
		cam.f((scale2 + scale) * 0.5F);
	}

	public boolean canPlayZombieDeathSound() {
		// Rate-limits the sound to one per 1000 ms of game time. Calls at 0, 300 and 1100 ms
		// return true, false, true. The countdown runs only while updateEntities is called, so it
		// does not advance during pauses.
		boolean canPlay = timers.contains("isCanPlayZombieDeathSound") == false;
		if (canPlay) {
			timers.add("isCanPlayZombieDeathSound", 1000, new Callback() {
				@Override
				public void onExpired(String name) {
					timers.remove(name);
				}
			});
		}
		return canPlay;
	}
}
