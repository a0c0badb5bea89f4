/*
 * Slower ZombieGreen variant with its own texture, turnChance 0.3, speed 0.1792 * 0.7 = 0.12544
 * set after initSprite, and 80 points per kill.
 */
package com.game.bombermanvszombies.actors;

import com.game.bombermanvszombies.scene.GameLevelScene;

public class ZombieViolet extends ZombieGreen {

	@Override
	protected String getName() {

		return "ZombieViolet";
	}

	@Override
	public void onSceneAttached(GameLevelScene aScene) {
		turnChance = 0.3f;
		textureRegion = getScene().getActivity().getGameManager().zombieVioletAnimation;
		initSprite();

		speed = 0.1792f * 0.7f;
	}

	@Override
	protected void onKill() {
		getScene().getPlayer().addPoints(80);

	}

}
