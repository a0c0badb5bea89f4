/*
 * Keeps a row of bonus items for the current player. The row holds a bomb-power icon and a
 * bomb-count icon, each carrying a text child, then armor, hittable-bomb and bomb-control badges.
 * The constructor creates everything once from the game texture and font managers. Each call to
 * refreshLayout reads the player from the game scene, writes the two numbers, places the present
 * items left to right, and runs a two-stage modifier the first time a badge appears. Three shown
 * flags carry state between calls, so that animation is not repeated while a bonus stays active.
 */
package com.game.bombermanvszombies;

import com.game.bombermanvszombies.scene.GameLevelScene;

import org.andengine.c.d.d;

public class ResultsScene extends org.andengine.c.a_2 {

	private GameLevelScene gameScene;
	private d armorBadge;
	private d hittableBadge;
	private d controlBadge;
	private d bombPowerIcon;
	private org.andengine.c.e.b_2 bombPowerText;
	private d bombsCountIcon;
	private org.andengine.c.e.b_2 bombsCountText;
	private boolean armorShown = false;
	private boolean hittableShown = false;
	private boolean controlShown = false;

	public ResultsScene(GameLevelScene gameScene) {
		this.gameScene = gameScene;

		org.andengine.opengl.d.e vbom = gameScene.getActivity().q();
		GameTextureLoader gameManager = gameScene.getActivity().getGameManager();
		FontManager fontManager = gameScene.getActivity().getFontManager();

		bombPowerIcon = new d(0, 0, gameManager.bonusPower, vbom);
		// Both texts take their offsets from the bonusBomb asset, 0.4 and 0.33 of its b(),
		// including the text attached to the power icon.
		bombPowerText = new org.andengine.c.e.b_2(gameManager.bonusBomb.b()*0.4f, gameManager.bonusBomb.b()*0.33f, fontManager.getFont("BRADBUNR_32_BLACK"), "", 3, vbom);

		bombsCountIcon = new d(0, 0, gameManager.bonusBomb, vbom);
		bombsCountText = new org.andengine.c.e.b_2(gameManager.bonusBomb.b()*0.4f, gameManager.bonusBomb.b()*0.33f, fontManager.getFont("BRADBUNR_32_WHITE"), "", 3, vbom);

		armorBadge = new d(0, 0, gameManager.bonusArmor, vbom);
		hittableBadge = new d(0, 0, gameManager.bonusHit, vbom);
		controlBadge = new d(0, 0, gameManager.bonusControl, vbom);

		bombPowerIcon.f(0.7f);
		bombsCountIcon.f(0.7f);
		armorBadge.f(0.7f);
		hittableBadge.f(0.7f);
		controlBadge.f(0.7f);

		bombPowerIcon.c(bombPowerText);
		bombsCountIcon.c(bombsCountText);

		c(bombPowerIcon);
		c(bombsCountIcon);
		c(armorBadge);
		c(hittableBadge);
		c(controlBadge);
	}

	public void refreshLayout() {

		// Concatenating with an empty string turns the int values into text.
		bombPowerText.a(gameScene.getPlayer().bombPower + "");
		bombsCountText.a(gameScene.getPlayer().bombsCount + "");

		bombPowerIcon.b(0,0);

		// nextPos is the running x offset: icons advance by their d(), and badges by b() times
		// 0.7, the factor passed to f in the constructor. With a badge b() of 100, nextPos grows
		// by 70.
		float nextPos = 0f + bombPowerIcon.d();
		bombsCountIcon.b(nextPos, 0);
		nextPos += bombsCountIcon.d();
		if (gameScene.getPlayer().haveArmor) {
			armorBadge.a(true);
			armorBadge.b(nextPos, 0);
			nextPos += armorBadge.b() * 0.7f;
			// The flag stays set while the player keeps the armor, so the modifier runs once each
			// time armor is gained.
			if (!armorShown) {
				armorShown = true;
				// grow the badge, then shrink it back once the first scale finishes
				armorBadge.a(new org.andengine.c.a.e(.30f,.70f,1.2f, new org.andengine.c.a.d.a() {

					@Override
					public void b(org.andengine.e.h.e<org.andengine.c.b_2> modifier, org.andengine.c.b_2 item) {
					}



					@Override
					public void a(org.andengine.e.h.e<org.andengine.c.b_2> modifier, org.andengine.c.b_2 item) {
						armorBadge.a(new org.andengine.c.a.e(.10f,1.2f,.70f,new org.andengine.c.a.d.a() {

							@Override
							public void a(org.andengine.e.h.e<org.andengine.c.b_2> modifier, org.andengine.c.b_2 item) {
							}



							@Override
							public void b(org.andengine.e.h.e<org.andengine.c.b_2> modifier, org.andengine.c.b_2 item) {
							}
						}));
					}
				}));
			}
		} else {
			// Clearing the flag lets the animation play again if armor is gained later.
			armorShown = false;
			armorBadge.a(false);
		}
		if (gameScene.getPlayer().bombsHittable) {
			hittableBadge.a(true);
			hittableBadge.b(nextPos, 0);
			nextPos += hittableBadge.b() * 0.7f;
			if (!hittableShown) {
				hittableShown = true;
				hittableBadge.a(new org.andengine.c.a.e(.30f,.70f,1.2f, new org.andengine.c.a.d.a() {

					@Override
					public void b(org.andengine.e.h.e<org.andengine.c.b_2> modifier, org.andengine.c.b_2 item) {
					}



					@Override
					public void a(org.andengine.e.h.e<org.andengine.c.b_2> modifier, org.andengine.c.b_2 item) {
						hittableBadge.a(new org.andengine.c.a.e(.10f,1.2f,.70f,new org.andengine.c.a.d.a() {

							@Override
							public void a(org.andengine.e.h.e<org.andengine.c.b_2> modifier, org.andengine.c.b_2 item) {
							}



							@Override
							public void b(org.andengine.e.h.e<org.andengine.c.b_2> modifier, org.andengine.c.b_2 item) {
							}
						}));
					}
				}));
			}
		} else {
			// Same reset as for armor; each badge keeps its own flag.
			hittableShown = false;
			hittableBadge.a(false);
		}
		if (gameScene.getPlayer().bombControl) {
			controlBadge.a(true);
			controlBadge.b(nextPos, 0);
			nextPos += controlBadge.b() * 0.7f;
			if (!controlShown) {
				controlShown = true;
				controlBadge.a(new org.andengine.c.a.e(.30f,.70f,1.2f, new org.andengine.c.a.d.a() {

					@Override
					public void b(org.andengine.e.h.e<org.andengine.c.b_2> modifier, org.andengine.c.b_2 item) {
					}



					@Override
					public void a(org.andengine.e.h.e<org.andengine.c.b_2> modifier, org.andengine.c.b_2 item) {
						controlBadge.a(new org.andengine.c.a.e(.10f,1.2f,.70f,new org.andengine.c.a.d.a() {

							@Override
							public void a(org.andengine.e.h.e<org.andengine.c.b_2> modifier, org.andengine.c.b_2 item) {
							}



							@Override
							public void b(org.andengine.e.h.e<org.andengine.c.b_2> modifier, org.andengine.c.b_2 item) {
							}
						}));
					}
				}));
			}
		} else {
			controlShown = false;
			controlBadge.a(false);
		}

		// The x value centres the accumulated width within 1024: a nextPos of 400 gives 312. The y
		// value is 600 minus twice controlBadge.c(), which is read even when that badge is not
		// present.
		b((1024.0f - nextPos) / 2, 600.0f - controlBadge.c() * 2);
	}
}
