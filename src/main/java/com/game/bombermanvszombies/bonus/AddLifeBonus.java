/*
 * Bonus pickup drawn with the bonusLife texture; when collected, applyEffect adds flag 1 to the
 * player, and the player's own code decides what that changes.
 */
package com.game.bombermanvszombies.bonus;

import com.game.bombermanvszombies.scene.GameLevelScene;

public class AddLifeBonus extends Bonus
{
	@Override
	protected String getName()
	{
		return "AddLifeBonus";
	}

	@Override
	public void onSceneAttached(GameLevelScene scene)
	{
		// Set before super.onSceneAttached, which builds the sprite from textureRegion.
		textureRegion = scene.getActivity().getGameManager().bonusLife;
		super.onSceneAttached(scene);
	}

	@Override
	public void applyEffect()
	{
		getScene().getPlayer().addFlags(1L);
	}
}
