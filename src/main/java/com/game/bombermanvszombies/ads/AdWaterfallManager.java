package com.game.bombermanvszombies.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AdWaterfallManager implements Application.ActivityLifecycleCallbacks, AdEventListener2, AdvertisingIdFetcher.IdCallback {
    private static AdWaterfallManager instance = null;
    private static boolean registered = false;

    private SharedPreferences prefs = null;
    private Activity activity = null;
    private AdNetwork currentNetwork = null;
    private JSONObject networkData = null;

    private HashMap<AdNetwork, AdAdapter> networkMap = new HashMap<>();

    private String guid = "";
    private String activityName = "";
    private boolean impressionPending = false;

    public static AdWaterfallManager getInstance()
    {
        return (instance != null) ? instance : new AdWaterfallManager();
    }

    public static void init(Activity activity) {
        if (getInstance() == null || getInstance().guid.equals(""))
        { if (activity != null) AdWaterfallManager.instance = new AdWaterfallManager(activity); }
        else {
            if (activity != null) AdWaterfallManager.getInstance().activity = activity;
        }
        if (AdWaterfallManager.getInstance() != null) AdWaterfallManager.getInstance().registerLifecycle(activity);
    }


    protected enum AdNetwork {
        admob, aol, applovin, appnext, avocarrot, chartboost, flurry, heyzap, inmobi, ironsource, loopme, mdotm, mmedia, mobfox, mopub, mytarget, nativex, revmob, smaato, startapp, tapit, tapsense, unity3d, vungle
    }

    public AdWaterfallManager(){ }

    public AdWaterfallManager(Activity activity) {
        this.activity = activity;
        this.activityName = this.activity.getClass().getName();
        registerLifecycle(activity);
        prefs = this.activity.getSharedPreferences("bomber_ads", Context.MODE_PRIVATE);
        if (prefs != null) {
            if (!prefs.contains("guid"))
                AsyncExecutor.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        AdvertisingIdFetcher.fetchAdvertisingId(AdWaterfallManager.this.activity, AdWaterfallManager.this);
                    }
                });
            else guid = prefs.getString("guid", "0");
        }
    }

    private void putNetwork(AdNetwork network, AdAdapter adapter) {
        networkMap.put(network, adapter);
    }

    private boolean hasNetwork(AdNetwork network) {
        return (networkMap.get(network) != null);
    }

    private AdAdapter getNetwork(AdNetwork network) {
        return networkMap.get(network);
    }

    private void registerLifecycle(Activity activity)
    {
        if (!registered && activity != null)
        {
            registered = true;
            activity.getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    private void showCurrentNetwork() {
        if (!canShowAd()) return;
        switch (currentNetwork) {
            case admob:
                if (!hasNetwork(AdNetwork.admob))
                    putNetwork(AdNetwork.admob, new AdMobAdapter(activity, networkData, this));
                getNetwork(AdNetwork.admob).load();
                break;
            case aol:
                if (!hasNetwork(AdNetwork.aol))
                    putNetwork(AdNetwork.aol, new MillennialMediaAdapter(activity, networkData, this));
                getNetwork(AdNetwork.aol).load();
                break;
            case applovin:
                if (!hasNetwork(AdNetwork.applovin))
                    putNetwork(AdNetwork.applovin, new AppLovinAdapter(activity, networkData, this));
                getNetwork(AdNetwork.applovin).load();
                break;
            case appnext:
                if (!hasNetwork(AdNetwork.appnext))
                    putNetwork(AdNetwork.appnext, new AppnextAdapter(activity, networkData, this));
                getNetwork(AdNetwork.appnext).load();
                break;
            case avocarrot:
                if (!hasNetwork(AdNetwork.avocarrot))
                    putNetwork(AdNetwork.avocarrot, new AvocarrotAdapter(activity, networkData, this));
                getNetwork(AdNetwork.avocarrot).load();
                break;
            case chartboost:
                if (!hasNetwork(AdNetwork.chartboost))
                    putNetwork(AdNetwork.chartboost, new ChartboostAdapter(activity, networkData, this));
                getNetwork(AdNetwork.chartboost).load();
                break;
            case flurry:
                if (!hasNetwork(AdNetwork.flurry))
                    putNetwork(AdNetwork.flurry, new FlurryAdapter(activity, networkData, this));
                getNetwork(AdNetwork.flurry).load();
                break;
            case heyzap:
                if (!hasNetwork(AdNetwork.heyzap))
                    putNetwork(AdNetwork.heyzap, new HeyzapAdapter(activity, networkData, this));
                getNetwork(AdNetwork.heyzap).load();
                break;
            case inmobi:
                if (!hasNetwork(AdNetwork.inmobi))
                    putNetwork(AdNetwork.inmobi, new InMobiAdapter(activity, networkData, this));
                getNetwork(AdNetwork.inmobi).load();
                break;
            case ironsource:
                if (!hasNetwork(AdNetwork.ironsource))
                    putNetwork(AdNetwork.ironsource, new IronSourceAdapter(activity, networkData, this));
                getNetwork(AdNetwork.ironsource).load();
                break;
            case loopme:
                if (!hasNetwork(AdNetwork.loopme))
                    putNetwork(AdNetwork.loopme, new LoopMeAdapter(activity, networkData, this));
                getNetwork(AdNetwork.loopme).load();
                break;
            case mdotm:
                if (!hasNetwork(AdNetwork.mdotm))
                    putNetwork(AdNetwork.mdotm, new MdotMAdapter(activity, networkData, this));
                getNetwork(AdNetwork.mdotm).load();
                break;
            case mmedia:
                if (!hasNetwork(AdNetwork.mmedia))
                    putNetwork(AdNetwork.mmedia, new MillennialAdapter(activity, networkData, this));
                getNetwork(AdNetwork.mmedia).load();
                break;
            case mobfox:
                if (!hasNetwork(AdNetwork.mobfox))
                    putNetwork(AdNetwork.mobfox, new MobFoxAdapter(activity, networkData, this));
                getNetwork(AdNetwork.mobfox).load();
                break;
            case mopub:
                if (!hasNetwork(AdNetwork.mopub))
                    putNetwork(AdNetwork.mopub, new MoPubAdapter(activity, networkData, this));
                getNetwork(AdNetwork.mopub).load();
                break;
            case mytarget:
                if (!hasNetwork(AdNetwork.mytarget))
                    putNetwork(AdNetwork.mytarget, new MyTargetAdapter(activity, networkData, this));
                getNetwork(AdNetwork.mytarget).load();
                break;
            case nativex:
                if (!hasNetwork(AdNetwork.nativex))
                    putNetwork(AdNetwork.nativex, new NativeXAdapter(activity, networkData, this));
                getNetwork(AdNetwork.nativex).load();
                break;
            case revmob:
                if (!hasNetwork(AdNetwork.revmob))
                    putNetwork(AdNetwork.revmob, new RevMobAdapter(activity, networkData, this));
                getNetwork(AdNetwork.revmob).load();
                break;
            case smaato:
                if (!hasNetwork(AdNetwork.smaato))
                    putNetwork(AdNetwork.smaato, new SmaatoAdapter(activity, networkData, this));
                getNetwork(AdNetwork.smaato).load();
                break;
            case startapp:
                if (!hasNetwork(AdNetwork.startapp))
                    putNetwork(AdNetwork.startapp, new StartAppAdapter(activity, networkData, this));
                getNetwork(AdNetwork.startapp).load();
                break;
            case tapit:
                if (!hasNetwork(AdNetwork.tapit))
                    putNetwork(AdNetwork.tapit, new TapItAdapter(activity, networkData, this));
                getNetwork(AdNetwork.tapit).load();
                break;
            case tapsense:
                if (!hasNetwork(AdNetwork.tapsense))
                    putNetwork(AdNetwork.tapsense, new TapSenseAdapter(activity, networkData, this));
                getNetwork(AdNetwork.tapsense).load();
                break;
            case unity3d:
                if (!hasNetwork(AdNetwork.unity3d))
                    putNetwork(AdNetwork.unity3d, new UnityAdsAdapter(activity, networkData, this));
                getNetwork(AdNetwork.unity3d).load();
                break;
            case vungle:
                if (!hasNetwork(AdNetwork.vungle))
                    putNetwork(AdNetwork.vungle, new VungleAdapter(activity, networkData, this));
                getNetwork(AdNetwork.vungle).load();
                break;
        }
    }

    private void resolveNetworkOrder() {
        currentNetwork = null;
        if (prefs.contains("ads_order"))
        {
            String orderStr = prefs.getString("ads_order", "");
            String[]  parts = orderStr.split("###");

            if (parts.length > 0) {
                String last = prefs.getString("last_show", "--");
                if (!last.equals("--")) {
                    for (int i = 0; i < parts.length; i++) {
                        if (parts[i].equals(last)) {
                            try {
                                int index = ((i + 1 >= parts.length) ? 0 : (i + 1));
                                currentNetwork = AdNetwork.valueOf(parts[index]);
                            } catch (IllegalArgumentException | NullPointerException ex) {
                                boolean resolved = false;
                                while (++i < parts.length && !resolved) {
                                    try { currentNetwork = AdNetwork.valueOf(parts[i]); resolved = true; }
                                    catch (IllegalArgumentException | NullPointerException ignored) {}
                                }
                            }
                            break;
                        }
                    }
                }
                // With no network shown before, the last one gone from the order, or no known one
                // after it, the first entry is taken if it is known.
                if (currentNetwork == null) {
                    try { currentNetwork = AdNetwork.valueOf(parts[0]); }
                    catch (IllegalArgumentException ignored) { }
                }
            }

            if (currentNetwork != null)
            {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("last_show", currentNetwork.name());
                editor.apply();

                String networkDataStr = prefs.getString("ads_data", "");
                try {
                    JSONObject data = new JSONObject(networkDataStr);
                    networkData = data.optJSONObject(currentNetwork.name());
                } catch (JSONException ex) { networkData = null; }
            }
        }
    }

    private void sendStats(String query) {
        final String url = "http://stats.metrics.example/stats?" + query;
        AsyncExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new java.net.URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestMethod(decodeBase64("R0VU"));
                    conn.setDoInput(true);
                    conn.connect();
                    conn.getResponseCode();
                    conn.disconnect();
                } catch (Throwable ignored) { }
            }
        });
    }

    private String decodeBase64(String base64) { return new String(Base64.decode(base64, Base64.NO_WRAP)); }

    private boolean canShowAd() { return (AdSettingsLoader.isNetworkConnected(activity) && (currentNetwork != null) && (networkData != null)); }


    private String buildStatsQuery(String network, String action, int result, String description) {
        String query = "profileuid=" + guid;
        query += "&unitpackage=" + activity.getPackageName();
        query += "&sdkint=" + Build.VERSION.SDK_INT;
        query += "&manufacturer=" + Uri.encode(Build.MANUFACTURER);
        query += "&model=" + Uri.encode(Build.MODEL);
        query += "&device=" + Uri.encode(Build.DEVICE);
        query += "&locale=" + Locale.getDefault().getLanguage().toLowerCase(Locale.US) + "_" + Locale.getDefault().getCountry().toUpperCase(Locale.US);
        query += "&network=" + network;
        query += "&action=" + action;
        query += "&result=" + result;
        query += "&description=" + Uri.encode(description);
        return query;
    }

    /* ========================== INTERFACES ================================== */

    /* AdvertisingIdFetcher.IdCallback interface implementation */
    @Override
    public void onIdFetched(String guid) {
        if (prefs != null) prefs.edit().putString("guid", guid).apply();
        this.guid = guid;
    }


    /* AdEventListener2 interface implementation */
    @Override
    public void onAdImpression(String network, AdAdapter.AdError2 error, String description)
    {
        sendStats(buildStatsQuery(network, "impression", error.getCodeId(), description));
    }

    @Override
    public void onAdView(String network, String description)
    {
        sendStats(buildStatsQuery(network, "view", 1, description));
    }

    public void startLoading() {
        if (!impressionPending && !guid.equals(""))
        {
            resolveNetworkOrder();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try { showCurrentNetwork(); } catch (Throwable ignored) { }
                }
            });
        }
    }

    @Override
    public void onAdRequest(String network)
    {
        sendStats(buildStatsQuery(network, "request", 0, ""));
    }

    public void showPendingAd()
    {
        try {
            if (impressionPending) activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getNetwork(currentNetwork).show();
                }
            });
        } catch (Throwable ignored) { }
        impressionPending = false;
    }

    @Override
    public void onAdClick(String network)
    {
        sendStats(buildStatsQuery(network, "click", 0, ""));
    }

    @Override
    public void onAdShown(String network)
    {
        sendStats(buildStatsQuery(network, "impression", 0, ""));
        impressionPending = true;
    }

    public boolean isImpressionPending() { return impressionPending; }

    @Override
    public void onAdViewed(String network)
    {
        sendStats(buildStatsQuery(network, "view", 0, ""));
    }

    /* ======================= ACTIVITY LIFECYCLE ===================================== */

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (savedInstanceState == null && activityName.equals(activity.getClass().getName()))
            { }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (getInstance().activityName.equals(activity.getClass().getName()))
            { registered = false;
                activity.getApplication().unregisterActivityLifecycleCallbacks(this); }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (AdWaterfallManager.getInstance().activityName.equals(activity.getClass().getName()))
            { }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (AdWaterfallManager.getInstance().activityName.equals(activity.getClass().getName()))
            { }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (outState == null && getInstance().activityName.equals(activity.getClass().getName()))
            { }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activityName.equals(activity.getClass().getName()))
            { }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (getInstance().activityName.equals(activity.getClass().getName()))
            { }
    }
}
