/*
 * Key pickup: collecting it adds to the saved key counters, checks key achievements, saves
 * progress and opens its linked ExitBonus when one is set.
 */
package com.game.bombermanvszombies.bonus;

import com.game.bombermanvszombies.scene.GameLevelScene;

public class KeyOpenExitBonus extends Bonus
{
	public ExitBonus exitBonus = null;

	@Override
	protected String getName()
	{
		return "KeyOpenExitBonus";
	}

	@Override
	public void onSceneAttached(GameLevelScene scene)
	{
		textureRegion = scene.getActivity().getGameManager().bonusKey;
		super.onSceneAttached(scene);
	}

	@Override
	public void applyEffect()
	{
		getScene().progress.keysPicked++;
		
		getScene().progress.checkKeyAchievements();
		getScene().progress.keysCollected++;
		getScene().progress.save();
	
		// With no linked exit, the key only updates progress.
		if (exitBonus != null)
			exitBonus.open();
	}
}
