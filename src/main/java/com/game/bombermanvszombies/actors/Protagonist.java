/*
 * Drives the player entity on a grid of 70-unit cells, with directions coded 1 up, 2 right, 3
 * down, 4 left and 5 none. move turns stick input into a requested direction (needMove) and picks
 * the walk or stand animation and the step and heartbeat counters. update then decides, by whether
 * the centre crosses the middle of a cell, when a request becomes the applied direction (nowMove,
 * with cachedMove as the last committed one), and moves the collision rectangle by speed * delta.
 * onTick acts on the flags present on the entity (bonus pickups, the two deaths, the exit) and
 * then clears them. toJson and loadFromJson save and restore the same fields under matching keys.
 */
package com.game.bombermanvszombies.actors;

import com.game.bombermanvszombies.FlagUtils;
import com.game.bombermanvszombies.Rectangle;
import com.game.bombermanvszombies.SoundManager;
import com.game.bombermanvszombies.scene.GameLevelScene;
import com.game.bombermanvszombies.timer.EntryList;

import org.andengine.c.d.a_2;
import org.andengine.c.d.d;
import org.json.JSONException;
import org.json.JSONObject;

public class Protagonist extends GameEntity {

	// directions: 1 up, 2 right, 3 down, 4 left, 5 none
	private int                   currAnim         = 5;

	// parameters
	public int                    points           = 0;
	public int                    bombPower        = 1;
	public int                    bombsCount       = 1;
	public int                    lifeCount        = 5;
	/**
	 * Distance moved per unit of delta, always in multiples of scaleRatio; it is clamped between
	 * 0.51 and 2.6 times scaleRatio by the speed bonuses in onTick.
	 */
	public float                  speed            = 0f;
	public boolean                haveArmor        = false;
	public boolean                bombsHittable    = false;
	public boolean                bombControl      = false;
	/**
	 * Raised by placeBomb and checked there against bombsCount.
	 */
	public int                    bombsOnMap       = 0;
	public boolean                hidden           = false;

	/**
	 * Set false while inactive, so the first active call to move resets currAnim and forces the
	 * animation to be applied again.
	 */
	private boolean               moving           = true;
	/**
	 * Direction requested by the stick; 5 while the stick is inside the dead zone.
	 */
	private int                   needMove         = 5;
	/**
	 * Direction actually applied to the position in update.
	 */
	private int                   nowMove          = 5;
	/**
	 * Last committed direction, kept while the stick is released, so update can decide turns
	 * relative to it.
	 */
	private int                   cachedMove       = 5;

	/**
	 * Must be set before a death completes or the exit is reached, because both call it
	 * without a null check.
	 */
	public ProtagonistListener    deathListener;

	public Protagonist() {
		setType( FlagUtils.bitwiseOr( 1L, 128L ) );
	}

	public interface ProtagonistListener {
		public void onLevelExit();

		public void onDeath();
	}

	@Override
	public void onSceneAttached( GameLevelScene scene ) {
		// Overwritten by resetPowers below, which sets 1.2 * scaleRatio.
		speed = scene.getActivity().getGameManager().scaleRatio;
		setCollisionRect( new Rectangle( 0f, 0f, 49f, 35f ) );
		a_2 anim = new a_2( 0, 0, scene.getActivity().getGameManager().soldierAnimation, scene.getActivity().q() );
		setSprite( anim );
		setOffset( -16.1f, -45.5f );
		anim.c(100);

		// add sound
		getCounters().add( "mStepPlay", 24000, new StepSoundCallback() );

		// reset powers
		resetPowers();
	}

	/**
	 * Returns true on an immediate reversal (needMove opposite to direction), when standing, or
	 * when the centre crosses the middle of its cell this frame. The direction argument is used
	 * only for the reversal test.
	 */
	private boolean canMoveTo(
			final int direction, final int delta ) {
		boolean can = false;
		
		//force turn support
		if( needMove == 4 && direction == 2
				|| needMove == 2 && direction == 4
				|| needMove == 1 && direction == 3
				|| needMove == 3 && direction == 1
				) return true;
		
		// when standing
		if( nowMove == 5 && cachedMove == 5 ) return true;
		float cellOffsetY = 0;
		float cellOffsetX = 0;
		float nextCellOffsetX = 0;
		float nextCellOffsetY = 0;
		// Only the axis of nowMove gets an offset; the other stays 0, so the crossing test below
		// is made for that axis alone.
		if( nowMove == 4 || nowMove == 2 )
		cellOffsetX = ( getCollisionRect().getX()
				+ getCollisionRect().getWidth() * .5f
				- GameLevelScene.offsetX ) % 70f;
		if( nowMove == 1 || nowMove == 3 )
		cellOffsetY = ( getCollisionRect().getY()
				+ getCollisionRect().getHeight() * .5f
				- GameLevelScene.offsetY ) % 70f;

		// calculate next point
		if( nowMove == 4 ) nextCellOffsetX = cellOffsetX - ( speed * delta );
		else if( nowMove == 2 )
			nextCellOffsetX = cellOffsetX + ( speed * delta );
		else if( nowMove == 1 ) nextCellOffsetY = cellOffsetY - ( speed * delta );
		else if( nowMove == 3 )
			nextCellOffsetY = cellOffsetY + ( speed * delta );

		// Crossing 35 in either direction counts, but landing exactly on 35 does not. Example:
		// moving right with offset 30, speed 1.2 and delta 5 gives 36, which crosses 35, so true.
		if( ( nowMove == 4 || nowMove == 2 )
				&& ( cellOffsetX < 35f
						&& nextCellOffsetX > 35f || cellOffsetX > 35f
								&& nextCellOffsetX < 35f ) ) {
			can = true;

		} else if( ( nowMove == 1 || nowMove == 3 )
				&& ( cellOffsetY < 35f
						&& nextCellOffsetY > 35f || cellOffsetY > 35f
								&& nextCellOffsetY < 35f ) ) {
			can = true;
		}
		return can;
	}

	/**
	 * A neighbour is free when its grid mask is 0 or 256. Direction 5 and any value outside 1 to 4
	 * return true.
	 */
	private boolean isFreeDirection(
			final int direction ) {
		boolean res = true;
		if( direction != 5 ) updateCell();
		if( direction == 3 ) {
			res = false;
			try {
				// At the last row the clamp reuses the player's own row, so the player's own cell
				// is checked instead.
				int y = ( getCellY() + 1 >= getScene().getBitmaskGrid()[getCellX()].length ) ? getScene()
						.getBitmaskGrid()[getCellX()].length - 1 : getCellY() + 1;
				long mask = getScene().getBitmaskGrid()[getCellX()][y];
				// 256L is also the type bit that placeBomb and detonateBombs test on entities.
				if( mask == 0L || mask == 256L ) {
					res = true;
				}
			} catch( Exception ex ) {}

		}
		if( direction == 1 ) {
			res = false;
			try {
				int y = ( getCellY() - 1 >= 0 ) ? getCellY() - 1 : 0;
				long mask = getScene().getBitmaskGrid()[getCellX()][y];
				if( mask == 0L || mask == 256L ) {
					res = true;
				}
			} catch( Exception ex ) {}

		}
		if( direction == 4 ) {
			res = false;
			try {
				int x = ( getCellX() - 1 >= 0 ) ? getCellX() - 1 : 0;
				long mask = getScene().getBitmaskGrid()[x][getCellY()];
				if( mask == 0L || mask == 256L ) {
					res = true;
				}
			} catch( Exception ex ) {}
		}
		if( direction == 2 ) {
			res = false;
			try {
				int x = ( getCellX() + 1 >= getScene().getBitmaskGrid().length ) ? getScene()
						.getBitmaskGrid().length - 1 : getCellX() + 1;
				long mask = getScene().getBitmaskGrid()[x][getCellY()];
				if( mask == 0L || mask == 256L ) {
					res = true;
				}
			} catch( Exception ex ) {}

		}

		return res;
	}

	/**
	 * Reads the keys toJson writes; a missing parameter key throws JSONException.
	 */
	@Override
	public void loadFromJson( JSONObject savedState ) throws JSONException {
		super.loadFromJson( savedState );

		// load anim
		currAnim = savedState.getInt( "currAnim" );

		// load parameters
		points = savedState.getInt( "mPoints" );
		bombPower = savedState.getInt( "mBombPower" );
		bombsCount = savedState.getInt( "mBombsCount" );
		lifeCount = savedState.getInt( "mLiefsCount" );
		speed = (float) savedState.getDouble( "mSpeed" );
		haveArmor = savedState.getBoolean( "mHaveArmor" );
		bombsHittable = savedState.getBoolean( "mBombsHittable" );
		bombControl = savedState.getBoolean( "mBombControl" );
		bombsOnMap = savedState.getInt( "mBombsNowOnMap" );
		
		//load moves
		try{
			cachedMove = savedState.getInt( "cachedMove" );
			needMove = savedState.getInt( "needMove" );
			nowMove = savedState.getInt( "nowMove" );
		} catch( Exception e ){}
		
		// restore armor
		if( haveArmor ) {
			// Looked up before giveArmor, because giveArmor removes the armorRemove counter.
			EntryList.Entry timer = getCounters().find( "armorRemove" );
			giveArmor();
			if( timer != null ) {
				getCounters().remove( "armorRemove" );
				// count is divided as an integer, so leftover milliseconds are dropped: 3500 gives
				// 3, which restarts a 3000 timer.
				startArmorTimer( timer.count / 1000 );
			} else {
				startArmorTimer( 4 );
			}
		}
		
		setActive( true );
		// Whatever sound counters exist are dropped and mStepPlay restarts at its full 24000, so
		// the step sound is not replayed until it expires.
		getCounters().remove( "mStepPlay" );
		getCounters().remove( "mHeartBeatPlay" );
		getCounters().remove( "steps" );
		getCounters().add( "mStepPlay", 24000, new StepSoundCallback() );
	}

	/**
	 * The key names, including mLiefsCount, must stay identical to those read in loadFromJson.
	 */
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject serialize = super.toJson();
		// saving state
		serialize.put( "currAnim", currAnim );

		// saving parameters
		serialize.put( "mPoints", points );
		serialize.put( "mBombPower", bombPower );
		serialize.put( "mBombsCount", bombsCount );
		serialize.put( "mLiefsCount", lifeCount );
		serialize.put( "mSpeed", speed );
		if( haveArmor )
			serialize.put( "mHaveArmor", true );
		else
			serialize.put( "mHaveArmor", false );
		serialize.put( "mBombsHittable", bombsHittable );
		serialize.put( "mBombControl", bombControl );
		serialize.put( "mBombsNowOnMap", bombsOnMap );
		
		//save moves
		serialize.put( "cachedMove", cachedMove );
		serialize.put( "needMove", needMove );
		serialize.put( "nowMove", nowMove );
		
		// Written after super.toJson, so this value replaces any name the parent stored.
		serialize.put( "name", "Protagonist" );
		return serialize;
	}

	/**
	 * Removes its own counter, so armor ends once per armorRemove timer.
	 */
	private class ArmorRemoveCallback implements EntryList.Callback {
		@Override
		public void onExpired( final String key ) {
			getSprite().y();
			haveArmor = false;
			getCounters().remove( key );
		}
	}

	/**
	 * On expiry, stops the looping step sound if the player is still walking and removes this
	 * counter. move replays the sound and re-adds this counter once it is absent.
	 */
	private class StepSoundCallback implements EntryList.Callback {
		@Override
		public void onExpired( final String key ) {
			if( currAnim != 5 ) SoundManager.getInstance().stopSound( "step_long.mp3" );
			getCounters().remove( key );
		}
	}

	/**
	 * Does nothing while the scene is transitioning, and ignores input while inactive.
	 */
	public void move(
			final float stickX, final float stickY ) {

		if( getScene().transitioning ) {
			SoundManager.getInstance().stopSound( "step_long.mp3" );
			return;
		}
		if( !isActive() ) {
			moving = false;
			return;
		}
		if( !moving ) {

			moving = true;
			currAnim = 5;
		}

		final float angle = org.andengine.e.g.a.a( 0f, 0f, stickX, stickY );
		// Dead zone: when neither axis reaches 0.3, for example a stick of (0.2, 0.1), this counts
		// as a release. The last applied direction is kept in cachedMove.
		final float maxAxis = Math.max( Math.abs( stickX ), Math.abs( stickY ) );
		if( maxAxis < 0.3f ) {
			if( nowMove != 5 ) cachedMove = nowMove;
			needMove = 5;
		} else {
			// An angle of exactly 315 matches none of these branches and leaves needMove and
			// nowMove unchanged.
			if( angle > 315f || angle < 45f ) {
				needMove = 2;
				// Movement resumes in the committed direction; update decides when needMove takes
				// over. With cachedMove at 5 the player stays still until update commits a
				// direction.
				nowMove = cachedMove;
			} else if( angle >= 45f && angle < 135f ) {
				needMove = 3;
				nowMove = cachedMove;
			} else if( angle >= 135f && angle < 225f ) {
				needMove = 4;
				nowMove = cachedMove;
			} else if( angle >= 225f && angle < 315f ) {
				needMove = 1;
				nowMove = cachedMove;
			}
		}
		// Four-frame walk cycles use 80 per frame; standing uses 450.
		long animSpeed = 80l;
		a_2 sprite = (a_2) getSprite();
		if( nowMove == 5 ) {
			SoundManager.getInstance().stopSound( "step_long.mp3" );
			animSpeed = 450l;
			currAnim = 5;
		}

		if( nowMove == 2 ) {
			// This return also skips the sound and counter handling below, so that handling runs
			// only on calls where the animation changes or the player stands.
			if( currAnim == 2 ) return;
			sprite.a(
					new long[] { animSpeed, animSpeed, animSpeed,
							animSpeed, }, new int[] { 4, 5, 6, 7 }, -1 );
			currAnim = 2;
		} else if( nowMove == 3 ) {
			if( currAnim == 3 ) return;
			sprite.a(
					new long[] { animSpeed, animSpeed, animSpeed,
							animSpeed, }, new int[] { 8, 9, 10, 11 }, -1 );
			currAnim = 3;
		} else if( nowMove == 4 ) {
			if( currAnim == 4 ) return;
			sprite.a(
					new long[] { animSpeed, animSpeed, animSpeed,
							animSpeed, }, new int[] { 12, 13, 14, 15 }, -1 );
			currAnim = 4;
		} else if( nowMove == 1 ) {
			if( currAnim == 1 ) return;
			sprite.a(
					new long[] { animSpeed, animSpeed, animSpeed,
							animSpeed, }, new int[] { 0, 1, 2, 3 }, -1 );
			currAnim = 1;
		}

		if( nowMove == 5 ) { // standing still
			currAnim = 5;
			sprite.a( new long[] { animSpeed }, new int[] { 9 }, -1 );

			// The heartbeat counter only removes itself on expiry; walking or a reload drops it
			// earlier.
			if( !getCounters().contains( "mHeartBeatPlay" ) ) getCounters()
					.add( "mHeartBeatPlay", 9000, new EntryList.Callback() {
						@Override
						public void onExpired( final String key ) {
							getCounters().remove( key );
						}
					} );

		}
		if( currAnim != 5 ) {
			getCounters().remove( "mHeartBeatPlay" );
			SoundManager.getInstance().stopSound( "heartbeat_2.mp3" );

			// stepping sound
			if( !getCounters().contains( "mStepPlay" ) ) {
				SoundManager.getInstance().stopSound( "step_long.mp3" );
				SoundManager.getInstance().playSound( "step_long.mp3" );
				getCounters().add( "mStepPlay", 24000, new StepSoundCallback() );
			}
		} else getCounters().remove( "mStepPlay" );
	}

	/**
	 * Counters are decremented first, so timers added during this tick start counting on the next
	 * one.
	 */
	@Override
	public final void update( int delta ) {

		getCounters().decrementAll( delta );

		final Rectangle rect = getCollisionRect();
		if( needMove == 5 ) {

		}
		boolean swaped = false;
		// True when the stick is released or the request is perpendicular to cachedMove. A
		// reversal on the same axis leaves it false.
		if( needMove == 5 || ( cachedMove == 1 || cachedMove == 3 )
				&& ( needMove == 2 || needMove == 4 )
				|| ( cachedMove == 4 || cachedMove == 2 )
				&& ( needMove == 1 || needMove == 3 ) ) swaped = true;

		// If the player has already passed the middle of the cell (offset between 10.5 and 35
		// going up, or between 35 and 59.5 going down, and likewise on x), the move is reversed
		// back toward the middle. canMoveTo then sees 35 crossed, and the turn or stop is
		// committed there. With the stick released, this walks the player back to the cell centre.
		if( isFreeDirection( needMove ) && swaped ) {
			float cellOffsetY;
			float cellOffsetX;
			if( cachedMove == 1 || cachedMove == 3 ) {
				cellOffsetY = ( getCollisionRect().getY()
						+ getCollisionRect().getHeight() * .5f
						- GameLevelScene.offsetY ) % 70f;
				if( cachedMove == 1
						&& cellOffsetY < 35f
						&& cellOffsetY > 10.5f ) {
					// rotate
					nowMove = 3;
					cachedMove = 3;
				}
				else if( cachedMove == 3
						&& cellOffsetY > 35f
						&& cellOffsetY < 59.5f ) {
					// rotate
					nowMove = 1;
					cachedMove = 1;
				}
			}
			else if( cachedMove == 4 || cachedMove == 2 ) {
				cellOffsetX = ( getCollisionRect().getX()
						+ getCollisionRect().getWidth() * .5f
						- GameLevelScene.offsetX ) % 70f;

				if( cachedMove == 4
						&& cellOffsetX < 35f
						&& cellOffsetX > 10.5f ) {
					// rotate
					nowMove = 2;
					cachedMove = 2;
				}
				else if( cachedMove == 2
						&& cellOffsetX > 35f
						&& cellOffsetX < 59.5f ) {
					// rotate
					nowMove = 4;
					cachedMove = 4;
				}
			}
		}

		// Example from standing: cachedMove 5 and needMove 2 make canMoveTo true. If the right
		// cell is free, swaped is false, so both fields become 2 without snapping.
		if( canMoveTo( ( cachedMove == 5 ) ? needMove : cachedMove, delta )
				&& isFreeDirection( needMove ) && needMove != cachedMove ) {
			// now we can move to new dir
			if( swaped ) {
				// snap to cell
				updateCell();
				// Turns and stops snap to the cell, so the player stays aligned with the grid
				// between perpendicular moves.
				setCell( getCellX(), getCellY() );

				cachedMove = needMove;
				nowMove = needMove;
			} else {
				nowMove = needMove;
				cachedMove = needMove;
			}
		} else if( canMoveTo( ( cachedMove == 5 ) ? needMove : cachedMove, delta )
				&& !isFreeDirection( needMove ) && needMove == cachedMove ) {
			// snap to cell and stop
			updateCell();
			setCell( getCellX(), getCellY() );
			cachedMove = 5;
			nowMove = 5;
			needMove = 5;
		}
		// Example: speed 1.2 and delta 16 move the rectangle 19.2 units.
		if( nowMove == 4 )
			rect.setPosition( rect.getX() - ( speed * delta ), rect.getY() );
		else if( nowMove == 2 )
			rect.setPosition( rect.getX() + ( speed * delta ), rect.getY() );
		else if( nowMove == 1 )
			rect.setPosition( rect.getX(), rect.getY() - ( speed * delta ) );
		else if( nowMove == 3 )
			rect.setPosition( rect.getX(), rect.getY() + ( speed * delta ) );

		syncSprite();
		if( currAnim != 5 ) {
			SoundManager.getInstance().stopSound( "heartbeat_2.mp3" );
		}
	}

	public void addPoints( final int points ) {
		this.points += points;
	}

	/**
	 * The counter runs for seconds * 1000 delta units; ArmorRemoveCallback clears haveArmor when
	 * it expires.
	 */
	public void startArmorTimer( final int seconds ) {
		getCounters().add( "armorRemove", seconds * 1000, new ArmorRemoveCallback() );
	}

	/**
	 * Each flag is handled on its own, in this order, and several may apply in one tick. Every
	 * pickup counts toward bonusesPicked and shows a tip.
	 */
	@Override
	public void onTick() {
		if( FlagUtils.hasFlags( getFlags(), 1L ) ) {
			getScene().progress.bonusesPicked++;
			getScene().progress.checkBonusAchievements();
			getScene().tipManager.showTip( 128L );
			lifeCount++;
			// Example: 99 + 1 gives 100, which is set back to 99.
			if( lifeCount > 99 ) lifeCount = 99;
		}
		if( FlagUtils.hasFlags( getFlags(), 2L ) ) {
			getScene().progress.bonusesPicked++;
			getScene().progress.checkBonusAchievements();
			getScene().tipManager.showTip( 4096L );
			lifeCount--;
			// Lives never reach 0 through this pickup.
			if( lifeCount < 1 ) lifeCount = 1;
		}
		if( FlagUtils.hasFlags( getFlags(), 4L ) ) {
			getScene().progress.bonusesPicked++;
			getScene().progress.checkBonusAchievements();
			getScene().tipManager.showTip( 1L );
			// Adds 0.2 * scaleRatio per pickup. Above 2.62 * scaleRatio the speed is set to 2.6 *
			// scaleRatio. Example: from 1.2, the eighth pickup gives 2.8, which drops to 2.6.
			speed += getScene().getActivity().getGameManager().scaleRatio * 0.2f;
			if( speed > 2.62f * getScene().getActivity().getGameManager().scaleRatio )
				speed = 2.6f * getScene().getActivity().getGameManager().scaleRatio;
		}
		if( FlagUtils.hasFlags( getFlags(), 8L ) ) {
			getScene().progress.bonusesPicked++;
			getScene().progress.checkBonusAchievements();
			getScene().tipManager.showTip( 8192L );
			// Floor example: from 1.2, the fourth pickup gives 0.4, which is below 0.5, so speed
			// becomes 0.51 * scaleRatio.
			speed -= getScene().getActivity().getGameManager().scaleRatio * 0.2f;
			if( speed < 0.5f * getScene().getActivity().getGameManager().scaleRatio )
				speed = 0.51f * getScene().getActivity().getGameManager().scaleRatio;
		}
		if( FlagUtils.hasFlags( getFlags(), 16L ) ) {
			getScene().progress.bonusesPicked++;
			getScene().progress.checkBonusAchievements();
			getScene().tipManager.showTip( 8L );
			// The old timer is dropped, so this pickup always grants a fresh 8 seconds.
			getCounters().remove( "armorRemove" );
			giveArmor();
			startArmorTimer( 8 );
		}
		if( FlagUtils.hasFlags( getFlags(), 32L ) ) {
			getScene().progress.bonusesPicked++;
			getScene().progress.checkBonusAchievements();
			getScene().tipManager.showTip( 32768L );
			startArmorTimer( 1 );
		}
		if( FlagUtils.hasFlags( getFlags(), 64L ) ) {
			getScene().progress.bonusesPicked++;
			getScene().progress.checkBonusAchievements();
			getScene().tipManager.showTip( 4L );
			// No upper limit is applied here.
			bombsCount++;
		}
		if( FlagUtils.hasFlags( getFlags(), 128L ) ) {
			getScene().progress.bonusesPicked++;
			getScene().progress.checkBonusAchievements();
			getScene().tipManager.showTip( 16384L );
			bombsCount = 1;
		}
		if( FlagUtils.hasFlags( getFlags(), 256L ) ) {
			getScene().progress.bonusesPicked++;
			getScene().progress.checkBonusAchievements();
			getScene().tipManager.showTip( 16L );
			bombsHittable = true;
		}
		if( FlagUtils.hasFlags( getFlags(), 512L ) ) {
			getScene().progress.bonusesPicked++;
			getScene().progress.checkBonusAchievements();
			getScene().tipManager.showTip( 512L );
			bombsHittable = false;
		}
		if( FlagUtils.hasFlags( getFlags(), 1024L ) ) {
			getScene().progress.bonusesPicked++;
			getScene().progress.checkBonusAchievements();
			getScene().tipManager.showTip( 64L );
			bombControl = true;
		}
		if( FlagUtils.hasFlags( getFlags(), 2048L ) ) {
			getScene().progress.bonusesPicked++;
			getScene().progress.checkBonusAchievements();
			getScene().tipManager.showTip( 2048L );
			bombControl = false;
		}
		if( FlagUtils.hasFlags( getFlags(), 4096L ) ) {
			getScene().progress.bonusesPicked++;
			getScene().progress.checkBonusAchievements();
			getScene().tipManager.showTip( 2L );
			// Passes 2000 * 4 = 8000 to revealBoxContents.
			getScene().revealBoxContents( 2000 * 4 );
		}
		if( FlagUtils.hasFlags( getFlags(), 8192L ) ) {
			getScene().progress.bonusesPicked++;
			getScene().progress.checkBonusAchievements();
			getScene().tipManager.showTip( 32L );
			bombPower++;
		}
		if( FlagUtils.hasFlags( getFlags(), 16384L ) ) {
			getScene().progress.bonusesPicked++;
			getScene().progress.checkBonusAchievements();
			getScene().tipManager.showTip( 1024L );
			bombPower = 1;
		}

		// kill player if need (hit by explosion)
		if( FlagUtils.hasFlags( getFlags(), 4194304L ) && !haveArmor && isActive() ) {
			final Protagonist act = this;
			setActive( false );
			// play death sound
			SoundManager.getInstance().playSound( "bomber_death_bomb.mp3" );
			resetPowers();
			final a_2 anim = (a_2) getSprite();
			anim.a(
					new long[] { 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80,
							80, 80, 80, 80, 80 }, new int[] { 16, 17, 18, 19, 20, 21, 22,
									23, 24, 25, 26, 27, 28, 29, 30, 31 }, 0,
					new a_2.a() {

						@Override
						public void a( a_2 ph ) {
							lifeCount--;
							anim.a( 10 );
							giveArmor();
							startArmorTimer( 5 );
							act.setActive( true );
							if( lifeCount < 1 ) {
								// This is called only once lives drop below 1, so deathListener
								// must already be set.
								deathListener.onDeath();
							}
						}

						@Override
						public void b( a_2 ph, int i, int j ) {}

						@Override
						public void a( a_2 ph, int i ) {}

						@Override
						public void a( a_2 ph, int i, int j ) {}
					} );
			// The scene timer only removes itself; its presence lasts 300 (600 for the monster
			// death).
			getScene().timers.add( "heroDyingAchiv", 300, new EntryList.Callback() {

				@Override
				public void onExpired( final String key ) {
					getScene().timers.remove( key );
				}
			} );
		}

		// kill player if need (hit by monster)
		if( FlagUtils.hasFlags( getFlags(), 2097152L ) && !haveArmor && isActive() ) {
			final Protagonist act = this;
			setActive( false );
			// play death sound
			SoundManager.getInstance().playSound( "bomber_death_monster.mp3" );
			resetPowers();
			final a_2 anim = (a_2) getSprite();
			anim.a(
					new long[] { 80, 80, 80, 80, 80, 80, 80, 80, 80 },
					new int[] { 32, 33, 34, 35, 36, 37, 38, 39, 40 }, 0,
					new a_2.a() {

						@Override
						public void a( a_2 ph ) {
							lifeCount--;
							anim.a( 10 );
							giveArmor();
							startArmorTimer( 5 );
							act.setActive( true );
							if( lifeCount < 1 ) {
								deathListener.onDeath();
							}
						}

						@Override
						public void b( a_2 ph, int i, int j ) {}

						@Override
						public void a( a_2 ph, int i ) {}

						@Override
						public void a( a_2 ph, int i, int j ) {}
					} );

			getScene().timers.add( "heroDyingAchiv", 600, new EntryList.Callback() {

				@Override
				public void onExpired( final String key ) {
					getScene().timers.remove( key );
				}
			} );

		}
		// reached the open exit
		if( FlagUtils.hasFlags( getFlags(), 65536L ) ) {
			deathListener.onLevelExit();
		}
		// Runs after every handler, so each flag present at this tick is acted on once.
		clearFlags();
	}

	/**
	 * Restores base values on attach and on each death; lifeCount, points and bombsOnMap are left
	 * as they are.
	 */
	public void resetPowers() {
		bombPower = 1;
		bombsCount = 1;
		speed = 1.2f * getScene().getActivity().getGameManager().scaleRatio ;
		haveArmor = false;
		bombsHittable = false;
		bombControl = false;
	}

	public void giveArmor() {
		d old = getSprite();
		old.y();
		haveArmor = true;
		// Every caller shown here starts a new armorRemove timer after this, because the pending
		// one is dropped.
		getCounters().remove( "armorRemove" );
		// add armor
		a_2 anim = new a_2( 0, 0, getScene().getActivity().getGameManager().soldierShield,
				getScene().getActivity().q() );
		anim.a( 100L );
		old.c( anim );
	}

	/**
	 * With bombControl, adds 4194304L to every type-256L entity in getEntities(). This is the same
	 * flag that kills the player in onTick.
	 */
	public void detonateBombs() {
		if( !bombControl ) return;
		for( int i = 0; i < getScene().getEntities().size(); i++ ) {
			if( FlagUtils.hasFlags( getScene().getEntities().get( i ).getType(),
					256L ) ) {
				getScene().getEntities().get( i ).addFlags( 4194304L );
			}
		}
	}

	public void placeBomb() {
		// Example: with bombsCount 2 and bombsOnMap 2, nothing is placed.
		if( bombsCount <= bombsOnMap ) return;
		updateCell();
		boolean alreadyPlaced = false;
		// An existing bomb on the same cell blocks placement without using up a bomb.
		for( int i = 0; i < getScene().getEntities().size(); i++ ) {
			if( FlagUtils.hasFlags( getScene().getEntities().get( i ).getType(),
					256L ) ) {
				getScene().getEntities().get( i ).updateCell();
				if( getScene().getEntities().get( i ).getCellX() == getCellX()
						&& getScene().getEntities().get( i ).getCellY() == getCellY() ) {
					alreadyPlaced = true;
					break;
				}
			}
		}
		// place bomb!
		if( !alreadyPlaced ) {
			SoundManager.getInstance().playSound( "bomb_pos.mp3" );
			bombsOnMap++;
			Bomb bomb = new Bomb();
			bomb.power = bombPower;
			// As in ScullTablet.spawnSkull, the entity joins the scene before setCell places it.
			getScene().addEntity( bomb );
			bomb.setCell( this.getCellX(), this.getCellY() );
		}
	}
}
