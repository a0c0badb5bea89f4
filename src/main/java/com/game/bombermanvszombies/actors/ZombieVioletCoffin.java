/*
 * Slowest coffin, with speed 0.1792 * 0.6 = 0.10752. When removed it counts the coffin and adds a
 * ZombieViolet with 800 invulnerability at its collision position, keeping direction and
 * cellProgress. It then chains to ZombieSkull's remove.
 */
package com.game.bombermanvszombies.actors;

import com.game.bombermanvszombies.SoundManager;
import com.game.bombermanvszombies.scene.GameLevelScene;

public class ZombieVioletCoffin extends ZombieSkull {

	@Override
	protected String getName() {
		return "ZombieVioletCoffin";
	}

	@Override
	public void onSceneAttached(GameLevelScene aScene) {
		skullRegion = getScene().getActivity().getGameManager().boomCoffinDead;
		turnChance = 0.05f;
		textureRegion = getScene().getActivity().getGameManager().zombieVioletGAnimation;
		initSprite();

		speed = 0.1792f * 0.6f;
	}

	@Override
	public void remove() {

		getScene().progress.killedCoffins++;
		getScene().progress.checkCoffinAchievements();
		ZombieViolet e = new ZombieViolet();
		e.setInvulnerableTime(800);
		getScene().addEntity(e);
		e.getCollisionRect().setPosition(getCollisionRect().getX(),
				getCollisionRect().getY());
		e.direction = direction;
		e.cellProgress = cellProgress;
		// Gives the new zombie the index set for the copied direction, as
		// ZombieGreen.onDirectionChanged maps it.
		e.onDirectionChanged(direction);
		super.remove();
	}

	@Override
	protected void playDeathSound() {
		if (getScene().canPlayZombieDeathSound()) {

			SoundManager.getInstance().playSound("grob_2.mp3");
		}
	}

	@Override
	protected void onKill() {

	}

}
