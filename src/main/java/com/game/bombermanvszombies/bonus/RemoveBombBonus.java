package com.game.bombermanvszombies.bonus;

import com.game.bombermanvszombies.scene.GameLevelScene;

/**
 * Adds player flag 128 when collected; all other behaviour comes from Bonus.
 */
public class RemoveBombBonus extends Bonus
{
	@Override
	protected String getName()
	{
		return "RemoveBombBonus";
	}

	@Override
	public void onSceneAttached(GameLevelScene scene)
	{
		// Set before super.onSceneAttached, which builds the sprite from textureRegion.
		textureRegion = scene.getActivity().getGameManager().antiBonusBomb;
		super.onSceneAttached(scene);
	}

	@Override
	public void applyEffect()
	{
		getScene().getPlayer().addFlags(128L);
	}
}
