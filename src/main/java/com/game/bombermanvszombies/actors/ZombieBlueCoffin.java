package com.game.bombermanvszombies.actors;

import com.game.bombermanvszombies.SoundManager;
import com.game.bombermanvszombies.scene.GameLevelScene;

/**
 * When removed, this coffin leaves a ZombieBlue in its place.
 */
public class ZombieBlueCoffin extends ZombieSkull {

	@Override
	protected String getName() {
		return "ZombieBlueCoffin";
	}

	@Override
	public void onSceneAttached(GameLevelScene aScene) {
		skullRegion = getScene().getActivity().getTextures().coffinRegion;
		turnChance = 0.05f;
		textureRegion = getScene().getActivity().getTextures().blueCoffinTexture;
		initSprite();

		speed = 0.1792f * 0.8f;
	}

	@Override
	public void remove() {

		getScene().progress.coffinsDestroyed++;
		getScene().progress.onCoffinDestroyed();
		// The ZombieBlue takes over position, direction and cellProgress, and starts with 800 of
		// invulnerability time.
		ZombieEntity e = new ZombieBlue();
		e.setInvulnerableTime(800);
		getScene().addEntity(e);
		e.getCollisionRect().setPosition(getCollisionRect().getX(),
				getCollisionRect().getY());
		e.direction = direction;
		e.cellProgress = cellProgress;
		e.onDirectionChanged(direction);
		super.remove();
	}

	@Override
	protected void playDeathSound() {
		if (getScene().canPlayZombieDeathSound()) {

			SoundManager.getInstance().playSound("grob_2.mp3");
		}
	}

	/**
	 * The coffin itself gives no score.
	 */
	@Override
	protected void onKill() {

	}

}
