/*
 * Builds the panel for one saved-game slot from a JSON save string and reports touches on it to a
 * SlotListener. The constructor creates root with a touch handler and adds an extra element for
 * slot 0. It then reads the date, time and level, plus the stats of the first object named
 * Protagonist, and hands them to buildSummary, which passes the level, score, count and bonus
 * elements to root.c. Null, short or unparsable data sets corrupted and shows emptySaveSlot
 * instead.
 */
package com.game.bombermanvszombies;

import com.game.bombermanvszombies.activities.BomberBaseActivity;
import com.game.bombermanvszombies.scene.BaseScene;

import org.andengine.c.d.d;
import org.andengine.c.e.b_2;
import org.andengine.input.a.a_2;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SavedGameSlot {
	/**
	 * crashed receives the slot's corrupted field at the moment of the touch.
	 */
	public interface SlotListener{
		public void onSlotSelected(int slot, boolean crashed);
	};
	public org.andengine.c.d.e root;
	/**
	 * Set true for null data, data shorter than 20 characters or unparsable data. It stays false
	 * when the JSON parses but holds no Protagonist object, and then no summary is drawn.
	 */
	public boolean corrupted = false; 
	public boolean clickable = true;
	public int slotIndex;
	private SlotListener listener;
	private BomberBaseActivity activity;
	private BaseScene scene;
	public SavedGameSlot(final BomberBaseActivity activity, BaseScene scene,String data, int slotIdx, SlotListener listener){
		this.slotIndex = slotIdx;
		this.listener = listener;
		this.activity = activity;
		this.scene = scene;
	
		
	
		
		root = new org.andengine.c.d.e(0, 0, activity.getGameManager().saveInfoPanel,activity.q()){
			@Override
			public boolean a(a_2 pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Neither branch acts when clickable is false.
				if (pSceneTouchEvent.f() && clickable){
					// The f() branch only refreshes the owning scene and calls root.a(1). The
					// listener is notified solely from the g() branch, after root.a(0).
					SavedGameSlot.this.scene.onRefresh();
					root.a(1);
				}
				else if(pSceneTouchEvent.g() && clickable){
					root.a(0);
					SavedGameSlot.this.listener.onSlotSelected(SavedGameSlot.this.slotIndex,corrupted);
				};
			    return true;
			}
		};
		
		// Slot 0 also gets autosaveButton at x = (root.b() - autosaveButton.b()) * 0.5; for
		// example, 800 and 200 give 300.
		if (slotIdx == 0)
			root.c(new d((root.b() - activity.getGameManager().autosaveButton.b()) * 0.5f,
					0,
					activity.getGameManager().autosaveButton,activity.q()));
		
		if ((data != null) && (data.length() >= 20)){
			try {
				JSONObject mData = new JSONObject(data);
				
				String mDate = mData.getString("date");
				String mTime = mData.getString("time");
				int mLevel = mData.getInt("level");
				
				JSONArray mItems = mData.getJSONArray("objects");
				for (int ii = 0; ii < mItems.length(); ii ++){
					JSONObject mItem = mItems.getJSONObject(ii);
					// The name check ignores case, and the loop stops at the first match, so later
					// Protagonist entries are never read.
					if (mItem.getString("name").equalsIgnoreCase("Protagonist")){
						
						buildSummary(mItem.getInt("mLiefsCount"),
									 mItem.getInt("mBombsCount"),
									 mItem.getInt("mBombPower"),
									 mItem.getBoolean("mBombsHittable"),
									 mItem.getBoolean("mBombControl"),
									 mItem.getBoolean("mHaveArmor"),
									 mItem.getInt("mPoints"),
									 mDate,
									 mTime,
									 mLevel);
						
						
						
						break;
					}
				}
				
			} catch (JSONException e) {
				// A missing key or a wrong type in any field read above also lands here. All
				// arguments are read before buildSummary runs, so a failure leaves no partial
				// summary on root.
				this.corrupted = true;
				root.c(new d((root.b() - activity.getGameManager().emptySaveSlot.b()) * 0.5f,
						(root.c() - activity.getGameManager().emptySaveSlot.c()) * 0.5f,
						activity.getGameManager().emptySaveSlot,activity.q()));
			}
		}
		else{
			this.corrupted = true;
			root.c(new d((root.b() - activity.getGameManager().emptySaveSlot.b()) * 0.5f,
					(root.c() - activity.getGameManager().emptySaveSlot.c()) * 0.5f,
					activity.getGameManager().emptySaveSlot,activity.q()));
		}
	}
		
	/**
	 * Every element sits at fractions of root.b() and root.c(). Each count label is placed at its
	 * icon's x plus icon.b() * 0.85; with root.b() 1000 and mHeart.b() 40, the heart is at 250 and
	 * its label at 284.
	 */
	private void buildSummary(int lifesCount,int bombCount, int bombPower, boolean bombHittable,
							  boolean bombControl, boolean armor, int points, String date, String time, int level){
			b_2 mScore = new b_2(root.b() * 0.04f, root.c() * 0.1f, 
					activity.getFontManager().getFont("BRADBUNR_32_WHITE"), "LEVEL: " + level + "\n" + "SCORE: " + points,activity.q());
		// info from inventory
				
				d mHeart = new d(root.b() * 0.25f, root.c() * 0.05f,activity.getGameManager().bonusLife,activity.q());
				
				b_2 mHealthCount =  new b_2(root.b() * 0.25f + mHeart.b() * 0.85f, root.c() * 0.3f, 
						activity.getFontManager().getFont("BRADBUNR_32_WHITE"), "x" + lifesCount,activity.q());
				
				d mBomb =  new d(root.b() * 0.37f, root.c() * 0.05f,activity.getGameManager().bonusPower,activity.q());
				
				b_2 mBombPowerCount =  new b_2(root.b() * 0.37f + mBomb.b() * 0.85f, root.c() * 0.3f, 
						activity.getFontManager().getFont("BRADBUNR_32_WHITE"), "x" + bombPower,activity.q());
				
				d mBombsIcon =  new d(root.b() * 0.49f, root.c() * 0.05f,activity.getGameManager().bonusBomb,activity.q());
				
				b_2 mBombsCount =  new b_2(root.b() * 0.49f + mBombsIcon.b() * 0.85f, root.c() * 0.3f, 
						activity.getFontManager().getFont("BRADBUNR_32_WHITE"), "x" + bombCount,activity.q());
				
				b_2 mDate = new b_2(root.b() * 0.85f, root.c() * 0.1f, 
						activity.getFontManager().getFont("BRADBUNR_32_WHITE"),date + "\n" + time,activity.q());
									
				// Optional icons run left to right from 0.65 * root.b(), and each one shown moves
				// the next by 0.07 * root.b(). With root.b() 1000, hit, control and armor land at
				// 650, 720 and 790; without hit, control and armor take 650 and 720.
				float mOffset = root.b() * 0.65f;
				
				d mBombHittable;
	
				if (bombHittable){
					mBombHittable = new d(mOffset, root.c() * 0.05f,activity.getGameManager().bonusHit,activity.q());
					mOffset += root.b() * 0.07f;
					root.c(mBombHittable);
				}
				
				d mBombControl;
				if (bombControl){
					mBombControl = new d(mOffset, root.c() * 0.05f,activity.getGameManager().bonusControl,activity.q());
					mOffset += root.b() * 0.07f;
					root.c(mBombControl);
				}
				
				d mArmor;
				if (armor){
					// Armor is the last optional icon, so mOffset is not advanced after it; it
					// also uses 0.08 of root.c() rather than 0.05.
					mArmor = new d(mOffset, root.c() * 0.08f,activity.getGameManager().bonusArmor,activity.q());
					root.c(mArmor);
				}
				
			
				root.c(mScore);
				root.c(mHeart);
				root.c(mHealthCount);
				root.c(mBomb);
				root.c(mBombPowerCount);
				root.c(mBombsIcon);
				root.c(mBombsCount);
				root.c(mDate);
				
		};
}
