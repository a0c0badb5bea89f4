/*
 * Bonus pickup drawn with the bonusSpeed texture; when collected, applyEffect adds flag 4 to the
 * player, and the player's own code decides what that changes.
 */
package com.game.bombermanvszombies.bonus;

import com.game.bombermanvszombies.scene.GameLevelScene;

public class AddSpeedBonus extends Bonus
{
	@Override
	protected String getName()
	{
		return "AddSpeedBonus";
	}

	@Override
	public void onSceneAttached(GameLevelScene scene)
	{
		// Set before super.onSceneAttached, which builds the sprite from textureRegion.
		textureRegion = scene.getActivity().getGameManager().bonusSpeed;
		super.onSceneAttached(scene);
	}

	@Override
	public void applyEffect()
	{
		getScene().getPlayer().addFlags(4L);
	}
}
