/*
 * Zombie that moves by two-cell jumps on top of ZombieGreen's walking. updateDirection starts a
 * jump through playEmerge. MoveListener's one-argument callback moves the cell by two and passes
 * ResetListener, whose callback clears isMoving, sets direction 0 and calls updateDirection again.
 * While isMoving is set, update holds cellProgress at 100 and re-snaps to the current cell, and
 * updateDirection does nothing.
 */
package com.game.bombermanvszombies.actors;

import com.game.bombermanvszombies.scene.GameLevelScene;

public class ZombieBlue extends ZombieGreen {

	/**
	 * True from the start of a jump until ResetListener's callback clears it.
	 */
	boolean isMoving = false;

	@Override
	protected String getName() {

		return "ZombieBlue";
	}

	@Override
	public void update(int aDeltaTime) {
		super.update(aDeltaTime);

		if (isMoving) {
			cellProgress = 100;
			setCell(getCellX(), getCellY());

		}

	}

	@Override
	public void onSceneAttached(GameLevelScene aScene) {
		turnChance = 0.5f;
		textureRegion = getScene().getActivity().getGameManager().zombie1Animation;

		initSprite();

		speed = 0.1792f * 0.9f;
	}

	private class ResetListener implements org.andengine.c.d.a_2.a {

		@Override
		public void a(org.andengine.c.d.a_2 pAnimatedSprite) {
			isMoving = false;
			direction = 0;

			updateDirection();
		}

		@Override
		public void a(org.andengine.c.d.a_2 pAnimatedSprite, int pInitialLoopCount) {

		}

		@Override
		public void a(org.andengine.c.d.a_2 pAnimatedSprite, int pOldFrameIndex,
				int pNewFrameIndex) {

		}

		@Override
		public void b(org.andengine.c.d.a_2 pAnimatedSprite, int pInitialLoopCount, int pLoopNumber) {

		}
	}

	private class MoveListener implements org.andengine.c.d.a_2.a {

		@Override
		public void a(org.andengine.c.d.a_2 pAnimatedSprite) {

			// Direction 1 lowers cellY by two, 3 raises it, 4 lowers cellX and 2 raises it; 0
			// leaves the cell as it is.
			if (direction == 1) {
				setCell(getCellX(), getCellY() - 2);

			} else if (direction == 4) {
				setCell(getCellX() - 2, getCellY());
			} else if (direction == 2) {
				setCell(getCellX() + 2, getCellY());

			} else if (direction == 3) {
				setCell(getCellX(), getCellY() + 2);

			} else if (direction == 0) {

			}
			org.andengine.c.d.a_2 sprite = (org.andengine.c.d.a_2) getSprite();

			syncSprite();
			sprite.a(
					new long[] { 80, 80, 80, 80, 80, 80,
							80, 80, 80 },
					new int[] { 25, 26, 27, 28, 29, 30,
							31, 32, 33 }, 0, new ResetListener());

		}

		@Override
		public void a(org.andengine.c.d.a_2 pAnimatedSprite, int pInitialLoopCount) {

		}

		@Override
		public void a(org.andengine.c.d.a_2 pAnimatedSprite, int pOldFrameIndex,
				int pNewFrameIndex) {

		}

		@Override
		public void b(org.andengine.c.d.a_2 pAnimatedSprite, int pInitialLoopCount, int pLoopNumber) {

		}
	}

	public void playEmerge(int aDirection) {

		org.andengine.c.d.a_2 sprite = (org.andengine.c.d.a_2) getSprite();

		sprite.a(new long[] { 80, 80, 80, 80, 80, 80,
				80, 80, 80 }, new int[] { 16, 17, 18, 19, 20, 21,
				22, 23, 24 }, 0, new MoveListener());

		setCell(getCellX(), getCellY());
		syncSprite();
	}

	@Override
	public void startDying() {

		if (!dying) {
			dying = true;
			playDeathSound();
			org.andengine.c.d.a_2 sprite = (org.andengine.c.d.a_2) getSprite();

			sprite.a(
					new long[] { 80, 80, 80, 80, 80, 80,
							80, 80, 80, 80, 80, 80 },
					new int[] { 34, 35, 36, 37, 38, 39,
							40, 41, 42, 43, 44, 45 }, 0,
					new org.andengine.c.d.a_2.a() {

						@Override
						public void a(org.andengine.c.d.a_2 pAnimatedSprite) {
							remove();
						}

						@Override
						public void a(org.andengine.c.d.a_2 pAnimatedSprite,
								int pInitialLoopCount) {

						}

						@Override
						public void a(org.andengine.c.d.a_2 pAnimatedSprite,
								int pOldFrameIndex, int pNewFrameIndex) {

						}

						@Override
						public void b(org.andengine.c.d.a_2 pAnimatedSprite,
								int pInitialLoopCount, int pLoopNumber) {

						}
					});
		}

	}

	@Override
	public void updateDirection() {
		// During a jump or while dying this does nothing, so the call from ResetListener's
		// callback is what starts the next move.
		if (!isMoving && !dying) {

			int wasDirection = direction;
			try {
				// Any exception from chooseDirection(1) is treated as direction 0.
				direction = chooseDirection(1);
			} catch (Exception ex) {
				direction = 0;

			}

			// For example, walking in direction 2 when chooseDirection(1) returns 1: if
			// getPossibleDirections(2) contains 2, the zombie keeps direction 2 and jumps two
			// cells instead of turning.
			if (direction != wasDirection || direction == 0) {
				updateCell();
				setCell(getCellX(), getCellY());
				syncSprite();
				int[] allowed = getPossibleDirections(2);

				for (int i = 0; i < allowed.length; i++) {

					if (wasDirection == allowed[i]) {
						direction = wasDirection;
						isMoving = true;
						playEmerge(direction);
						break;
					}

				}

				if (direction == 0 && !isMoving) {

					// Unlike the first call, this one is not inside a try, so any exception it
					// throws propagates.
					direction = chooseDirection(2);

					isMoving = true;
					playEmerge(direction);

				}

				// Only a plain turn reaches here; the new direction gets its index set and
				// cellProgress starts at 70.
				if (!isMoving) {
					onDirectionChanged(direction);
					cellProgress = 70;
				}

			}
		}

	}

	@Override
	protected void onKill() {
		getScene().getPlayer().addPoints(120);

	}

}
