/*
 * Skeleton zombie whose death attaches a second sprite built from skullRegion and removes the
 * zombie from that sprite's listener. The bat and coffin subclasses reuse this death path with
 * their own skullRegion, sound and remove chain.
 */
package com.game.bombermanvszombies.actors;

import com.game.bombermanvszombies.SoundManager;
import com.game.bombermanvszombies.scene.GameLevelScene;

public class ZombieSkull extends ZombieGreen {
	/**
	 * Each subclass assigns it in onSceneAttached, and startDying reads it.
	 */
	protected org.andengine.opengl.c.c.f skullRegion;

	@Override
	protected String getName() {

		return "ZombieSkull";
	}

	@Override
	public void onSceneAttached(GameLevelScene aScene) {
		skullRegion = getScene().getActivity().getGameManager().skeletonDead;
		turnChance = 0.6f;

		textureRegion = getScene().getActivity().getGameManager().skeletonAnimation;
		initSprite();
		speed = 0.1792f * 0.8f;
	}

	@Override
	public void remove() {
		// Subclasses chain here, so bats and coffins also add to killedSkulls.
		getScene().progress.killedSkulls++;
		getScene().progress.checkSkullAchievements();
		super.remove();
	}

	@Override
	public void startDying() {

		// ZombieBat's onTick calls this on every tick while hit, so the dying flag keeps it to one
		// run.
		if (!dying) {
			dying = true;

			playDeathSound();

			org.andengine.c.d.a_2 sprite = (org.andengine.c.d.a_2) getSprite();

			float scale = 0.2f;
			// The offset is -0.2 times skullRegion.b() and is used for both coordinates.
			float explosionOffset = -skullRegion.b() * scale;
			org.andengine.c.d.a_2 explosion = new org.andengine.c.d.a_2(explosionOffset, explosionOffset,
					skullRegion, getScene().getActivity()
							.q());

			sprite.c(explosion);

			explosion.a(100L, new org.andengine.c.d.a_2.a() {

				@Override
				public void a(org.andengine.c.d.a_2 pAnimatedSprite) {

				}

				@Override
				public void a(org.andengine.c.d.a_2 pAnimatedSprite,
						int pInitialLoopCount) {

				}

				@Override
				public void a(org.andengine.c.d.a_2 pAnimatedSprite,
						int pOldFrameIndex, int pNewFrameIndex) {
					// remove is called from the callback that takes two index arguments, not from
					// the one-argument callback.
					remove();

				}

				@Override
				public void b(org.andengine.c.d.a_2 pAnimatedSprite,
						int pInitialLoopCount, int pLoopNumber) {

				}
			});
		}

	}

	@Override
	protected void playDeathSound() {
		if (getScene().canPlayZombieDeathSound()) {

			SoundManager.getInstance().playSound("death_3.mp3");
		}
	}

	@Override
	protected void onKill() {
		// 120 points, the same as ZombieBlue.
		getScene().getPlayer().addPoints(120);
	}

}
