/*
 * Wraps the TapSense interstitial SDK in the AdAdapter interface. load creates a fresh
 * interstitial for the config's "ad_unit" and requests an ad, and the SDK's callbacks become
 * notifyLoaded, notifyShown or reportError calls.
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.tapsense.android.publisher.TSErrorCode;
import com.tapsense.android.publisher.TSUtils;
import com.tapsense.android.publisher.TapSenseInterstitial;
import com.tapsense.android.publisher.TapSenseInterstitialListener;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class TapSenseAdapter extends AdAdapter implements TapSenseInterstitialListener
{
	TapSenseInterstitial interstitial;
	
	public TapSenseAdapter(Activity ac, JSONObject config, AdEventListener2 listener)
	{
		super(ac, config, listener);
		setNetworkName( AdWaterfallManager.AdNetwork.tapsense.name());
	}

	/**
	 * Groups the SDK's error codes into the adapter's error kinds; for example NO_INTERNET and
	 * AD_LOADING_TIMEOUT both become NETWORK_ERROR_3, and any unlisted code becomes UNDEFINED_1.
	 */
	private AdError2 mapErrorCode(TSErrorCode errorCode)
	{
		AdError2 error;
		switch (errorCode) {
		case INVALID_AD_UNIT_ID:
			error = AdError2.INVALID_ADVT_ID_8;
			break;
		case SERVER_ERROR:
		case NO_INTERNET:
		case AD_LOADING_TIMEOUT:
			error = AdError2.NETWORK_ERROR_3;
			break;
		case NO_VALID_AD:
		case NO_FILL:
			error = AdError2.NO_ADS_9;
			break;
		default:
			error= AdError2.UNDEFINED_1;
			break;
		}
		return error;
	}

	@Override
	public void initialize()
	{
		// Turns on the SDK's debug logging by setting a public static field through reflection. If
		// the field is missing or not accessible, the stack trace is printed and setup continues.
		if (!initialized) {
			try
			{
				Field debugLogField = TSUtils.class.getField("showDebugLog");
				debugLogField.set(TSUtils.class, true);
			} catch (IllegalAccessException e)
			{
				e.printStackTrace();
			} catch (NoSuchFieldException e)
			{
				e.printStackTrace();
			}
			interstitial = new TapSenseInterstitial(activity, config.optString("ad_unit"), false);
			interstitial.setListener(this);
			initialized = true;
		}
	}

	@Override
	public void load()
	{
		super.load();
		// A new interstitial replaces the old one on every load, so show always displays the most
		// recently requested ad.
		interstitial = new TapSenseInterstitial(activity, config.optString("ad_unit"), false);
		interstitial.setListener(this);
		interstitial.requestAd();
	}

	@Override
	public void show()
	{
		super.show();
		interstitial.showAd();
	}

	@Override
	public void onInterstitialDismissed(TapSenseInterstitial ad)
	{
	}

	@Override
	public void onInterstitialFailedToLoad(TapSenseInterstitial ad, TSErrorCode errorCode)
	{
		reportError(mapErrorCode(errorCode), getNetworkName()+": "+errorCode.toString());
	}

	@Override
	public void onInterstitialLoaded(TapSenseInterstitial ad)
	{
		notifyLoaded();
	}

	@Override
	public void onInterstitialShown(TapSenseInterstitial ad)
	{
		notifyShown();
	}
}
