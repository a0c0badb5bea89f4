/*
 * Base map pickup: each update it checks the player and then every type-4 entity for overlap and
 * records the outcome as a flag, which the next onTick turns into consume, a fade and removal.
 * Subclasses set textureRegion and override applyEffect, which collect calls after points and
 * sound.
 */
package com.game.bombermanvszombies.bonus;

import com.game.bombermanvszombies.FlagUtils;
import com.game.bombermanvszombies.Rectangle;
import com.game.bombermanvszombies.SoundManager;
import com.game.bombermanvszombies.actors.GameEntity;
import com.game.bombermanvszombies.scene.GameLevelScene;

import org.andengine.c.b_2;
import org.json.JSONException;
import org.json.JSONObject;

public class Bonus extends GameEntity
{
	public org.andengine.opengl.c.c.b textureRegion = null;
	protected boolean used = false;

	public Bonus()
	{
		// Type is the OR of flags 128 and 2, which is 130, the same type ExitBonus uses.
		setType(FlagUtils.bitwiseOr(128L, 2L));
		setCanMove(false);
	}

	private void collect()
	{
		getScene().getPlayer().addPoints(20);
		SoundManager.getInstance().playSound("bonus_pick.mp3");
		applyEffect();
	}

	@Override
	public void setCell(int x, int y)
	{
		super.setCell(x, y);

		// Must follow super.setCell, which places the collision rect; this then lifts it 14 units.
		getCollisionRect().setPosition(getCollisionRect().getX(), getCollisionRect().getY() - 14.0F);
	}

	@Override
	public void loadFromJson(JSONObject json) throws JSONException
	{
		super.loadFromJson(json);
		// A used bonus is removed at once, with no fade, points or effect.
		if (json.getBoolean("used"))
			remove();
	}

	@Override
	public JSONObject toJson() throws JSONException
	{
		JSONObject json = super.toJson();
		json.put("used", used);
		return json;
	}

	@Override
	public void update(int iDeltaTime)
	{
		if (!used && isActive())
		{
			if (collidesWith(getScene().getPlayer()))
			{
				collect();
				// picked up by the player
				addFlags(4194304L);
				return ;
			}
		}
		// Runs even after the bonus is used or inactive, so a type-4 entity can still raise the
		// vanish flag.
		for (int i = 0; i < getScene().getEntities().size(); i++)
		{
			if (!FlagUtils.hasFlags(getScene().getEntities().get(i).getType(), 4L))
				continue;
			if (collidesWith(getScene().getEntities().get(i)))
			{
				// touched by an entity of type flag 4, the bonus vanishes without effect
				addFlags(2097152L);
				return ;
			}
		}
	}

	@Override
	public void onSceneAttached(GameLevelScene scene)
	{
		setCollisionRect(new Rectangle(0.0F, 0.0F, 49.0F, 49.0F));

		// textureRegion must already be set by the subclass, or the sprite gets no texture.
		org.andengine.c.d.d sprite = new org.andengine.c.d.d(0.0F, 0.0F, textureRegion, getScene().getActivity().q());
		setSprite(sprite);
		setOffset(-21.0F, -31.5f);
		sprite.c(100);
	}

	@Override
	public void remove()
	{
		super.remove();
	}

	@Override
	public void onTick()
	{
		if (FlagUtils.hasFlags(getFlags(), 4194304L))
		{
			consume();
			// collect already gave 20 points, so a pickup yields 40 in total.
			getScene().getPlayer().addPoints(20);
		}
		else if (FlagUtils.hasFlags(getFlags(), 2097152L))
		{
			consume();
		}
		// Flags last only until this tick, so each outcome is handled once.
		clearFlags();
	}

	public void applyEffect()
	{
	}

	// Deactivates the bonus and fades it out, removing it once the fade is finished.
	public void consume()
	{
		if (used)
			return ;
		used = true;
		setActive(false);
		getSprite().a(new org.andengine.c.a.a(0.3F, 1.0F, 0.0F,
				new org.andengine.c.a.d.a() {
					@Override
					public void a(org.andengine.e.h.e<b_2> modifier, b_2 item)
					{
						Bonus.this.remove();
					}

					@Override
					public void b(org.andengine.e.h.e<b_2> modifier, b_2 item)
					{
					}
				}));
	}
}
