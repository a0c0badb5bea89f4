/*
 * Keeps two prompt flags in static fields and persists them in the activity's private preferences.
 * The keys carry the app versionName, so each new version starts from the defaults, true and true.
 * The constructor must run before any static method, because it sets the activity and random
 * source. The setters change memory only; saveSettings commits the values.
 */
package com.cyrilix.ratemodule;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Random;

public class Settings {

	private static boolean needToShowRateModule;
	private static boolean showFirstTime;
	public static String currentVersion;
	private static Activity mActivity;
	public static Random random;

	public Settings(Activity a) {
		random = new Random();
		needToShowRateModule = true;
		showFirstTime = true;
		try {
			mActivity = a;
			// When the package lookup fails, currentVersion keeps its previous value, and at first
			// the keys then end in "null".
			currentVersion = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {

		}

		loadSettings();
		// Saving right after loading writes the defaults for a version that had no stored keys
		// yet.
		saveSettings();

	}

	public static boolean isNeedToShowRateModule() {
		return needToShowRateModule;
	}

	public static boolean isShowFirstTime() {
		return showFirstTime;
	}

	private void loadSettings() {
		SharedPreferences userDetails = mActivity.getPreferences(Activity.MODE_PRIVATE);

		try {
			// The current in-memory values, just reset to true, act as defaults when a key is
			// absent.
			needToShowRateModule = userDetails.getBoolean("needToShowRateModule"+currentVersion, needToShowRateModule);
			showFirstTime = userDetails.getBoolean("showFirstTime"+currentVersion, showFirstTime);

		} catch (Exception e) {
			Log.i(this.getClass().getName(), "Couldn't retrieve the variable");
		}

	}

	public static void saveSettings() {
		// We need an Editor object to make preference changes.
		SharedPreferences settings = mActivity.getPreferences(Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.putBoolean("needToShowRateModule"+currentVersion, needToShowRateModule);
		editor.putBoolean("showFirstTime"+currentVersion, showFirstTime);

		editor.commit();
	}

	public static void setNeedToShowRateModule(boolean b) {
		needToShowRateModule = b;

	}

	public static void setShowFirstTime(boolean b) {
		showFirstTime = b;
	}

}
