/*
 * Holds the player's counters and one-off flags and converts them to and from a JSONObject with
 * matching keys. save stores that JSON as a string in the activity's private preferences. Each
 * check method compares one counter against descending thresholds and reports only the highest
 * tier reached. The unlock and on methods set a flag and report a fixed id, all through
 * reportAchievement.
 */
package com.game.bombermanvszombies;

import android.content.Context;

import com.game.bombermanvszombies.activities.BomberBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerStats {
	public int boxesExploded;

	public int killedZombies;
	public int killedCoffins;
	public int killedSkulls;
	public int killedBats;

	public int bonusesPicked;

	public int keysPicked;
	/**
	 * Neither toJson nor fromJson covers this field, so its value is not kept across a save and
	 * reload.
	 */
	public int keysCollected;

	public int notKillZombiesLevels;
	public int allBoxesExplodedLevels;

	public boolean wasDoublekill;
	public boolean wasTriplekill;
	public boolean wasQuattrokill;
	public boolean wasTenCellsFired;
	public boolean wasFourBoxesExploded;
	public boolean wasHeroicDeath;

	private BomberBaseActivity activity;

	public PlayerStats(BomberBaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Writes fifteen keys, nine ints and six booleans. fromJson reads exactly these names, so the
	 * two methods must change together.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("boxesExploded", boxesExploded);
		json.put("killedZombies", killedZombies);
		json.put("killedCoffins", killedCoffins);
		json.put("killedSkulls", killedSkulls);
		json.put("killedBats", killedBats);
		json.put("bonusesPicked", bonusesPicked);
		json.put("keysPicked", keysPicked);
		json.put("notKillZombiesLevels", notKillZombiesLevels);
		json.put("allBoxesExplodedLevels", allBoxesExplodedLevels);
		json.put("wasDoublekill", wasDoublekill);
		json.put("wasTriplekill", wasTriplekill);
		json.put("wasQuattrokill", wasQuattrokill);
		json.put("wasTenCellsFired", wasTenCellsFired);
		json.put("wasFourBoxesExploded", wasFourBoxesExploded);
		json.put("wasHeroicDeath", wasHeroicDeath);
		return json;
	}

	public void save() {
		try {
			// commit writes synchronously under the key mAchievements; if building the JSON fails,
			// nothing is stored.
			activity.getPreferences(Context.MODE_PRIVATE).edit().putString("mAchievements", toJson().toString()).commit();
		} catch (JSONException e) {
		}
	}

	public void onGameFinished(int points) {
		// no-op
	}

	public void reportAchievement(String message) {
		// achievement ids are passed here; nothing is done with them
	}

	/**
	 * Each getter throws JSONException when its key is absent or cannot be read as that type.
	 * Fields are assigned in order, so a failure partway leaves the earlier fields already
	 * overwritten.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		boxesExploded = json.getInt("boxesExploded");
		killedZombies = json.getInt("killedZombies");
		killedCoffins = json.getInt("killedCoffins");
		killedSkulls = json.getInt("killedSkulls");
		killedBats = json.getInt("killedBats");
		bonusesPicked = json.getInt("bonusesPicked");
		keysPicked = json.getInt("keysPicked");
		notKillZombiesLevels = json.getInt("notKillZombiesLevels");
		allBoxesExplodedLevels = json.getInt("allBoxesExplodedLevels");
		wasDoublekill = json.getBoolean("wasDoublekill");
		wasTriplekill = json.getBoolean("wasTriplekill");
		wasQuattrokill = json.getBoolean("wasQuattrokill");
		wasTenCellsFired = json.getBoolean("wasTenCellsFired");
		wasFourBoxesExploded = json.getBoolean("wasFourBoxesExploded");
		wasHeroicDeath = json.getBoolean("wasHeroicDeath");
	}

	/**
	 * The else-if chain gives one report per call, for the highest threshold met: 25 kills reports
	 * 1555242 only, and fewer than 7 reports nothing.
	 */
	public void checkZombieAchievements() {
		if (killedZombies >= 600) {
			reportAchievement("1555392");
		} else if (killedZombies >= 313) {
			reportAchievement("1555262");
		} else if (killedZombies >= 50) {
			reportAchievement("1555252");
		} else if (killedZombies >= 20) {
			reportAchievement("1555242");
		} else if (killedZombies >= 7) {
			reportAchievement("1555232");
		}
	}

	public void checkCoffinAchievements() {
		if (killedCoffins >= 111) {
			reportAchievement("1555302");
		} else if (killedCoffins >= 40) {
			reportAchievement("1555292");
		} else if (killedCoffins >= 10) {
			reportAchievement("1555282");
		} else if (killedCoffins >= 5) {
			reportAchievement("1555272");
		}
	}

	public void checkSkullAchievements() {
		if (killedSkulls >= 100) {
			reportAchievement("1555342");
		} else if (killedSkulls >= 50) {
			reportAchievement("1555332");
		} else if (killedSkulls >= 10) {
			reportAchievement("1555322");
		} else if (killedSkulls >= 5) {
			reportAchievement("1555312");
		}
	}

	/**
	 * Bats have three tiers, starting at 10; fewer kills report nothing.
	 */
	public void checkBatAchievements() {
		if (killedBats >= 100) {
			reportAchievement("1555352");
		} else if (killedBats >= 40) {
			reportAchievement("1555372");
		} else if (killedBats >= 10) {
			reportAchievement("1555382");
		}
	}

	/**
	 * The thresholds are checked against keysPicked, not keysCollected.
	 */
	public void checkKeyAchievements() {
		if (keysPicked >= 30) {
			reportAchievement("1555582");
		} else if (keysPicked >= 13) {
			reportAchievement("1555572");
		} else if (keysPicked >= 3) {
			reportAchievement("1555562");
		}
	}

	/**
	 * Reports on every call, even when the flag is already set.
	 */
	public void unlockDoubleKill() {
		wasDoublekill = true;
		reportAchievement("1555642");
	}

	public void unlockTripleKill() {
		wasTriplekill = true;
		reportAchievement("1555652");
	}

	public void unlockQuadrupleKill() {
		wasQuattrokill = true;
		reportAchievement("1555662");
	}

	/**
	 * Unlike the other unlock methods, it sets no flag, so nothing about it is saved.
	 */
	public void unlockCompletedWithoutSaves() {
		reportAchievement("1555402");
	}

	public void onLargeExplosion() {
		wasTenCellsFired = true;
		reportAchievement("1555412");
	}

	public void checkLevelAchievements() {
		if (allBoxesExplodedLevels >= 16) {
			reportAchievement("1555452");
		} else if (allBoxesExplodedLevels >= 11) {
			reportAchievement("1555442");
		} else if (allBoxesExplodedLevels >= 7) {
			reportAchievement("1555432");
		} else if (allBoxesExplodedLevels >= 1) {
			// A single level with every box exploded is enough for this lowest tier.
			reportAchievement("1555422");
		}
	}

	public void checkNotKillLevelAchievements() {
		if (notKillZombiesLevels >= 4) {
			reportAchievement("1555482");
		} else if (notKillZombiesLevels >= 2) {
			reportAchievement("1555472");
		} else if (notKillZombiesLevels >= 1) {
			reportAchievement("1555462");
		}
	}

	public void checkBoxAchievements() {
		// Seven tiers: for example, 750 boxes fails 1359 and 1000, meets 500 and reports 1555532.
		if (boxesExploded >= 1359) {
			reportAchievement("1555552");
		} else if (boxesExploded >= 1000) {
			reportAchievement("1555542");
		} else if (boxesExploded >= 500) {
			reportAchievement("1555532");
		} else if (boxesExploded >= 100) {
			reportAchievement("1555522");
		} else if (boxesExploded >= 50) {
			reportAchievement("1555512");
		} else if (boxesExploded >= 20) {
			reportAchievement("1555502");
		} else if (boxesExploded >= 10) {
			reportAchievement("1555492");
		}
	}

	/**
	 * Four tiers from 10 to 300 bonuses; 99 bonuses reports 1555602.
	 */
	public void checkBonusAchievements() {
		if (bonusesPicked >= 300) {
			reportAchievement("1555622");
		} else if (bonusesPicked >= 100) {
			reportAchievement("1555612");
		} else if (bonusesPicked >= 50) {
			reportAchievement("1555602");
		} else if (bonusesPicked >= 10) {
			reportAchievement("1555592");
		}
	}

	public void onMultiBoxKill() {
		wasFourBoxesExploded = true;
		reportAchievement("1555632");
	}

	public void onZombieKilledWhileHeroDying() {
		wasHeroicDeath = true;
		reportAchievement("1555672");
	}
}
