package com.game.bombermanvszombies.bonus;

import com.game.bombermanvszombies.scene.GameLevelScene;

/**
 * Adds player flag 32 when collected; all other behaviour comes from Bonus.
 */
public class RemoveArmorBonus extends Bonus
{
	@Override
	protected String getName()
	{
		return "RemoveArmorBonus";
	}

	@Override
	public void onSceneAttached(GameLevelScene scene)
	{
		// Set before super.onSceneAttached, which builds the sprite from textureRegion.
		textureRegion = scene.getActivity().getGameManager().antiBonusArmor;
		super.onSceneAttached(scene);
	}

	@Override
	public void applyEffect()
	{
		getScene().getPlayer().addFlags(32L);
	}
}
