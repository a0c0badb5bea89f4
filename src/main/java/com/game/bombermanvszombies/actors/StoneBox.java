/*
 * Places a solid block on one grid cell and marks that cell 16 in the bitmask grid. Each update
 * pushes the player, and every type-256 entity in scene.bombs while the player has bombs out, out
 * of the block along the axis of least overlap. A pushed bomb has its dir set to 0.
 */
package com.game.bombermanvszombies.actors;

import com.game.bombermanvszombies.FlagUtils;
import com.game.bombermanvszombies.Rectangle;
import com.game.bombermanvszombies.scene.GameLevelScene;

import org.andengine.c.d.d;

public class StoneBox extends GameEntity {

	public StoneBox() {
		setType( FlagUtils.bitwiseOr( 16L,	64L ) );
		setCanMove( false );
	}


	/**
	 * Example: an overlap 10 wide and 30 tall pushes the actor 10 sideways, away from the block's
	 * right edge or toward it. When height and width are equal, the push is vertical.
	 */
	private final void pushActor( final GameEntity actor ) {
		if( !collidesWith( actor ) ) return;
		Rectangle actorRect = actor.getCollisionRect();
		Rectangle overlap = Rectangle.intersection( getCollisionRect(), actorRect );

		// unstuck
		if( overlap.getHeight() > overlap.getWidth() ) {
			if( actorRect.getRight() < getCollisionRect().getRight() ) {
				actorRect.setPosition( actorRect.getX() - overlap.getWidth(), actorRect.getY() );
			} else {
				actorRect.setPosition( actorRect.getX() + overlap.getWidth(), actorRect.getY() );
			}
		} else {
			if( actorRect.getBottom() < getCollisionRect().getBottom() ) {
				actorRect.setPosition( actorRect.getX(), actorRect.getY() - overlap.getHeight() );
			} else {
				actorRect.setPosition( actorRect.getX(), actorRect.getY() + overlap.getHeight() );
			}
		}
		actor.syncSprite();
		if( FlagUtils.hasFlags( actor.getType(), 256L ) ) {
			( (Bomb) actor ).dir = 0;
		}

	}

	@Override
	protected String getName() {
		return "StoneBox";
	}

	@Override
	public void setCell( int x, int y ) {
		super.setCell( x, y );
		// The 73.5-tall rectangle is raised 14 above the position super.setCell gives.
		getCollisionRect().setPosition( getCollisionRect().getX(), getCollisionRect().getY() - 14f );
		syncSprite();
	}

	@Override
	public final void update( int delta ) {
		// The size is read once; pushActor does not change the list.
		int bombs = getScene().bombs.size();
		// player in box
		pushActor( getScene().getPlayer() );
		if(getScene().getPlayer().bombsOnMap != 0) {
			// bombs in box
			for( int i = 0; i < bombs; i++ ) {
				GameEntity actor = getScene().bombs.get( i );
				if( !FlagUtils.hasFlags(actor.getType(),256L) ) continue;
				pushActor( actor );
			}
		}
	}
	
	@Override
	public void onCellSet( final int x, final int y ) {
		// Neither 0 nor 256, so isFreeDirection treats this cell as blocked, and ScullTablet
		// spawns no skull into it.
		getScene().getBitmaskGrid()[x][y] = 16L;
	}

	@Override
	public void onSceneAttached( final GameLevelScene scene ) {
		setCollisionRect( new Rectangle( 0f, 0f, 70f, 73.5f ) );
		setSprite(new d( 0, 0,
				scene.getActivity().getGameManager().brickStone,
				scene.getActivity().q() ));
		setOffset( 0, 0 );
	}

}
