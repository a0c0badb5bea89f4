/*
 * Base for actors on a grid of 70-pixel cells shifted by the scene's offsets. Position is kept
 * twice: setCell derives the collision rectangle from a cell, updateCell derives the cell from the
 * rectangle's centre, and syncSprite places the drawable at the rectangle plus an offset. Flags
 * build up through addFlags until clearFlags, and named countdown entries live in a lazily created
 * EntryList. The collision rectangle and drawable must be set before setCell or syncSprite run,
 * and toJson and loadFromJson use the same keys.
 */
package com.game.bombermanvszombies.actors;

import com.game.bombermanvszombies.FlagUtils;
import com.game.bombermanvszombies.Rectangle;
import com.game.bombermanvszombies.scene.GameLevelScene;
import com.game.bombermanvszombies.timer.EntryList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameEntity {
	
	/**
	 * Receives the old and new drawable on each replacement, before the new one is repositioned;
	 * the old one is null on the first assignment.
	 */
	public interface PositionListener {
		
		void onSpriteChanged(org.andengine.c.d.d oldSprite, org.andengine.c.d.d newSprite);
	}

	protected int entityId = -1;
	protected long type = 0;
	protected GameLevelScene scene = null;
	protected Rectangle collisionRect = null;
	protected org.andengine.c.d.d sprite = null;
	protected float offsetX = 0, offsetY = 0;
	protected long flags = 0;
	protected boolean active = true;
	protected boolean canMove = true;
	protected EntryList counters = null;
	/**
	 * Last computed cell; it goes stale while the rectangle moves until updateCell or setCell
	 * runs.
	 */
	protected int cellX = 0, cellY = 0;
	protected PositionListener positionListener = null;
	
	protected String getName() {
		
		return "NoName";
	}
	
	public void setOffset(float offsetX, float offsetY) {
		
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	
	public final void setEntityId(int entityId) {
		
		this.entityId = entityId;
	}
	
	/**
	 * Centres the rectangle in the cell. With a 49-pixel rectangle and cell 2, x becomes 2 * 70 +
	 * offsetX + (70 - 49) * 0.5 = 150.5 + offsetX, a 10.5-pixel margin on each side.
	 */
	public void setCell(int cellX, int cellY) {
		
		this.cellX = cellX; this.cellY = cellY;
		// centre the collision rectangle inside the 70px cell
		getCollisionRect().setPosition(cellX * 70 + GameLevelScene.offsetX + (70.0f - getCollisionRect().getWidth()) * 0.5f, cellY * 70 + GameLevelScene.offsetY + (70.0f - getCollisionRect().getHeight()) * 0.5f);
		
		syncSprite();
		
		// The hook runs after the rectangle and drawable have moved, so overrides see the new
		// position.
		onCellSet(cellX, cellY);
	}
	
	public final void setType(long type) {
		
		this.type = type;
	}
	
	public final void setScene(GameLevelScene scene) {
		
		this.scene = scene;
		
		onSceneAttached(scene);
	}
	
	public final void setCollisionRect(Rectangle rect) {
		
		this.collisionRect = rect;
	}
	
	public void setSprite(org.andengine.c.d.d sprite) {
		
		final org.andengine.c.d.d from = this.sprite;
		this.sprite = sprite;
		// The listener sees the swap before the new drawable is placed; syncSprite then needs the
		// new drawable and the rectangle to be non-null.
		if (positionListener != null) positionListener.onSpriteChanged(from, sprite);
		
		syncSprite();
	}
	
	public void onCellSet(int cellX, int cellY) {
	}
	
	public void update(int timeElapsed) {
	}
	
	public void onTick() {
	}
	
	public final void addFlags(long flags) {
		
		this.flags = FlagUtils.bitwiseOr(this.flags, flags);
	}
	
	public void loadFromJson(JSONObject obj) throws JSONException {
		
		if ( counters != null )
			counters = new EntryList();
		
		type = obj.getLong("mType");
		entityId = obj.getInt("mId");
		flags = obj.getLong("mPostProcessPool");
		active = obj.getBoolean("mActive");
		canMove = obj.getBoolean("mCanMove");
		cellX = obj.getInt("mCurrentCellX");
		cellY = obj.getInt("mCurrentCellY");
		// setCell centres the rectangle first, then the saved pixel position below overrides it,
		// so an entity saved between cells resumes where it was.
		setCell(cellX, cellY);
		
		float x = (float)obj.getDouble("mCollisionRectangleX");
		float y = (float)obj.getDouble("mCollisionRectangleY");
		collisionRect.setPosition(x, y);
		
		JSONArray entries = obj.getJSONArray("mCounter");
		for (int i = 0; i < entries.length(); i++) {
			
			JSONObject entry = entries.getJSONObject(i);
			EntryList.Entry e = new EntryList.Entry();
			// toJson saves no callbacks, so restored entries start without one and subclasses
			// reattach those they need.
			e.callback = null;
			e.name = entry.getString("name");
			e.maxCount = entry.getInt("fullMsecs");
			e.count = entry.getInt("mCurrentMsecs");
			getCounters().entries.add(e);
		}
	}
	
	public void startDying() {
	}
	
	public void onSceneAttached(GameLevelScene scene) {
	}
	
	public void setActive(boolean active) {
		
		this.active = active;
	}
	
	public final void setCanMove(boolean canMove) {
		
		this.canMove = canMove;
	}
	
	public final long getType() {
		
		return type;
	}
	
	public final boolean isCanMove() {
		
		return canMove;
	}
	
	public void remove() {
	
		getScene().removeEntity(this);
	}
	
	/**
	 * Inactive entities never collide, whichever side is inactive.
	 */
	protected final boolean collidesWith(GameEntity entity) {
		
		if (!isActive() || !entity.isActive())
			return false;
		
		return Rectangle.intersects(getCollisionRect(), entity.getCollisionRect());
	}
	
	/**
	 * Created on first use, so callers never see null and an entity without counters saves an
	 * empty array.
	 */
	public final EntryList getCounters() {
		
		if ( counters == null )
			counters = new EntryList();
		
		return this.counters;
	}
	
	public JSONObject toJson() throws JSONException {
		
		JSONObject obj = new JSONObject();
		obj.put("name", getName());
		obj.put("mType", type);
		obj.put("mId", entityId);
		obj.put("mPostProcessPool", flags);
		obj.put("mActive", active);
		obj.put("mCanMove", canMove);
		obj.put("mCurrentCellX", cellX);
		obj.put("mCurrentCellY", cellY);
		obj.put("mCollisionRectangleX", collisionRect.getX());
		obj.put("mCollisionRectangleY", collisionRect.getY());
		
		JSONArray arr = new JSONArray();
		for (int i = 0; i < getCounters().size(); i++) {
			
			JSONObject entryObj = new JSONObject();
			entryObj.put("name", getCounters().entries.get(i).name);
			entryObj.put("fullMsecs", getCounters().entries.get(i).maxCount);
			entryObj.put("mCurrentMsecs", getCounters().entries.get(i).count);
			arr.put(entryObj);
		}
		obj.put("mCounter", arr);
		
		return obj;
	}
	
	public final void clearFlags() {
		
		this.flags = 0;
	}
	
	public final long getFlags() {
		
		return flags;
	}
	
	public final int getEntityId() {
		
		return entityId;
	}
	
	public final boolean isActive() {
		
		return active;
	}
	
	public final GameLevelScene getScene() {
		
		return scene;
	}
	
	public final Rectangle getCollisionRect() {
		
		return collisionRect;
	}
	
	public int getCellX() {
		
		return cellX;
	}
	
	public int getCellY() {
		
		return cellY;
	}
	
	/**
	 * The cell is the one holding the rectangle's centre: x = 150.5 + offsetX with width 49 gives
	 * 175 / 70 = 2.5, floored to 2; floor keeps positions left of or above the grid at negative
	 * cells.
	 */
	public void updateCell() {
		
		cellX = (int)Math.floor((getCollisionRect().getX() + (getCollisionRect().getWidth() * 0.5f) - GameLevelScene.offsetX) / 70.0f);
		cellY = (int)Math.floor((getCollisionRect().getY() + (getCollisionRect().getHeight() * 0.5f) - GameLevelScene.offsetY) / 70.0f);
	}
	
	public org.andengine.c.d.d getSprite() {
		
		return this.sprite;
	}
	
	/**
	 * Must run again after every rectangle move, as ZombieEntity.update does, or the drawable lags
	 * behind the hit box.
	 */
	public void syncSprite() {
		
		sprite.b(collisionRect.getX() + offsetX, collisionRect.getY() + offsetY);
	}
}
