package com.game.bombermanvszombies;

import com.game.bombermanvszombies.scene.GameLevelScene;

import org.andengine.c.d.d;

public class ResultsScene extends org.andengine.c.a_2 {

	private GameLevelScene gameScene;
	private d doubleKillBadge;
	private d tripleKillBadge;
	private d quattroKillBadge;
	private d scoreSprite;
	private org.andengine.c.e.b_2 scoreText;
	private d bestSprite;
	private org.andengine.c.e.b_2 bestText;
	private boolean doubleKillShown = false;
	private boolean tripleKillShown = false;
	private boolean quattroKillShown = false;

	public ResultsScene(GameLevelScene gameScene) {
		this.gameScene = gameScene;

		org.andengine.opengl.d.e ve = gameScene.getActivity().q();
		GameTextureLoader gameManager = gameScene.getActivity().getGameManager();
		FontManager fontManager = gameScene.getActivity().getResources2();

		scoreSprite = new d(0, 0, gameManager.bonusPower, ve);
		scoreText = new org.andengine.c.e.b_2(gameManager.bonusBomb.b()*0.4f, gameManager.bonusBomb.b()*0.33f, fontManager.getFont("BRADBUNR_32_BLACK"), "", 3, ve);

		bestSprite = new d(0, 0, gameManager.bonusBomb, ve);
		bestText = new org.andengine.c.e.b_2(gameManager.bonusBomb.b()*0.4f, gameManager.bonusBomb.b()*0.33f, fontManager.getFont("BRADBUNR_32_WHITE"), "", 3, ve);

		doubleKillBadge = new d(0, 0, gameManager.bonusArmor, ve);
		tripleKillBadge = new d(0, 0, gameManager.bonusHit, ve);
		quattroKillBadge = new d(0, 0, gameManager.bonusControl, ve);

		scoreSprite.f(0.7f);
		bestSprite.f(0.7f);
		doubleKillBadge.f(0.7f);
		tripleKillBadge.f(0.7f);
		quattroKillBadge.f(0.7f);

		scoreSprite.c(scoreText);
		bestSprite.c(bestText);

		c(scoreSprite);
		c(bestSprite);
		c(doubleKillBadge);
		c(tripleKillBadge);
		c(quattroKillBadge);
	}

	/**
	 * This must be called whenever the player's bomb power, bomb count or power-up flags change.
	 * Nothing here updates on its own.
	 */
	public void refreshLayout() {

		scoreText.a(gameScene.getPlayer().bombPower + "");
		bestText.a(gameScene.getPlayer().bombsCount + "");

		scoreSprite.b(0,0);

		// nextPos is the running horizontal offset. Each visible item adds to it, and a hidden
		// badge adds nothing, so later badges close the gap.
		float nextPos = 0f + scoreSprite.d();
		bestSprite.b(nextPos, 0);
		nextPos += bestSprite.d();
		if (gameScene.getPlayer().haveArmor) {
			doubleKillBadge.a(true);
			doubleKillBadge.b(nextPos, 0);
			nextPos += doubleKillBadge.b() * 0.7f;
			// The Shown flag makes the pop animation play only on the first refresh after the flag
			// turns true. Later refreshes just reposition the badge.
			if (!doubleKillShown) {
				doubleKillShown = true;
				// grow the badge, then shrink it back once the first scale finishes
				doubleKillBadge.a(new org.andengine.c.a.e(.30f,.70f,1.2f, new org.andengine.c.a.d.a() {

					@Override
					public void b(org.andengine.e.h.e<org.andengine.c.b_2> pEntity, org.andengine.c.b_2 item) {
					}



					@Override
					public void a(org.andengine.e.h.e<org.andengine.c.b_2> pEntity, org.andengine.c.b_2 item) {
						// The shorter second step is started from the outer listener, so the two
						// steps never overlap.
						doubleKillBadge.a(new org.andengine.c.a.e(.10f,1.2f,.70f,new org.andengine.c.a.d.a() {

							@Override
							public void a(org.andengine.e.h.e<org.andengine.c.b_2> pEntity, org.andengine.c.b_2 item) {
							}



							@Override
							public void b(org.andengine.e.h.e<org.andengine.c.b_2> pEntity, org.andengine.c.b_2 item) {
							}
						}));
					}
				}));
			}
		} else {
			// Clearing this flag lets the animation play again the next time the power-up is
			// gained.
			doubleKillShown = false;
			doubleKillBadge.a(false);
		}
		if (gameScene.getPlayer().bombsHittable) {
			tripleKillBadge.a(true);
			tripleKillBadge.b(nextPos, 0);
			nextPos += tripleKillBadge.b() * 0.7f;
			if (!tripleKillShown) {
				tripleKillShown = true;
				tripleKillBadge.a(new org.andengine.c.a.e(.30f,.70f,1.2f, new org.andengine.c.a.d.a() {

					@Override
					public void b(org.andengine.e.h.e<org.andengine.c.b_2> pEntity, org.andengine.c.b_2 item) {
					}



					@Override
					public void a(org.andengine.e.h.e<org.andengine.c.b_2> pEntity, org.andengine.c.b_2 item) {
						tripleKillBadge.a(new org.andengine.c.a.e(.10f,1.2f,.70f,new org.andengine.c.a.d.a() {

							@Override
							public void a(org.andengine.e.h.e<org.andengine.c.b_2> pEntity, org.andengine.c.b_2 item) {
							}



							@Override
							public void b(org.andengine.e.h.e<org.andengine.c.b_2> pEntity, org.andengine.c.b_2 item) {
							}
						}));
					}
				}));
			}
		} else {
			tripleKillShown = false;
			tripleKillBadge.a(false);
		}
		if (gameScene.getPlayer().bombControl) {
			quattroKillBadge.a(true);
			quattroKillBadge.b(nextPos, 0);
			nextPos += quattroKillBadge.b() * 0.7f;
			if (!quattroKillShown) {
				quattroKillShown = true;
				quattroKillBadge.a(new org.andengine.c.a.e(.30f,.70f,1.2f, new org.andengine.c.a.d.a() {

					@Override
					public void b(org.andengine.e.h.e<org.andengine.c.b_2> pEntity, org.andengine.c.b_2 item) {
					}



					@Override
					public void a(org.andengine.e.h.e<org.andengine.c.b_2> pEntity, org.andengine.c.b_2 item) {
						quattroKillBadge.a(new org.andengine.c.a.e(.10f,1.2f,.70f,new org.andengine.c.a.d.a() {

							@Override
							public void a(org.andengine.e.h.e<org.andengine.c.b_2> pEntity, org.andengine.c.b_2 item) {
							}



							@Override
							public void b(org.andengine.e.h.e<org.andengine.c.b_2> pEntity, org.andengine.c.b_2 item) {
							}
						}));
					}
				}));
			}
		} else {
			quattroKillShown = false;
			quattroKillBadge.a(false);
		}

		// This centres a row nextPos wide within 1024. For example, nextPos 424 gives x = 300. The
		// y value always uses the last badge, even when it is hidden.
		b((1024.0f - nextPos) / 2, 600.0f - quattroKillBadge.c() * 2);
	}
}
