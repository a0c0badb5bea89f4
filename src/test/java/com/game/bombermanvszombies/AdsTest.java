/*
 * Tests the ad flow from the settings service to the screen. start() stores the service's answer
 * in the bomber_ads preferences. AdWaterfallManager then loads one network per startLoading() call
 * and shows it when a level ends or on showPendingAd(). offer() replaces the service's networks
 * and must come before the launch that should read them. Results are read back from last_show and
 * from the stats queries that reported() scans.
 */
package com.game.bombermanvszombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.game.bombermanvszombies.actors.GameEntity;
import com.game.bombermanvszombies.actors.Protagonist;
import com.game.bombermanvszombies.ads.AdWaterfallManager;
import com.game.bombermanvszombies.bonus.ExitBonus;
import com.game.bombermanvszombies.scene.GameLevelScene;

import java.math.BigInteger;
import java.security.MessageDigest;

import adsettings.SettingsService;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

/** The ads: the settings service's answer is stored; the waterfall loads the next network and shows it when a level ends. */
public class AdsTest extends GameTest {
	/** every network the game knows, in its order, with the fields its adapter reads */
	private static final String[] NETWORKS = { "admob ad_unit_id", "aol site_id placement_id", "applovin sdk_key",
			"appnext placement_id", "avocarrot api_key placement_key", "chartboost app_id app_signature",
			"flurry api_key ad_unit", "heyzap pub_id", "inmobi account_id placement_id", "ironsource appKey",
			"loopme app_key", "mdotm appKey", "mmedia apid", "mobfox inventory_hash", "mopub ad_unit_id",
			"mytarget slot_id", "nativex app_id ad_placement", "revmob media_id", "smaato publisher_id adspace_id",
			"startapp develop_id app_id", "tapit zone_id", "tapsense ad_unit", "unity3d gameId", "vungle application_id" };

	@Test
	public void settingsServiceAnswerIsStored() throws Exception {
		// Without offer(), the service answers with its own default settings, which freshLaunch()
		// restores before every test.
		start();
		// the service's own settings (stubs/adsettings/settings.json), in its order
		assertEquals("admob###chartboost###unity3d###vungle###", ads().getString("ads_order", ""));
		JSONObject data = new JSONObject(ads().getString("ads_data", ""));
		assertEquals("1000003", data.getJSONObject("unity3d").getString("gameId"));
		assertEquals("000000000000000000000002", data.getJSONObject("chartboost").getString("app_id"));
		// the service answered for the app the loader named: the MD5 of its package name
		byte[] md5 = MessageDigest.getInstance("MD5").digest(activity.getPackageName().getBytes());
		// %032x prints the 16-byte digest as 32 zero-padded hex digits; the stored hash must start
		// with them and a colon, and the rest is not checked.
		assertTrue(ads().getString("bomb_ads_hash", "0").startsWith(String.format("%032x:", new BigInteger(1, md5))));
	}

	@Test
	public void adLoadedForALevelIsShownWhenItEnds() throws Exception {
		// level 1 starts and the first network loads
		play();
		assertTrue(AdWaterfallManager.getInstance().isImpressionPending());
		assertFalse(reported("admob", "view"));

		GameLevelScene level = find(GameLevelScene.class);
		for (GameEntity entity : level.getEntities())
			if (entity instanceof ExitBonus) {
				((ExitBonus) entity).open();
				level.getPlayer().setCell(entity.getCellX(), entity.getCellY());
			}
		// An ad is pending, so the level-complete screen comes between and shows it; showing it
		// clears the pending flag.
		waitFor(() -> screen().getClass().getSimpleName().equals("LevelCompleteScene"));
		waitFor(() -> reported("admob", "view"));
		assertFalse(AdWaterfallManager.getInstance().isImpressionPending());

		// Resume: level 2 starts and the next network loads
		tap(740, 227);
		waitFor(() -> find(GameLevelScene.class) != null);
		assertEquals(2, find(GameLevelScene.class).level);
		// run(100) lets level 2's start load the next network in the stored order, and chartboost
		// follows admob.
		run(100);
		assertEquals("chartboost", ads().getString("last_show", ""));
		assertTrue(AdWaterfallManager.getInstance().isImpressionPending());

		// the player loses his last life: that level's ad is shown too
		Protagonist player = find(GameLevelScene.class).getPlayer();
		player.lifeCount = 1;
		player.addFlags(2097152L);
		waitFor(() -> reported("chartboost", "view"));
	}

	@Test
	public void everyNetworkLoadsAndShowsInTurn() throws Exception {
		offer(NETWORKS);
		start();
		AdWaterfallManager waterfall = AdWaterfallManager.getInstance();
		for (String network : NETWORKS) {
			String name = network.split(" ")[0];
			waterfall.startLoading();
			run(100);
			// startLoading() moves to the next network and records it as last_show;
			// showPendingAd() then uses it up before the next round.
			assertEquals(name, ads().getString("last_show", ""));
			assertTrue(name, waterfall.isImpressionPending());
			waterfall.showPendingAd();
			run(100);
			assertFalse(waterfall.isImpressionPending());
			// TapIt's SDK reports no display
			if (!name.equals("tapit")) waitFor(() -> reported(name, "view"));
		}
		waterfall.startLoading();
		// No run() here: last_show already names the wrapped-around first network, admob, when
		// startLoading() returns.
		assertEquals("admob", ads().getString("last_show", ""));
	}

	@Test
	public void aNewOrderStartsAtItsFirstNetworkAndAnUnknownOneShowsNothing() throws Exception {
		offer("nosuch key", "vungle application_id");
		start();
		AdWaterfallManager waterfall = AdWaterfallManager.getInstance();
		waterfall.startLoading();
		run(100);
		// The first offered name matches no network the game knows, so nothing becomes pending and
		// last_show is never written.
		assertFalse(waterfall.isImpressionPending());
		assertFalse(ads().contains("last_show"));

		// the next launch gets an order without that first name: its first network loads, then the next
		relaunchOffering("vungle application_id", "unity3d gameId");
		waterfall.startLoading();
		run(100);
		assertEquals("vungle", ads().getString("last_show", ""));
		waterfall.showPendingAd();
		run(100);

		// and one without the network shown last
		relaunchOffering("admob ad_unit_id", "unity3d gameId");
		waterfall.startLoading();
		run(100);
		// last_show is vungle, which this order lacks, so loading restarts at its first network,
		// admob.
		assertEquals("admob", ads().getString("last_show", ""));
		assertTrue(waterfall.isImpressionPending());
	}

	@Test
	public void statsReportTheDeviceAsItIs() {
		// Spaces and an ampersand test the encoding: Uri decodes the model back whole, while an
		// unencoded & would cut it short.
		ShadowBuild.setModel("Tab 7 & Co");
		start();
		AdWaterfallManager.getInstance().startLoading();
		waitFor(() -> reported("admob", "impression"));
		synchronized (SettingsService.stats) {
			for (String query : SettingsService.stats)
				assertEquals("Tab 7 & Co", Uri.parse("http://stats/?" + query).getQueryParameter("model"));
		}
	}

	/** the settings service holds these networks in this order instead of its own, each field set to a number */
	private static void offer(String... networks) throws JSONException {
		JSONObject entries = new JSONObject();
		// Entries are keyed 1, 2, ... in the given order, and every field of entry i is the string
		// 100 + i, so "chartboost app_id app_signature" at index 1 becomes key 2 with app_id and
		// app_signature both 101.
		for (int i = 0; i < networks.length; i++) {
			String[] words = networks[i].split(" ");
			JSONObject entry = new JSONObject().put("name", words[0]);
			for (int f = 1; f < words.length; f++) entry.put(words[f], String.valueOf(100 + i));
			entries.put(String.valueOf(i + 1), entry);
		}
		SettingsService.networks = entries;
	}

	/** the game is launched again while the service holds these networks, until their order is stored */
	private void relaunchOffering(String... networks) throws JSONException {
		offer(networks);
		controller.pause().stop().destroy();
		start();
		// start() only waits for some ads_order to exist, and the previous launch's order is still
		// stored, so this waits for the new order's first name.
		waitFor(() -> ads().getString("ads_order", "").startsWith(networks[0].split(" ")[0]));
	}

	private static boolean reported(String network, String action) {
		synchronized (SettingsService.stats) {
			// Only result=0 counts, and the & on both sides keeps one network name from matching
			// inside a longer one.
			return SettingsService.stats.stream().anyMatch(q -> q.contains("&network=" + network + "&action=" + action + "&result=0&"));
		}
	}
}
