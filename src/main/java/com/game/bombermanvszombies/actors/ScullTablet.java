/*
 * Places a fixed grid entity. When an entity flag 4194304L reaches it, it plays a seven-frame
 * animation, removes itself and spawns a ZombieSkull moving into each neighbouring cell whose grid
 * mask is 0. The exploded guard makes this happen at most once per object. It is saved as
 * "blowed", and loading a true value starts the sequence again.
 */
package com.game.bombermanvszombies.actors;

import com.game.bombermanvszombies.FlagUtils;
import com.game.bombermanvszombies.Rectangle;
import com.game.bombermanvszombies.scene.GameLevelScene;

import org.andengine.c.d.a_2;
import org.json.JSONException;
import org.json.JSONObject;

public class ScullTablet extends GameEntity {

	protected boolean	exploded	= false;
	public ScullTablet() {
		setType( FlagUtils.bitwiseOr( 0L, 128L ) );
		setCanMove( false );
	}

	/**
	 * The direction codes match the neighbour checks in startDying: 1 up, 2 right, 3 down, 4 left.
	 */
	private void spawnSkull( int dir ){
		ZombieSkull monster = new ZombieSkull();
		getScene().addEntity( monster );
		monster.setCell( getCellX(), getCellY() );
		monster.direction = dir;
		monster.onDirectionChanged( dir );
	}
	
	
	@Override
	protected String getName() {
		return "ScullTablet";
	}

	@Override
	public void loadFromJson( final JSONObject savedState ) throws JSONException {
		super.loadFromJson( savedState );
		// A freshly loaded object has exploded false, so the guard lets the animation and skull
		// spawning run again.
		if(savedState.getBoolean( "blowed" )){
			startDying();
		}
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject state= super.toJson();
		state.put( "blowed", exploded );
		return state;
	}

	@Override
	public void onSceneAttached( final GameLevelScene scene ) {
		setCollisionRect( new Rectangle( 0, 0, 49f, 35f ) );
		a_2 anim = new a_2( 0, 0,
			scene.getActivity().getGameManager().skeletonStart,
				scene.getActivity().q() );
		setSprite(anim);
		setOffset( -39.899998f, -52.5f );
		anim.a( 0 );
	}
	
	


	@Override
	public void setActive( final boolean active ) {
		if( active ) getSprite().c(0);
		else getSprite().c(6);
		super.setActive( active );
	}


	@Override
	public void onTick() {
		if( FlagUtils.hasFlags( getFlags(), 4194304L ) ) {
			startDying();
		}
		clearFlags();
	}
	
	@Override
	public void startDying() {
		// Both onTick and loadFromJson can reach this, so the guard stops a second animation.
		if( exploded ) return;
		exploded = true;
		a_2 anim = (a_2)getSprite();
		anim.a( 1 );
		anim.a(
			new long[] { 180, 180, 180, 180, 180, 180, 180 },
			new int[] { 1, 2, 3, 4, 5, 6, 7}, 0,
				new a_2.a() {

					@Override
					public void a( final a_2 ph ) {
						// The tablet's cell coordinates are still read after remove() to find the
						// neighbours.
						remove();		
						long map[][] = getScene().getBitmaskGrid();

						// spawn a skull in every free neighbouring cell
						boolean up, down, left, right;
						up=down=left=right=false;
						
						// Each neighbour has its own try, so an index past the grid edge makes
						// only that direction false. Only mask 0 counts as free here, unlike
						// isFreeDirection.
						try{
							up = (map[ getCellX( ) ][ getCellY( ) - 1 ] == 0L);
						} catch(Exception ex) {}
						
						try{
							right = (map[ getCellX( ) + 1 ][ getCellY( ) ] == 0L);
						} catch(Exception ex) {}
						
						try{
							down = (map[ getCellX( ) ][ getCellY( ) + 1 ] == 0L);
						} catch(Exception ex) {}
						
						try{
							left = (map[ getCellX( ) - 1][ getCellY( ) ] == 0L);
						} catch(Exception ex) {}
						
						
						if(up) {
							spawnSkull(1);
						}
						if(right) {
							spawnSkull(2);
						}
						if(down) {
							spawnSkull(3);
						}
						if(left) {
							spawnSkull(4);
						}
					}

					@Override
					public void b( a_2 ph, int i,int j ) {}

					@Override
					public void a( a_2 ph, int i ) {}

					@Override
					public void a( a_2 ph, int i,int x ) {}
				});
		syncSprite();
	}
}
