/*
 * Bonus pickup drawn with the bonusBomb texture; when collected, applyEffect adds flag 64 to the
 * player, and the player's own code decides what that changes.
 */
package com.game.bombermanvszombies.bonus;

import com.game.bombermanvszombies.scene.GameLevelScene;

public class AddBombBonus extends Bonus
{
	@Override
	protected String getName()
	{
		return "AddBombBonus";
	}

	@Override
	public void onSceneAttached(GameLevelScene scene)
	{
		// Set before super.onSceneAttached, which builds the sprite from textureRegion.
		textureRegion = scene.getActivity().getGameManager().bonusBomb;
		super.onSceneAttached(scene);
	}

	@Override
	public void applyEffect()
	{
		getScene().getPlayer().addFlags(64L);
	}
}
