package com.game.bombermanvszombies.bonus;

import com.game.bombermanvszombies.scene.GameLevelScene;

/**
 * Adds player flag 512 when collected; all other behaviour comes from Bonus.
 */
public class RemoveBombHittableBonus extends Bonus
{
	@Override
	protected String getName()
	{
		return "RemoveBombHittableBonus";
	}

	@Override
	public void onSceneAttached(GameLevelScene scene)
	{
		// Set before super.onSceneAttached, which builds the sprite from textureRegion.
		textureRegion = scene.getActivity().getGameManager().antiBonusHit;
		super.onSceneAttached(scene);
	}

	@Override
	public void applyEffect()
	{
		getScene().getPlayer().addFlags(512L);
	}
}
