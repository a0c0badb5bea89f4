/*
 * A zombie that walks the grid cell by cell. Each update counts down its timers and
 * invulnerability, moves the collision rectangle along the current direction and, after about one
 * cell of travel, asks updateDirection, which chooses through chooseDirection and
 * getPossibleDirections; touching the player adds a flag to the player. onTick turns flags
 * gathered since the last tick, or a non-zero grid cell underneath, into startDying, whose
 * animation ends in remove, where the scene's kill counts and achievements are updated. The
 * rectangle and drawable are created in onSceneAttached, so the scene must be attached before
 * update or loadFromJson.
 */
package com.game.bombermanvszombies.actors;

import com.game.bombermanvszombies.FlagUtils;
import com.game.bombermanvszombies.Rectangle;
import com.game.bombermanvszombies.SoundManager;
import com.game.bombermanvszombies.scene.GameLevelScene;
import com.game.bombermanvszombies.timer.EntryList;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ZombieEntity extends GameEntity {
	
	/**
	 * Probability of turning toward a visible player in an adjacent cell at a decision point.
	 */
	public float turnChance = 0.5f;
	public boolean uncollidable = false;
	// 0 none, 1 up, 2 right, 3 down, 4 left
	public int direction = 0;
	
	protected float speed;
	/**
	 * Pixels left before the next direction decision; starting below zero makes the first update
	 * decide at once.
	 */
	protected float cellProgress = -10;
	protected boolean dying = false;
	protected int invulnerableTime = 0;
	
	/**
	 * A neighbouring cell is blocked when its grid value equals one of these exactly, not when it
	 * merely shares bits.
	 */
	protected long[] blockingFlags;
	
	public ZombieEntity() {
		
		setType(FlagUtils.bitwiseOr(128L, 4L));
	}
	
	@Override
	public void loadFromJson(JSONObject obj) throws JSONException {
		
		super.loadFromJson(obj);
		
		uncollidable = obj.getBoolean("mUncollidable");
		direction = obj.getInt("mCurrentDirection");
		speed = (float)obj.getDouble("mSpeed");
		invulnerableTime = obj.getInt("mInvulnerable");
		cellProgress = obj.getInt("needPath");
		
		// A saved dying zombie restarts its death sequence; otherwise the direction hook is rerun
		// for the saved direction.
		if (obj.getBoolean("mDying")) {
			
			startDying();
		}
		else
			onDirectionChanged(direction);
		
		// Counter callbacks are not saved, so the removal timer added in onTick is reattached
		// here.
		EntryList.Entry entry = getCounters().find("delete");
		if (entry != null)
			entry.callback = new DeleteTimerCallback();
	}
	
	@Override
	public JSONObject toJson() throws JSONException {
		
		JSONObject obj = super.toJson();
		
		obj.put("mDying", dying);
		obj.put("mUncollidable", uncollidable);
		obj.put("mCurrentDirection", direction);
		obj.put("mSpeed", speed);
		obj.put("mInvulnerable", invulnerableTime);
		obj.put("needPath", cellProgress);
		
		return obj;
	}
	
	@Override
	public void update(int timeElapsed) {
		
		getCounters().decrementAll(timeElapsed);
		
		invulnerableTime -= timeElapsed;
		if (invulnerableTime < 0) invulnerableTime = 0;
		
		// With the speed from onSceneAttached, 0.1792 * 0.9 = 0.16128 pixels per unit, an elapsed
		// 16 moves about 2.58 pixels and a 70-pixel cell takes about 434 units; dying zombies do
		// not move.
		float moveDistance = speed * timeElapsed;
		if (dying) moveDistance = 0;
		else if (cellProgress < 0) {
			
			// Overshoot carries over: -2 becomes 68, keeping decisions in step with whole cells;
			// updateDirection resets to 70 when the direction changes.
			cellProgress += 70.0f;
			updateDirection();
		}
		
		cellProgress -= moveDistance;
		
		float x = getCollisionRect().getX(),
				y = getCollisionRect().getY();
		
		if (!dying) {
			
			if (direction == 1) {
				
				getCollisionRect().setPosition(x, y - moveDistance);
			}
			else if (direction == 4) {
				
				getCollisionRect().setPosition(x - moveDistance, y);
			}
			else if (direction == 2) {
				
				getCollisionRect().setPosition(x + moveDistance, y);
			}
			else if (direction == 3) {
				
				getCollisionRect().setPosition(x, y + moveDistance);
			}
			else if (direction == 0) {
				
				// With no direction the hook is fired again each update instead of moving.
				applyDirection(0);
			}
		}
		
		syncSprite();
		
		if (collidesWith(getScene().getPlayer())) {
			
			getScene().getPlayer().addFlags(2097152L);
		}
	}
	
	@Override
	public void onSceneAttached(GameLevelScene scene) {
		
		setCollisionRect(new Rectangle(0, 0, 49, 49));
		speed = 0.1792f * 0.9f;
		
		blockingFlags = new long[] { 16L, 8L };
		
		org.andengine.opengl.c.c.f texture = getScene().getActivity().getGameManager().zombieGreenAnimation;
		
		org.andengine.c.d.a_2 animSprite = new org.andengine.c.d.a_2(0, 0, texture, getScene().getActivity().q());
		
		setSprite(animSprite);
		
		animSprite.a(80);
		onDirectionChanged(0);
		// Offset -21, -45.5 draws the drawable up and left of the 49-pixel hit box.
		setOffset(-60 * 0.35f, -130 * 0.35f);
	}
	
	public void setInvulnerableTime(int time) {
		
		this.invulnerableTime = time;
	}
	
	protected void applyDirection(int direction) {
		
		if (dying) return ;
		
		onDirectionChanged(direction);
	}
	
	@Override
	public void remove() {
		
		getScene().hasDied = true;
		
		if (getScene().timers.contains("heroDyingAchiv"))
			getScene().progress.onZombieKilledWhileHeroDying();
		
		// Kills share one window: the first starts a 300-long timer with a count of 1, and kills
		// while it runs raise the count.
		if (getScene().timers.contains("zomieInOneTimeKilled"))
			getScene().zombiesKilledInTime++;
		else {
			
			getScene().zombiesKilledInTime = 1;
			getScene().timers.add("zomieInOneTimeKilled", 5 * 60, new EntryList.Callback() {
				
				@Override
				public void onExpired(String name) {
					
					getScene().timers.remove(name);
					// When the window closes at most one award is given, highest first: three
					// kills in it give only the triple kill.
					if (getScene().zombiesKilledInTime >= 4)
						getScene().progress.unlockQuadrupleKill();
					else if (getScene().zombiesKilledInTime >= 3)
						getScene().progress.unlockTripleKill();
					else if (getScene().zombiesKilledInTime >= 2)
						getScene().progress.unlockDoubleKill();
				}
			});
		}
		
		getScene().progress.killedZombies++;
		getScene().progress.checkZombieAchievements();
		onKill();
		super.remove();
	}
	
	protected void onKill() {
		
	}
	
	public void onDirectionChanged(int direction) {
		
		
	}
	
	private boolean isCellOccupied(int cellX, int cellY) {
		
		boolean occupied = false;
		for (int i = 0; i < getScene().bombs.size(); i++) {
			
			Bomb bomb = getScene().bombs.get(i);
			// Each bomb's cell is refreshed from its rectangle before comparing.
			bomb.updateCell();
			if ( bomb.getCellX() == cellX && bomb.getCellY() == cellY ) {
				
				occupied = true;
				break;
			}
		}
		
		return occupied;
	}
	
	/**
	 * Returns the free neighbours at distance cellsToCheck in the order up, right, down, left; a
	 * side is dropped when it leaves the grid, matches a blocking value or holds a bomb. An
	 * off-grid zombie gets a flag that onTick turns into death and is given only direction 0.
	 */
	public int[] getPossibleDirections(int cellsToCheck) {
		
		updateCell();
		
		// an out-of-grid cell throws here
		try {
			
			long cellFlags = getScene().getBitmaskGrid()[getCellX()][getCellY()];
		} catch (Exception e) {
			
			addFlags(4194304L);
			return new int[] { 0 };
		}
		
		ArrayList<Integer> possibleDirections = new ArrayList<Integer>();
		
		long bitmaskGrid[][] = getScene().getBitmaskGrid();
		
		boolean allowed = true;
		if (getCellY() - cellsToCheck < 0) allowed = false;
		if (allowed) {
			
			for (int i = 0; i < blockingFlags.length; i++)
				if (bitmaskGrid[getCellX()][getCellY() - cellsToCheck] == blockingFlags[i] || isCellOccupied(getCellX(), getCellY() - cellsToCheck)) {
					
					allowed = false;
					break;
				}
		}
		if (allowed) possibleDirections.add(1);
		
		allowed = true;
		if (getCellX() + cellsToCheck >= bitmaskGrid.length) allowed = false;
		if (allowed) {
			
			for (int i = 0; i < blockingFlags.length; i++)
				if (bitmaskGrid[getCellX() + cellsToCheck][getCellY()] == blockingFlags[i] || isCellOccupied(getCellX() + cellsToCheck, getCellY())) {
					
					allowed = false;
					break;
				}
		}
		if (allowed) possibleDirections.add(2);
		
		allowed = true;
		if (getCellY() + cellsToCheck >= bitmaskGrid[0].length) allowed = false;
		if (allowed) {
			
			for (int i = 0; i < blockingFlags.length; i++)
				if (bitmaskGrid[getCellX()][getCellY() + cellsToCheck] == blockingFlags[i] || isCellOccupied(getCellX(), getCellY() + cellsToCheck)) {
					
					allowed = false;
					break;
				}
		}
		if (allowed) possibleDirections.add(3);
		
		allowed = true;
		if (getCellX() - cellsToCheck < 0) allowed = false;
		if (allowed) {
			
			for (int i = 0; i < blockingFlags.length; i++)
				if (bitmaskGrid[getCellX() - cellsToCheck][getCellY()] == blockingFlags[i] || isCellOccupied(getCellX() - cellsToCheck, getCellY())) {
					
					allowed = false;
					break;
				}
		}
		if (allowed) possibleDirections.add(4);
		
		int arr[] = new int[possibleDirections.size()];
		for (int i = 0; i < possibleDirections.size(); i++) arr[i] = possibleDirections.get(i);
		return arr;
	}
	
	/**
	 * Order: no free side means stand still; a visible player adjacent in the same row or column
	 * is followed with probability turnChance if that side is free; else the current direction is
	 * kept if free; else a free one is picked. Only a new pick clears uncollidable and the
	 * uncollideBomb counter.
	 */
	public int chooseDirection(int cellsToCheck) {
		
		int chosenDirection = 0;
		int directions[] = getPossibleDirections(cellsToCheck);
		if (directions.length == 0)
			return chosenDirection;

		if (!getScene().getPlayer().hidden) {
			
			chosenDirection = -1;
			
			updateCell(); getScene().getPlayer().updateCell();
			int currentCellX = getCellX();
			int currentCellY = getCellY();
			int playerCellX = getScene().getPlayer().getCellX();
			int playerCellY = getScene().getPlayer().getCellY();
			
			// The two adjacency tests exclude each other, since one needs the same column and the
			// other the same row.
			if (currentCellX == playerCellX && Math.abs(currentCellY - playerCellY) == 1 && Math.random() < turnChance) {
				
				if (currentCellY > playerCellY) chosenDirection = 1;
				else if (currentCellY < playerCellY) chosenDirection = 3;
			}
			
			if (currentCellY == playerCellY && Math.abs(currentCellX - playerCellX) == 1 && Math.random() < turnChance) {
				
				if (currentCellX > playerCellX) chosenDirection = 4;
				else if (currentCellX < playerCellX) chosenDirection = 2;
			}
			
			if (chosenDirection >= 0) {
				
				boolean findAllowed = false;
				for (int i = 0; i < directions.length; i++)
					if (chosenDirection == directions[i]) {
					
						findAllowed = true;
						break;
					}
				
				if (findAllowed) {
					
					uncollidable = false;
					getCounters().remove("uncollideBomb");
					return chosenDirection;
				}
			}
		}
		
		for (int i = 0; i < directions.length; i++) {
			
			if (direction == directions[i])
				return direction;
		}
		
		uncollidable = false;
		getCounters().remove("uncollideBomb");
		return directions[org.andengine.e.g.a.a(0, directions.length - 1)];
	}
	
	@Override
	public void onTick() {
		
		// Includes the off-grid flag from getPossibleDirections; flags are cleared at the end so
		// each tick sees only fresh ones.
		if (FlagUtils.hasFlags(getFlags(), 4194304L) && (invulnerableTime <= 0)) {
			
			// The 1000-long removal timer is added only while not yet dying, so repeated ticks do
			// not stack it.
			if (!dying)
				getCounters().add("delete", 1 * 1000, new DeleteTimerCallback());
			
			startDying();
		}
		
		try {
			
			// A non-zero grid value underneath kills once invulnerability is over; an off-grid
			// cell throws and kills regardless of invulnerability.
			if ( (invulnerableTime <= 0) && (getScene().getBitmaskGrid()[getCellX()][getCellY()] != 0) )
				startDying();
		} catch (Exception ex) { startDying(); }
		
		clearFlags();
	}
	
	@Override
	public void startDying() {
		
		if (!dying) {
			
			dying = true;
			
			playDeathSound();
			
			((org.andengine.c.d.a_2)getSprite()).a(new long[] { 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80 }, new int[] { 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27 }, 0, new org.andengine.c.d.a_2.a() {

				@Override
				public void a(org.andengine.c.d.a_2 pAnimatedSprite) {
					
					// This callback ends the death by calling remove, so the kill bookkeeping
					// happens here.
					remove();
				}

				@Override
				public void a(org.andengine.c.d.a_2 pAnimatedSprite, int pInitialLoopCount) { }

				@Override
				public void a(org.andengine.c.d.a_2 pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) { }

				@Override
				public void b(org.andengine.c.d.a_2 pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) { }
			});
		}
	}
	
	protected void playDeathSound() {
		
		if (getScene().canPlayZombieDeathSound()) {
			
			// Which of three sounds plays depends on this call returning 0, 1 or 2; nothing plays
			// when the scene refuses.
			final int rnd = org.andengine.e.g.a.a(0, 2);
			if (rnd == 0) SoundManager.getInstance().playSound("death_1.mp3");
			else if (rnd == 1) SoundManager.getInstance().playSound("death_2.mp3");
			else if (rnd == 2) SoundManager.getInstance().playSound("death_3.mp3");
		}
	}
	
	public void updateDirection() {
		
		updateCell();
		
		final int prev = this.direction;
		
		try {
			
			this.direction = chooseDirection(1);
		} catch (Exception ex) { this.direction = 0; }
		
		if (this.direction != prev) {
			
			onDirectionChanged(this.direction);
			
			// Snaps the rectangle to the cell centre so the turn starts aligned, and cellProgress
			// then measures a full cell.
			setCell(getCellX(), getCellY());
			
			updateCell();
			
			cellProgress = 70.0f;
		}
	}
	
	/**
	 * Named so loadFromJson can reattach it to a restored delete counter.
	 */
	private class DeleteTimerCallback implements EntryList.Callback {
		
		@Override
		public void onExpired(String name) {
			
			remove();
		}
	}
}
