package com.game.bombermanvszombies.actors;

import com.game.bombermanvszombies.FlagUtils;
import com.game.bombermanvszombies.Rectangle;
import com.game.bombermanvszombies.SoundManager;
import com.game.bombermanvszombies.scene.GameLevelScene;
import com.game.bombermanvszombies.timer.EntryList.Callback;
import com.game.bombermanvszombies.timer.EntryList.Entry;

import java.util.ArrayList;

import org.andengine.c.b_2;
import org.andengine.c.d.a_2;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bomb that blows when its "blower" timer expires, unless the player has a detonator. It can be
 * kicked while the player has bombsHittable, and it spreads waves up to power cells in each of four
 * directions.
 */
public class Bomb extends GameEntity {

	protected boolean blowByTime    = true;
	protected boolean needBlow      = false;
	protected boolean blowInProcess = false;
	protected boolean heroCollided  = true;

	public int power = 1;

	protected float  bombSpeed = 0.0f;

	protected int dir      = 0;
	private int xAxisWaves = 0;
	private int yAxisWaves = 0;


	public Bomb() {
		super();

		// Set the entity flags
		setType(FlagUtils.bitwiseOr(256L, 128L));
	}


	/**
	 * Adds one wave at the cell and counts it. Power 1 counts on both counters, 3, 4 and 6 count
	 * on the Y axis, and 2, 5 and 7 on the X axis.
	 */
	private void spawnWave(int power, int cellX, int cellY) {
		BombWave bombWave = new BombWave();
		bombWave.setPower(power);
		getScene().addEntity(bombWave);
		bombWave.setCell(cellX, cellY);
		if (power==1) {
			xAxisWaves++;yAxisWaves++;
		} else if (power == 6) {
			yAxisWaves++;
		} else if (power == 4) {
			yAxisWaves++;
		} else if (power == 3) {
			yAxisWaves++;
		} else if (power == 2) {
			xAxisWaves++;
		} else if (power == 7) {
			xAxisWaves++;
		} else if (power == 5) {
			xAxisWaves++;
		}

		// Notify the level progress once ten waves of one kind were spawned
		if (xAxisWaves>=10 || yAxisWaves>=10) {
			// The counters only grow, so once either reaches 10 every further wave of this bomb
			// calls onLargeExplosion again.
			getScene().progress.onLargeExplosion();
		}
	}

	@Override
	public void loadFromJson(JSONObject json) throws JSONException {
		super.loadFromJson(json);

		blowByTime    = json.getBoolean("mBlowByTime");
		heroCollided  = json.getBoolean("heroCollided");
		bombSpeed     = (float)json.getDouble("mBombSpeed");
		dir           = json.getInt("dir");
		power         = json.getInt("mPower");

		// Reattaches a BlowListener bound to this instance, so the restored timer's expiry sets
		// this bomb's needBlow.
		Entry entry = getCounters().find("blower");
		if (entry != null) {
			entry.callback = new BlowListener();
		}

		needBlow = json.getBoolean("mNeedBlow");
		if (needBlow) {
			startDying();
		}
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();

		json.put("name", "Bomb");

		// Keys must match the ones loadFromJson reads.
		json.put("mBlowByTime",    blowByTime);
		json.put("mNeedBlow",      needBlow);
		json.put("mBlowInProcess", blowInProcess);
		json.put("heroCollided",   heroCollided);
		json.put("mBombSpeed",     bombSpeed);
		json.put("dir",            dir);
		json.put("mPower", power);

		return json;
	}

	/**
	 * While blowByTime is false the timer entry is kept. The bomb then only blows through flag
	 * 4194304L in onTick.
	 */
	private class BlowListener implements Callback {
		@Override
		public void onExpired(final String timerName) {
			if (blowByTime) {
				needBlow = true;
				getCounters().remove(timerName);
			}
		}
	}
	@Override
	public void update(int dt) {

		// With a detonator the bomb does not blow by time
		blowByTime = !getScene().getPlayer().bombControl;
		// Kicked bombs move 1.1 times as fast as the player, e.g. speed 0.2 gives 0.22 per dt
		// unit.
		bombSpeed = getScene().getPlayer().speed*1.1f;

		// Decrement first, so a timer expiring this frame sets needBlow before the flag check
		// below.
		getCounters().decrementAll(dt);

		final ArrayList<GameEntity> entries = getScene().getEntities();
		final int len                       = entries.size();
		for (int i = 0; i < len; i++) {
			final GameEntity e = entries.get(i);

			// Skips itself, entities with type flag 8, and entities that cannot move, such as
			// BombWave.
			if (e.getEntityId() == getEntityId() || FlagUtils.hasFlags(e.getType(), 8L) || !e.isCanMove()) {
				continue;
			}

			if (collidesWith(e)) {
				// Entities with type flag 1 kick the bomb in the push direction, and any other
				// entity stops it (dir 0).
				final boolean isKicker = FlagUtils.hasFlags(e.getType(), 1L);

				// gets the intersection between the entity and the bomb
				final Rectangle entityRect = e.getCollisionRect();
				final Rectangle collisionArea = Rectangle.intersection(getCollisionRect(), entityRect);

				// Only zombies that do not overlap the bomb by more than half in both axes are handled here
				if (!(collisionArea.getWidth() > e.getCollisionRect().getWidth() * 0.5f && collisionArea.getHeight() > e.getCollisionRect().getHeight() * 0.5f)) {
					if (FlagUtils.hasFlags(e.getType(), 4L)) {
						final ZombieEntity z = (ZombieEntity)e;
						if (!z.dying && !z.uncollidable) {
							// The bomb and zombie move on perpendicular axes. The zombie only
							// passes through for 1800 dt units and keeps its direction.
							if (((dir == 1 || dir == 3) && (z.direction == 2 || z.direction == 4)) ||
									((dir == 4 || dir == 2) && (z.direction == 1 || z.direction == 3))) {
								// no direction changes, we need to push them through
								// the bomb
								z.uncollidable = true;
								z.getCounters().add("uncollideBomb", 1800, new Callback() {
									@Override
									public void onExpired(String timerName) {
										z.getCounters().remove(timerName);
										// reset the boolean to let zombies collide with the bomb again
										z.uncollidable = false;
									}
								});
							} else {
								z.uncollidable = true;
								z.getCounters().add("uncollideBomb", 1800, new Callback() {
									@Override
									public void onExpired(String timerName) {
										z.getCounters().remove(timerName);
										// reset the boolean to let zombies collide with the bomb again
										z.uncollidable = false;
									}
								});

								if (z.direction != dir) {
									// A zombie is reversed only when it is moving toward the bomb,
									// e.g. direction 1 while below it. cellProgress is mirrored
									// against 70, so 20 becomes 50.
									if (z.direction == 1 && z.getCollisionRect().getY() > getCollisionRect().getY()) {
										z.direction = 3;
										z.cellProgress = 70.0f - z.cellProgress;
									} else if (z.direction == 3 && z.getCollisionRect().getY() < getCollisionRect().getY()) {
										z.direction = 1;
										z.cellProgress = 70.0f - z.cellProgress;
									} else if (z.direction == 4 && z.getCollisionRect().getX() > getCollisionRect().getX()) {
										z.direction = 2;
										z.cellProgress = 70.0f - z.cellProgress;
									} else if (z.direction == 2 && z.getCollisionRect().getX() < getCollisionRect().getX()) {
										z.direction = 4;
										z.cellProgress = 70.0f - z.cellProgress;
									}
									// Called whenever the direction differs from dir, even if no
									// branch above changed it.
									z.onDirectionChanged(z.direction);
								}
							}
						}
					}
				}

				// Only non-zombies are pushed out of the bomb here.
				final boolean nonZombie = !FlagUtils.hasFlags(e.getType(), 4L);
				// Find the perpendicular axis
				if (collisionArea.getHeight() > collisionArea.getWidth()) {
					// Move on the X axis
					if (entityRect.getRight() < getCollisionRect().getRight()) {
						// While heroCollided is true, nothing is pushed and dir stays, so the
						// player can walk off a freshly placed bomb.
						if (!heroCollided) {
							if (nonZombie) {
								entityRect.setPosition(entityRect.getX() - collisionArea.getWidth(), entityRect.getY());
							}

							// The entity is on the left, so a kicker sends the bomb in dir 2 (+X).
							if (isKicker) { dir = 2; }
							else { dir = 0; }
						}
					} else {
						if (!heroCollided) {
							if (nonZombie) {
								entityRect.setPosition(entityRect.getX() + collisionArea.getWidth(), entityRect.getY());
							}
							if (isKicker) { dir = 4; }
							else { dir = 0; }
						}
					}
				} else {
					// Move on the Y axis
					if (entityRect.getBottom() < getCollisionRect().getBottom()) {
						if (!heroCollided) {
							if (nonZombie) {
								entityRect.setPosition(entityRect.getX(), entityRect.getY() - collisionArea.getHeight());
							}
							// The entity is above, so a kicker sends the bomb in dir 3 (+Y).
							if (isKicker) { dir = 3; }
							else { dir = 0; }
						}
					} else {
						if (!heroCollided) {
							if (nonZombie) {
								entityRect.setPosition(entityRect.getX(), entityRect.getY() + collisionArea.getHeight());
							}

							if (isKicker) { dir = 1; }
							else { dir = 0; }
						}
					}
				}

				// Sync after the entity's collision rect may have been moved above.
				e.syncSprite();
			}

		}

		if (getScene().getPlayer().isActive()) {
			// Latches false: once the player stops overlapping, it never becomes true again.
			heroCollided = heroCollided ? collidesWith(getScene().getPlayer()) : false;
		}

		// If the bomb needs to be blown then set the "blow" flag
		if (needBlow && !blowInProcess) {
			// Set the blow flag for the next game tick
			addFlags(4194304L);
		}

		// dir 0 means standing still, and an exploding bomb never moves.
		if (!blowInProcess && getScene().getPlayer().bombsHittable) {
			if (dir == 2) {
				final Rectangle collisionRect = getCollisionRect();
				// Displacement is bombSpeed * dt, e.g. 0.22 * 16 = 3.52.
				collisionRect.setPosition(collisionRect.getX() + bombSpeed * dt, collisionRect.getY());
			} else if (dir == 4) {
				final Rectangle collisionRect = getCollisionRect();
				collisionRect.setPosition(collisionRect.getX() - bombSpeed * dt, collisionRect.getY());
			} else if (dir == 1) {
				final Rectangle collisionRect = getCollisionRect();
				collisionRect.setPosition(collisionRect.getX(), collisionRect.getY() - bombSpeed * dt);
			} else if (dir == 3) {
				final Rectangle collisionRect = getCollisionRect();
				collisionRect.setPosition(collisionRect.getX(), collisionRect.getY() + bombSpeed * dt);
			}
		}

		syncSprite();
	}

	@Override
	public void onCellSet(final int cellX, final int cellY) {
		getScene().sortLayers();

		// Adjust the collision rect to fit in the cell
		getCollisionRect().setPosition(getCollisionRect().getX(), getCollisionRect().getY() - 3.5f);
		syncSprite();
	}

	@Override
	public void onSceneAttached(final GameLevelScene scene) {
		// Collision rect is 49x42. The sprite offset below places the image relative to it.
		setCollisionRect(new Rectangle(0, 0, 49, 42));

		// Create the timer that blows the bomb
		getCounters().add("blower", 2000, new BlowListener());

		a_2 sprite = new a_2(0, 0, scene.getActivity().getGameManager().bombAnimation,
				scene.getActivity().q());
		sprite.a(80L);
		setSprite(sprite);

		setOffset(-7.0f, -24.5f);

		// Sync the sprite with the collision rect
		syncSprite();

		getSprite().c(50);
	}

	@Override
	public void remove() {
		// Frees one of the player's bomb slots, so this must run exactly once per bomb.
		getScene().getPlayer().bombsOnMap  = getScene().getPlayer().bombsOnMap - 1;
		super.remove();
	}

	/**
	 * Flag 4194304L is set by update once needBlow is true, and by BombWave.update on entities it
	 * overlaps.
	 */
	@Override
	public void onTick() {
		// If we need to start dying then set the bombs needBlow variable to true
		if (FlagUtils.hasFlags(getFlags(), 4194304L)) {
			needBlow = true;
			startDying();
		}

		// Clear all the flags
		clearFlags();
	}

	@Override
	public void startDying() {
		// The guard makes the explosion run once. updateCell comes first so the waves start from
		// the cell the bomb was kicked to.
		if (needBlow && !blowInProcess) {
			blowInProcess     = true;

			// Play the sound effect
			SoundManager.getInstance().playSound("bomb_blow.mp3");

			// Update the cell info
			updateCell();

			// Spread the blasts
			spreadBlasts();

			// Start the animation, the bomb is removed by the listener
			getSprite().a(new org.andengine.c.a.a(0.30f, 1f, 0f, new org.andengine.c.a.d.a() {
				@Override public void a(final org.andengine.e.h.e<b_2> mod, final b_2 item) {

					remove();
				}
				@Override public void b(final org.andengine.e.h.e<b_2> mod, final b_2 item) {}
			}));

		}
	}

	/**
	 * Spawns a power-1 wave on the bomb's cell, then walks i = 1..power outward. A direction stops
	 * at a cell holding 16, a cell holding 8 (which gets the end wave), or a cell whose next cell
	 * holds 16.
	 */
	public void spreadBlasts() {
		BombWave bombWave = new BombWave();
		bombWave.setPower(1);
		getScene().addEntity(bombWave);
		bombWave.setCell(getCellX(), getCellY());

		// One stop flag per direction, so a blocked direction never resumes at a larger i.
		boolean negX = false;
		boolean negY = false;
		boolean posX = false;
		boolean posY = false;

		long[][] grid = getScene().getBitmaskGrid();
		for (int i = 1; i <= power; ++i) {

			if (!negX) {
				int x = getCellX();
				int y = getCellY();
				// Reads outside the grid keep 16, so the edge of the grid stops the wave like a 16
				// cell.
				long value = 16L;

				try {
					value = grid[x - i][y];
				} catch (Exception e) {
					//Out of bounds.
				}

				if(value == 16L) {
					negX = true;
				} else {
					long nextValue = 16L;
					try {
						nextValue = grid[x - i - 1][y];
					} catch (Exception e) {
						//Out of bounds.
					}
					if ((value == 8L || value == 16L || nextValue==16L)) {
						negX = true;
						if (value == 8L||nextValue==16L) {
							// 7, 4, 5 and 6 end the -X, -Y, +X and +Y runs, and 2 and 3 fill the X
							// and Y runs. E.g. with power 3 and an open row, -X gets 2 at x-1 and
							// x-2, and 7 at x-3.
							spawnWave(7, x - i, y);
						}
					} else if (i == power) {
						spawnWave(7, x - i, y);
					} else {
						spawnWave(2, x - i, y);
					}
				}
			}

			if (!negY) {
				int x = getCellX();
				int y = getCellY();
				long value = 16L;

				try {
					value = grid[x][y - i];
				} catch (Exception e) {
					//Out of bounds.
				}
				if(value == 16L) {
					negY = true;
				} else {
					long nextValue = 16L;
					try {
						nextValue = grid[x][y - i - 1];
					} catch (Exception e) {
						//Out of bounds.
					}
					if ((value == 8L || value == 16L||nextValue==16L)) {
						negY = true;
						if (value == 8L||nextValue==16L) {
							spawnWave(4, x, y - i);
						}
					} else if (i == power) {
						spawnWave(4, x, y - i);
					} else {
						spawnWave(3, x, y - i);
					}
				}
			}

			if (!posX) {
				int x = getCellX();
				int y = getCellY();
				long value = 16L;

				try {
					value = grid[x + i][y];
				} catch (Exception e) {
					//Out of bounds.
				}
				if(value == 16L) {
					posX = true;
				} else {
					long nextValue = 16L;
					try {
						nextValue = grid[x + i + 1][y];
					} catch (Exception e) {
						//Out of bounds.
					}
					if ((value == 8L || value == 16L||nextValue==16L)) {
						posX = true;
						if (value == 8L||nextValue==16L) {
							spawnWave(5, x + i, y);
						}
					} else if (i == power) {
						spawnWave(5, x + i, y);
					} else {
						spawnWave(2, x + i, y);
					}
				}
			}

			if (!posY) {
				int x = getCellX();
				int y = getCellY();
				long value = 16L;
				
				try {
					value = grid[x][y + i];
				} catch (Exception e) {
					//Out of bounds.
				}
				if(value == 16L) {
					posY = true;
				} else {
					long nextValue = 16L;
					try {
						nextValue = grid[x][y + i + 1];
					} catch (Exception e) {
						//Out of bounds.
					}
					if ((value == 8L || value == 16L||nextValue==16L)) {
						posY = true;
						if (value == 8L||nextValue==16L) {
							spawnWave(6, x, y + i);
						}
					} else if (i == power) {
						spawnWave(6, x, y + i);
					} else {
						spawnWave(3, x, y + i);
					}
				}
			}
		}
	}
}
