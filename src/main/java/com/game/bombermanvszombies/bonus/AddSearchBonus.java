/*
 * Bonus pickup drawn with the bonusSearch texture; when collected, applyEffect adds flag 4096 to
 * the player, and the player's own code decides the result.
 */
package com.game.bombermanvszombies.bonus;

import com.game.bombermanvszombies.scene.GameLevelScene;

public class AddSearchBonus extends Bonus
{
	@Override
	protected String getName()
	{
		return "AddSearchBonus";
	}

	@Override
	public void onSceneAttached(GameLevelScene scene)
	{
		// Set before super.onSceneAttached, which builds the sprite from textureRegion.
		textureRegion = scene.getActivity().getGameManager().bonusSearch;
		super.onSceneAttached(scene);
	}

	@Override
	public void applyEffect()
	{
		getScene().getPlayer().addFlags(4096L);
	}
}
