package com.game.bombermanvszombies.bonus;

import com.game.bombermanvszombies.scene.GameLevelScene;

/**
 * Adds player flag 16384 when collected; all other behaviour comes from Bonus.
 */
public class RemoveBombPowerBonus extends Bonus
{
	@Override
	protected String getName()
	{
		return "RemoveBombPowerBonus";
	}

	@Override
	public void onSceneAttached(GameLevelScene scene)
	{
		// Set before super.onSceneAttached, which builds the sprite from textureRegion.
		textureRegion = scene.getActivity().getGameManager().antiBonusPower;
		super.onSceneAttached(scene);
	}

	@Override
	public void applyEffect()
	{
		getScene().getPlayer().addFlags(16384L);
	}
}
