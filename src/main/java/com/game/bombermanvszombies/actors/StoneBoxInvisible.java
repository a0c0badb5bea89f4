/*
 * Behaves exactly as StoneBox and differs only in the name getName returns.
 */
package com.game.bombermanvszombies.actors;

public class StoneBoxInvisible extends StoneBox {

	@Override
	protected String getName() {
		return "StoneBoxInvisible";
	}
	
}
