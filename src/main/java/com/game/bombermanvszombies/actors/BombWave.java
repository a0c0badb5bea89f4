/*
 * Explosion cell spawned by Bomb.spawnWave: each wave draws one 12-frame flame piece chosen by its
 * power and removes itself when that animation ends. While it is in the scene, update flags every
 * entity it overlaps with 4194304L. Bomb.onTick reads that flag as a blow request, so a wave
 * reaching another bomb sets that bomb off on its next tick. Order matters: setPower must run
 * before onSceneAttached, which reads power to pick the frames, and Bomb.spawnWave calls it before
 * addEntity.
 */
package com.game.bombermanvszombies.actors;

import com.game.bombermanvszombies.FlagUtils;
import com.game.bombermanvszombies.Rectangle;
import com.game.bombermanvszombies.scene.GameLevelScene;

import java.util.ArrayList;

import org.andengine.c.d.a_2;

public class BombWave extends GameEntity {

	private int power = 1;

	/**
	 * Lets WaveListener pass this wave to removeEntity.
	 */
	private BombWave self;

	public BombWave() {
		super();
		setType(FlagUtils.bitwiseOr(512L, 32L));

		self = this;

		// Bomb.update skips entities that cannot move, so bombs never push or react to their own
		// waves.
		setCanMove(false);
	}

	@Override
	protected String getName() {
		return "BombWave";
	}

	@Override
	public void update(final int dt) {
		final ArrayList<GameEntity> entries = getScene().getEntities();
		final int len                       = entries.size();
		for (int i = 0; i < len; i++) {
			final GameEntity e = entries.get(i);
			if (collidesWith(e)) {
				// The same flag Bomb.onTick checks, so overlapped bombs blow next tick.
				e.addFlags(4194304L);
			}
		}
	}

	@Override
	public void onCellSet(int cellX, int cellY) {
		// Raises the rect 7 units after setCell places it, matching the sprite offset set next.
		getCollisionRect().setPosition(getCollisionRect().getX(), getCollisionRect().getY() - 7.0f);
		setOffset(-7.0f, -28.0f);
		syncSprite();
	}

	@Override
	public void onSceneAttached(final GameLevelScene scene) {
		setCollisionRect(new Rectangle(0, 0, 56, 42));

		a_2 sprite = new a_2(0, 0, scene.getActivity().getGameManager().boomExplosion,
				scene.getActivity().q());
		sprite.f(1.02f);

		// Set the correct sprite sheet
		if (power == 1) {
			sprite.a(0);
			sprite.a(new long[] { 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40 }, 
					new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 }, 0, new WaveListener());
		}
		else if (power == 2) {
			sprite.a(12);
			sprite.a(new long[] { 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40 }, 
					new int[] { 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23 }, 0, new WaveListener());
		}
		else if (power == 3) {
			sprite.a(24);
			sprite.a(new long[] { 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40 }, 
					new int[] { 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35 }, 0, new WaveListener());
		}
		else if (power == 4) {
			sprite.a(36);
			sprite.a(new long[] { 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40 }, 
					new int[] { 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47 }, 0, new WaveListener());
		}
		else if (power == 5) {
			sprite.a(48);
			sprite.a(new long[] { 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40 }, 
					new int[] { 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59 }, 0, new WaveListener());
		}
		else if (power == 6) {
			sprite.a(60);
			sprite.a(new long[] { 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40 }, 
					new int[] { 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71 }, 0, new WaveListener());
		}
		else if (power == 7) {
			sprite.a(72);
			sprite.a(new long[] { 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40 }, 
					new int[] { 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83 }, 0, new WaveListener());
		}

		setSprite(sprite);
	}

	public void setPower(int power) {
		this.power = power;
	}

	private class WaveListener implements a_2.a {

		@Override
		public void a(a_2 sprite, int a, int b) { /* nothing... */ }

		@Override
		public void b(a_2 sprite, int a, int b) { /* nothing... */ }

		@Override
		public void a(a_2 sprite, int a) { /* nothing... */ }

		/**
		 * Runs when the animation finishes; this is the only place a wave leaves the scene.
		 */
		@Override
		public void a(a_2 sprite) {
			// Remove the entity from the game
			getScene().removeEntity(self);
		}
	}
}
