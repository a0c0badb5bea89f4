/*
 * Shows a message on the game level scene for each of 23 tip codes, the powers of two from 1 to
 * 4194304. showTip tests the code against flags through FlagUtils.hasFlags and returns early on a
 * hit. Otherwise it folds the code into flags with FlagUtils.bitwiseOr and maps the code to a
 * string resource passed to the scene's showMessage.
 */
package com.game.bombermanvszombies;

import android.content.res.Resources;

import com.cup.bombervszombies_free.R;
import com.game.bombermanvszombies.scene.GameLevelScene;

public class TipManager {
	/**
	 * Starts at 0 and is public, so other code can read or preset which tips count as already
	 * shown.
	 */
	public long flags = 0;
	private GameLevelScene hud = null;
	public TipManager(GameLevelScene scene){
		this.hud = scene;
	}
	
	// Each tip is a single bit and is shown only once
	public void showTip(long tip){
		if (FlagUtils.hasFlags(this.flags,tip))
			return;
		
		// Flags are updated before the message lookup, so a code that matches no branch, such as
		// 3, still passes through bitwiseOr but shows nothing.
		this.flags = FlagUtils.bitwiseOr(flags, tip);
		Resources res = this.hud.getActivity().getResources();
		// Each branch compares with ==, so only the exact single value matches; for example, 8
		// shows tip_shield.
		if (tip == 1L)
			this.hud.showMessage(res.getString(R.string.tip_speed));
		else if (tip == 2L)
			this.hud.showMessage(res.getString(R.string.tip_search_bonus));
		else if (tip == 4L)
			this.hud.showMessage(res.getString(R.string.tip_bomb_plus_one));
		else if (tip == 8L)
			this.hud.showMessage(res.getString(R.string.tip_shield));
		else if (tip == 16L)
			this.hud.showMessage(res.getString(R.string.tip_hit_bomb));
		else if (tip == 32L)
			this.hud.showMessage(res.getString(R.string.tip_power_plus_one));
		else if (tip == 64L)
			this.hud.showMessage(res.getString(R.string.tip_bomb_control));
		else if (tip == 128L)
			this.hud.showMessage(res.getString(R.string.tip_extra_life));
		else if (tip == 256L)
			this.hud.showMessage(res.getString(R.string.tip_key));
		else if (tip == 512L)
			this.hud.showMessage(res.getString(R.string.tip_anti_hit));
		else if (tip == 1024L)
			this.hud.showMessage(res.getString(R.string.tip_anti_power));
		else if (tip == 2048L)
			this.hud.showMessage(res.getString(R.string.tip_anti_bomb_control));
		else if (tip == 4096L)
			this.hud.showMessage(res.getString(R.string.tip_anti_life));
		else if (tip == 8192L)
			this.hud.showMessage(res.getString(R.string.tip_anti_speed));
		else if (tip == 16384L)
			this.hud.showMessage(res.getString(R.string.tip_anti_bomb));
		else if (tip == 32768L)
			this.hud.showMessage(res.getString(R.string.tip_anti_shield));
		else if (tip == 65536L)
			this.hud.showMessage(res.getString(R.string.tip_standart_monsters));
		else if (tip == 131072L)
			this.hud.showMessage(res.getString(R.string.tip_coffin_monsters));
		else if (tip == 262144L)
			this.hud.showMessage(res.getString(R.string.tip_skull));
		else if (tip == 524288L)
			this.hud.showMessage(res.getString(R.string.tip_bat));
		else if (tip == 1048576L)
			this.hud.showMessage(res.getString(R.string.tip_blue_monster));
		else if (tip == 2097152L)
			this.hud.showMessage(res.getString(R.string.tip_skull_tablet));
		else if (tip == 4194304L)
			this.hud.showMessage(res.getString(R.string.tip_gas_tablet));
		
	}
}
