/*
 * Flying zombie that uses ZombieSkull's death effect, has no blocking flags and resets its
 * direction every few steps. When flag bit 4194304 is seen and no invulnerability is left, it
 * starts dying and schedules a removal 3000 later. A position outside the grid also starts dying.
 */
package com.game.bombermanvszombies.actors;

import com.game.bombermanvszombies.FlagUtils;
import com.game.bombermanvszombies.scene.GameLevelScene;
import com.game.bombermanvszombies.timer.EntryList;

public class ZombieBat extends ZombieSkull {

	private int wanderTimer = 3;

	@Override
	protected String getName() {
		return "ZombieBat";
	}

	@Override
	public void onSceneAttached(GameLevelScene aScene) {
		skullRegion = getScene().getActivity().getGameManager().skeletonDead;
		turnChance = 0.3f;

		textureRegion = getScene().getActivity().getGameManager().batAnimation;
		initSprite();

		speed = 0.1792f * 0.7f;

		// Set after initSprite, so it replaces the {16L, 8L} assigned there.
		blockingFlags = new long[] {};
	}

	@Override
	public void remove() {
		getScene().progress.killedBats++;
		getScene().progress.checkBatAchievements();

		super.remove();
	}

	@Override
	public void onTick() {

		if (FlagUtils.hasFlags(getFlags(), 4194304L) && invulnerableTime <= 0) {
			// dying is still false on the first hit, so the delete counter is added only once
			// before startDying sets it.
			if (!dying) {
				getCounters().add("delete", 3000, new EntryList.Callback() {

					@Override
					public void onExpired(String key) {
						remove();

					}
				});
				
			}
			startDying();

		}

		try {
			// a position outside the grid throws here and kills the bat
			long cellFlags = getScene().getBitmaskGrid()[getCellX()][getCellY()];
		} catch (Exception e) {
			startDying();
		}

		clearFlags();
	}

	@Override
	public void updateDirection() {

		if (!dying) {
			wanderTimer--;
			// Starting from 3, four calls pass before the reset; the new count comes from the call
			// with 3 and 5.
			if (wanderTimer < 0) {
				direction = 0;
				wanderTimer = org.andengine.e.g.a.a(3, 5);
			}
			super.updateDirection();
		}

	}

	@Override
	protected void onKill() {
		getScene().getPlayer().addPoints(140);

	}

}
