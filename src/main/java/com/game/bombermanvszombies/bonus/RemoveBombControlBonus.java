package com.game.bombermanvszombies.bonus;

import com.game.bombermanvszombies.scene.GameLevelScene;

/**
 * Adds player flag 2048 when collected; all other behaviour comes from Bonus.
 */
public class RemoveBombControlBonus extends Bonus
{
	@Override
	protected String getName()
	{
		return "RemoveBombControlBonus";
	}

	@Override
	public void onSceneAttached(GameLevelScene scene)
	{
		// Set before super.onSceneAttached, which builds the sprite from textureRegion.
		textureRegion = scene.getActivity().getGameManager().antiBonusControl;
		super.onSceneAttached(scene);
	}

	@Override
	public void applyEffect()
	{
		getScene().getPlayer().addFlags(2048L);
	}
}
