/*
 * Bonus pickup drawn with the game manager's bonusArmor texture; when collected, applyEffect adds
 * flag 16 to the player, and the player's own code acts on it.
 */
package com.game.bombermanvszombies.bonus;

import com.game.bombermanvszombies.scene.GameLevelScene;

public class AddArmorBonus extends Bonus
{
	@Override
	protected String getName()
	{
		return "AddArmorBonus";
	}

	@Override
	public void onSceneAttached(GameLevelScene scene)
	{
		// Set before super.onSceneAttached, which builds the sprite from textureRegion.
		textureRegion = scene.getActivity().getGameManager().bonusArmor;
		super.onSceneAttached(scene);
	}

	@Override
	public void applyEffect()
	{
		getScene().getPlayer().addFlags(16L);
	}
}
