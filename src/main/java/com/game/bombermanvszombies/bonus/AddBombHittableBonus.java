/*
 * Bonus pickup drawn with the bonusHit texture; collecting it runs applyEffect, which sets flag
 * 256 on the player for the player's own code to act on.
 */
package com.game.bombermanvszombies.bonus;

import com.game.bombermanvszombies.scene.GameLevelScene;

public class AddBombHittableBonus extends Bonus
{
	@Override
	protected String getName()
	{
		return "AddBombHittableBonus";
	}

	@Override
	public void onSceneAttached(GameLevelScene scene)
	{
		// Set before super.onSceneAttached, which builds the sprite from textureRegion.
		textureRegion = scene.getActivity().getGameManager().bonusHit;
		super.onSceneAttached(scene);
	}

	@Override
	public void applyEffect()
	{
		getScene().getPlayer().addFlags(256L);
	}
}
