/*
 * Bonus pickup drawn with the bonusControl texture; collecting it runs applyEffect, which sets
 * flag 1024 on the player for the player's own code to act on.
 */
package com.game.bombermanvszombies.bonus;

import com.game.bombermanvszombies.scene.GameLevelScene;

public class AddBombControlBonus extends Bonus
{
	@Override
	protected String getName()
	{
		return "AddBombControlBonus";
	}

	@Override
	public void onSceneAttached(GameLevelScene scene)
	{
		// Set before super.onSceneAttached, which builds the sprite from textureRegion.
		textureRegion = scene.getActivity().getGameManager().bonusControl;
		super.onSceneAttached(scene);
	}

	@Override
	public void applyEffect()
	{
		getScene().getPlayer().addFlags(1024L);
	}
}
