/*
 * Wraps Unity Ads in the AdAdapter interface. The SDK is initialised once and only when the config
 * has a non-empty "gameId"; load reports success or failure right away from UnityAds.isReady(),
 * and the SDK callbacks become notify or reportError calls.
 */
package com.game.bombermanvszombies.ads;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.json.JSONObject;

public class UnityAdsAdapter extends com.game.bombermanvszombies.ads.AdAdapter implements IUnityAdsListener
{
	/**
	 * True from a successful load until show; while it is set, a later ready callback reports the
	 * ad as loaded.
	 */
	private boolean ready=false;

	public UnityAdsAdapter(Activity ac, JSONObject config, com.game.bombermanvszombies.ads.AdEventListener2 listener)
	{
		super(ac, config, listener);
		setNetworkName(com.game.bombermanvszombies.ads.AdWaterfallManager.AdNetwork.unity3d.name());
		if (hasGameId()) {
			initialize();
		}
	}

	/**
	 * Groups the SDK errors into two kinds, invalid id and no ads. Any other error reports
	 * nothing.
	 */
	private void handleError(UnityAds.UnityAdsError error, String message)
	{
		String desc = error.name()+": "+message;
			switch (error) {
				case NOT_INITIALIZED:
				case INITIALIZE_FAILED:
				case INVALID_ARGUMENT:
					reportError(AdError2.INVALID_ADVT_ID_8, desc);
					break;
				case INIT_SANITY_CHECK_FAIL:
				case AD_BLOCKER_DETECTED:
				case FILE_IO_ERROR:
				case DEVICE_ID_ERROR:
				case SHOW_ERROR:
				case INTERNAL_ERROR:
					reportError(AdError2.NO_ADS_9, desc);
					break;
				default:
					break;
			}
	}

	@Override
	public void initialize()
	{
		if (!initialized) {
			UnityAds.initialize(activity, config.optString("gameId"), this);
			initialized = true;
		}
	}

	@Override
	public void load()
	{
		super.load();
		ready = true;
		// If no ad is ready, ready is cleared so a later onUnityAdsReady does not report a load,
		// and the placement state name becomes the error text.
		if (UnityAds.isReady()) {
			notifyLoaded();
		} else {
			ready = false;
			reportError(AdError2.NO_ADS_9, UnityAds.getPlacementState().name());
		}
	}

	@Override
	public void show()
	{
		super.show();
		ready=false;
		UnityAds.show(activity);
	}

	public boolean hasGameId()
	{
		return !config.optString("gameId").equals("");
	}

	@Override
	public void onUnityAdsError(UnityAds.UnityAdsError error, String message)
	{
		handleError(error, message);
	}

	@Override
	public void onUnityAdsFinish(String placement, UnityAds.FinishState result)
	{
		// Only a fully watched ad is reported, and it is reported through notifyClicked; skipped
		// or errored finishes report nothing.
		if (result == UnityAds.FinishState.COMPLETED) {
			notifyClicked();
		}
	}

	@Override
	public void onUnityAdsReady(String placement)
	{
		if (ready)
		{
			notifyLoaded();
		}
	}

	@Override
	public void onUnityAdsStart(String placement)
	{
		notifyShown();
	}
}
