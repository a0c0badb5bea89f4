/*
 * Bonus pickup drawn with the bonusPower texture; when collected, applyEffect adds flag 8192 to
 * the player, and the player's own code decides the result.
 */
package com.game.bombermanvszombies.bonus;

import com.game.bombermanvszombies.scene.GameLevelScene;

public class AddBombPowerBonus extends Bonus
{
	@Override
	protected String getName()
	{
		return "AddBombPowerBonus";
	}

	@Override
	public void onSceneAttached(GameLevelScene scene)
	{
		// Set before super.onSceneAttached, which builds the sprite from textureRegion.
		textureRegion = scene.getActivity().getGameManager().bonusPower;
		super.onSceneAttached(scene);
	}

	@Override
	public void applyEffect()
	{
		getScene().getPlayer().addFlags(8192L);
	}
}
