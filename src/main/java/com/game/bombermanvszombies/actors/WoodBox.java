/*
 * Models a breakable box that holds a grid cell, can hide another entity, and is destroyed in a
 * delayed sequence. onCellSet writes 8L into its grid cell. onTick calls startDying while flag bit
 * 4194304 is set. startDying runs once, guarded by blowInProcess, and gives the sprite a listener
 * whose one-argument callback calls remove, clears the cell to 0L and re-enables any hidden
 * content. remove updates the scene's box combo, counters and score before the superclass removal,
 * and blowInProcess and insideId go through JSON.
 */
package com.game.bombermanvszombies.actors;

import com.game.bombermanvszombies.FlagUtils;
import com.game.bombermanvszombies.Rectangle;
import com.game.bombermanvszombies.scene.GameLevelScene;
import com.game.bombermanvszombies.timer.EntryList;

import org.json.JSONException;
import org.json.JSONObject;

public class WoodBox extends StoneBox {
	/**
	 * Entity id of the hidden content, or -1 when nothing has been pushed; it is saved as
	 * mInsideId.
	 */
	public int insideId = -1;

	/**
	 * Keeps startDying to a single run, since onTick calls it on every tick while the flag stays
	 * set.
	 */
	private boolean blowInProcess = false;
	public GameEntity content;

	public WoodBox() {
		setType(FlagUtils.bitwiseOr(8L, 128L));

		setCanMove(false);

	}

	@Override
	protected String getName() {
		return "WoodBox";
	}

	@Override
	public void loadFromJson(JSONObject json) throws JSONException {
		super.loadFromJson(json);
		// Only the id is read back; this method does not set content.
		insideId = json.getInt("mInsideId");

		// A box saved with blowInProcess true starts its destruction sequence again on load.
		if (json.getBoolean("blowInProcess")) {
			startDying();
		}
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("blowInProcess", blowInProcess);
		json.put("mInsideId", insideId);
		return json;
	}

	@Override
	public void onCellSet(int aCellX, int aCellY) {
		// ZombieGreen's blockingFlags also contain 8L, and the destruction callback resets this
		// cell to 0L.
		getScene().getBitmaskGrid()[aCellX][aCellY] = 8L;
	}

	/**
	 * Hides the given entity inside this box until the box is blown up.
	 */
	public void pushActor(GameEntity entity) {
		insideId = entity.entityId;
		content = entity;
		// The startDying callback undoes these two steps with g(1.0F) and setActive(true).
		content.setActive(false);
		content.getSprite().g(0.0F);
	}

	@Override
	public void onSceneAttached(GameLevelScene aScene) {
		setCollisionRect(new Rectangle(0, 0, 70, 73.5f));

		setSprite(new org.andengine.c.d.a_2(0, 0, aScene.getActivity().getGameManager().brickWoodBoxes, aScene.getActivity()
				.q()));
		setOffset(0, 0);
	}

	@Override
	public void remove() {

		// The window opens at the first kill and later kills do not extend it. Boxes removed
		// within 300 of the first count 2, 3 and 4, and the fourth and each later one call
		// onMultiBoxKill until the key expires.
		if (getScene().timers.contains("boxesInOneTimeKilled")) {
			getScene().boxCombo++;
			if (getScene().boxCombo >= 4)
				getScene().progress.onMultiBoxKill();
		} else {
			getScene().boxCombo = 1;

			getScene().timers.add("boxesInOneTimeKilled", 300,
					new EntryList.Callback() {

						@Override
						public void onExpired(String key) {
							getScene().timers.remove(key);
						}
					});

		}
		getScene().progress.boxesExploded++;
		getScene().progress.checkBoxAchievements();
		getScene().getPlayer().addPoints(5);
		super.remove();
	}

	@Override
	public void onTick() {
		if (FlagUtils.hasFlags(getFlags(), 4194304L)) {
			startDying();
		}
	}

	@Override
	public void startDying() {
		if (!blowInProcess) {

			blowInProcess = true;
			org.andengine.c.d.a_2 sprite = (org.andengine.c.d.a_2) getSprite();

			sprite.c(1000);

			getScene().sortLayers();

			sprite.a(1);

			sprite.a(
					new long[] { 90, 90, 90, 90, 90, 90, 90 },
					new int[] { 1, 2, 3, 4, 5, 6, 7 },
					0,
					new org.andengine.c.d.a_2.a() {

						@Override
						public void a(org.andengine.c.d.a_2 pAnimatedSprite) {
							remove();
							getScene().getBitmaskGrid()[getCellX()][getCellY()] = 0L;
							if (content != null) {
								content.getSprite().g(1.0F);
								content.setActive(true);

							}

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

			// -70 on each axis matches the 70-wide collision rect, and the 210 passed below is
			// three times that.
			setOffset(-70, -70);

			sprite.f(210, 210);
			syncSprite();
		}
	}
}
