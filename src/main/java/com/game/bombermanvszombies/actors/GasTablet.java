/*
 * Gas trap that does not move: a 3000 ms "blow" counter sets blown, then update plays an 18-frame
 * gas effect once. Each frame-change callback of that effect tests the collision rect against the
 * player and adds 2097152L to the player's flags on contact. The blown field is the hand-off
 * between the counter callback and update, and update clears it at once so the effect is built
 * only once per expiry.
 */
package com.game.bombermanvszombies.actors;

import com.game.bombermanvszombies.FlagUtils;
import com.game.bombermanvszombies.Rectangle;
import com.game.bombermanvszombies.scene.GameLevelScene;
import com.game.bombermanvszombies.timer.EntryList.Callback;

import org.andengine.c.d.a_2;
import org.json.JSONException;
import org.json.JSONObject;

public class GasTablet extends GameEntity {

	protected boolean blown            = false;

	public GasTablet() {
		super();

		// Set the entity flags
		setType(FlagUtils.bitwiseOr(0, 128L));

		setCanMove(false);
	}

	@Override
	protected String getName() {
		return "GasTablet";
	}

	@Override
	public void loadFromJson(final JSONObject json) throws JSONException {
		super.loadFromJson(json);

		// Create a blow up timer
		getCounters().add("blow", 3000, new Callback() {
			@Override
			public void onExpired(final String timerName) {
				blown = true;
			}
		});
	}

	@Override
	public void update(final int dt) {
		// Counters only advance here, so the gas waits 3000 ms of update time.
		getCounters().decrementAll(dt);

		// Once the blow up timer has expired, play the gas animation
		if (isActive() && blown) {
			// Set this to false immediately to prevent this logic from loading up continuously
			blown = false;

			final a_2 oldSprite = (a_2)this.getSprite();

			final a_2 effect = new a_2( -3.5f , -69.3f , getScene().getActivity().getGameManager().gasAnimation , getScene().getActivity().q() );
			effect.a(1);
			effect.h(84);
			effect.i(133);
			syncSprite();

			// 18 frames of 80 ms, about 1440 ms, during which the player can be caught.
			effect.a(new long[] { 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80 }, 
					new int[] {  1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18 }, 0, new a_2.a() {
				
				@Override
				public void a(a_2 sprite, int a, int b) { /* nothing... */ }
				
				@Override
				public void b(a_2 sprite, int a, int b) {
					// Flag the player if it touches the gas
					if (collidesWith(getScene().getPlayer())) {
						// Checked on every frame change, so contact at any point in the animation
						// counts.
						getScene().getPlayer().addFlags(2097152L);
					}
				}
				
				@Override
				public void a(a_2 sprite, int a) { /* nothing... */ }
				
				@Override
				public void a(a_2 sprite) {
					getSprite().y();
				}
			});
			
			oldSprite.c(effect);
			
		}
	}

	@Override
	public void onSceneAttached(final GameLevelScene scene) {
		setCollisionRect(new Rectangle(0, 0, 49, 28));

		a_2 sprite = new a_2(0, 0, scene.getActivity().getGameManager().gasAnimation,
				getScene().getActivity().q());

		setSprite(sprite);
		setOffset(-11.2f, -22.4f);

		sprite.a(0);

		// Create a blow up timer
		getCounters().add("blow", 3000, new Callback() {
			@Override
			public void onExpired(final String timerName) {
				blown = true;
			}
		});
	}

	@Override
	public void onTick() {
		if (FlagUtils.hasFlags(getFlags(), 4194304L)) {
		}
	}
}
