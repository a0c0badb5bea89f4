/*
 * Base walking zombie. initSprite builds the 49-by-49 collision rect, speed, blocking flags and
 * sprite from textureRegion, and onDirectionChanged maps each direction to an index set.
 * Subclasses assign textureRegion before initSprite and speed after it.
 */
package com.game.bombermanvszombies.actors;

import com.game.bombermanvszombies.Rectangle;
import com.game.bombermanvszombies.scene.GameLevelScene;

public class ZombieGreen extends ZombieEntity {

	/**
	 * Must be assigned before initSprite, which reads it.
	 */
	protected org.andengine.opengl.c.c.f textureRegion;

	@Override
	protected String getName() {

		return "ZombieGreen";
	}

	@Override
	public void onSceneAttached(GameLevelScene aScene) {
		turnChance = 0.4f;

		textureRegion = getScene().getActivity().getGameManager().zombieGreenAnimation;

		initSprite();

	}

	@Override
	public void onDirectionChanged(int aDirection) {

		org.andengine.c.d.a_2 sprite = (org.andengine.c.d.a_2) getSprite();

		long timePerFrame = 80;
		// Directions 1 to 4 pass indices 0-3, 4-7, 8-11 and 12-15 with -1, direction 0 passes
		// index 9 alone, and any other value changes nothing.
		if (aDirection == 1) {
			sprite.a(new long[] { timePerFrame, timePerFrame, timePerFrame,
					timePerFrame }, new int[] { 0, 1, 2, 3 }, -1);

		} else if (aDirection == 2) {
			sprite.a(new long[] { timePerFrame, timePerFrame, timePerFrame,
					timePerFrame }, new int[] { 4, 5, 6, 7 }, -1);
		} else if (aDirection == 3) {
			sprite.a(new long[] { timePerFrame, timePerFrame, timePerFrame,
					timePerFrame }, new int[] { 8, 9, 10, 11 }, -1);
		} else if (aDirection == 4) {
			sprite.a(new long[] { timePerFrame, timePerFrame, timePerFrame,
					timePerFrame }, new int[] { 12, 13, 14, 15 }, -1);
		} else if (aDirection == 0) {
			sprite.a(new long[] { timePerFrame }, new int[] { 9 }, -1);

		}
	}

	@Override
	protected void onKill() {
		getScene().getPlayer().addPoints(80);

	}

	protected void initSprite() {
		setCollisionRect(new Rectangle(0, 0, 49, 49));

		// Subclasses that set speed after initSprite replace this; ZombieGreen itself keeps
		// 0.14336.
		speed = 0.1792f * 0.8f;

		// ZombieBat replaces this with an empty array after initSprite.
		blockingFlags = new long[] { 16L, 8L };

		org.andengine.c.d.a_2 sprite = new org.andengine.c.d.a_2(
				0,
				0,
				textureRegion,
				getScene().getActivity().q());
		sprite.c(100);
		setSprite(sprite);

		sprite.a(80L);
		onDirectionChanged(0);
		setOffset(-16, -32);
	}

}
