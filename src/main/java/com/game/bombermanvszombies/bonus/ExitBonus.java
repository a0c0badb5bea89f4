/*
 * Exit hatch entity: it stays shut until open is called, and once open, the first overlap with the
 * player adds flag 65536 to the player. The opened state is saved to and restored from JSON under
 * isOpened.
 */
package com.game.bombermanvszombies.bonus;

import com.cup.bombervszombies_free.R;
import com.game.bombermanvszombies.FlagUtils;
import com.game.bombermanvszombies.Rectangle;
import com.game.bombermanvszombies.actors.GameEntity;
import com.game.bombermanvszombies.scene.GameLevelScene;

import org.json.JSONException;
import org.json.JSONObject;

public class ExitBonus extends GameEntity
{
	protected boolean opened = false;
	/**
	 * Keeps the player flag from being added more than once; it is not saved to JSON.
	 */
	private boolean granted = false;

	public ExitBonus()
	{
		setType(FlagUtils.bitwiseOr(128L, 2L));
		setCanMove(false);
	}

	@Override
	protected String getName()
	{
		return "ExitBonus";
	}

	@Override
	public void setCell(int x, int y)
	{
		super.setCell(x, y);

		// Must follow super.setCell, which places the collision rect; this moves it down 14 units,
		// the opposite of Bonus.
		getCollisionRect().setPosition(getCollisionRect().getX(), getCollisionRect().getY() + 14.0F);
	}

	@Override
	public void loadFromJson(JSONObject json) throws JSONException
	{
		super.loadFromJson(json);
		// Restoring through open also shows the hatch message, since opened starts false.
		if (json.getBoolean("isOpened"))
			open();
	}

	@Override
	public JSONObject toJson() throws JSONException
	{
		JSONObject json = super.toJson();
		json.put("isOpened", opened);
		return json;
	}

	@Override
	public void update(int iDeltaTime)
	{
		if (opened && collidesWith(getScene().getPlayer()))
		{
			if (!granted)
			{
				getScene().getPlayer().addFlags(65536L);

				granted = true;
			}
		}
	}

	@Override
	public void onSceneAttached(GameLevelScene scene)
	{
		setCollisionRect(new Rectangle(0.0F, 0.0F, 7.0F, 7.0F));

		org.andengine.c.d.a_2 sprite = new org.andengine.c.d.a_2(0.0F, 0.0F, getScene().getActivity().getGameManager().exitTiles,
				getScene().getActivity().q());
		sprite.f(0.85f);
		setSprite(sprite);
		setOffset(-28.0F, -31.5f);
	}

	@Override
	public void onTick()
	{
		clearFlags();
	}

	public void open()
	{
		// The message shows only on the first call; the sprite update and the flag set still run
		// on every call.
		if (!opened)
			getScene().showMessage(getScene().getActivity().getResources().getString(R.string.tip_hatch_opened));
		((org.andengine.c.d.a_2)getSprite()).a(1);
		opened = true;
	}
}
