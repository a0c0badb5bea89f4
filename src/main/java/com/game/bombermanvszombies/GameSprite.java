/*
 * Wraps one engine object built from either the large or the small arrow assets. It remembers the
 * position it was created at, so that reset can put it back there.
 */
package com.game.bombermanvszombies;

import android.opengl.GLES20;

import com.game.bombermanvszombies.activities.BomberBaseActivity;

import org.andengine.b.a.a.a.a;
import org.andengine.b.a.b;

public class GameSprite {

	public boolean visible = true;
	
	private a sprite = null;
	
	private float width = 0;
	private float height = 0;
	
	private float startX = 0;
	private float startY = 0;
	
	public GameSprite(BomberBaseActivity activity,b camera,a.a_2 listener,float x,float y,boolean large)
	{
		startX = x;
		startY = y;
		
		sprite = new a(x, y, camera,
        		large?activity.getGameManager().arrowLargeAnimation:activity.getGameManager().arrowSmallAnimation, 
        		large?activity.getGameManager().arrowDotLarge:activity.getGameManager().arrowDotSmall,
        		0.05f, activity.q(), listener);
        sprite.c().a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        
        width = activity.getGameManager().arrowSmallAnimation.b();
        height = activity.getGameManager().arrowSmallAnimation.c();
        
		sprite.d();
		sprite.c().g(0);
	}
	
	public a getSprite()
	{
		return sprite;
	}
	
	public void centerAt(float pX,float pY)
	{
		// Subtracts half of each value read from c() from the given point: with values 64 and 32,
		// a call with (100, 100) passes (68, 84).
		sprite.c().b(pX - sprite.c().b() / 2,pY- sprite.c().c() / 2);
		sprite.a(0,0);
	}
	
	public void reset()
	{
		sprite.c().b(startX,startY);
		// Like centerAt, it ends with a(0, 0) after passing the position.
		sprite.a(0,0);
	}
}
