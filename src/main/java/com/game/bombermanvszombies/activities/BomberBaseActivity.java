/*
 * Hosts the game: it builds the render view, loads textures and fonts, and tracks one base scene
 * plus a stack of overlay scenes drawn above it. setScene swaps the base scene and stops sound
 * when leaving a level or the preload scene. showScene pushes an overlay, first storing
 * getCamera().l() in rootScene when the stack is empty, so popScene and resetSceneStack can hand
 * that value back to the camera. Back presses go to the top overlay, or to the base scene when the
 * stack is empty. Startup shows a PreloadScene that switches to TitleScene when loading completes,
 * and the lifecycle hooks pause and resume sound and start analytics and ads.
 */
package com.game.bombermanvszombies.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.appsflyer.AppsFlyerLib;
import com.cup.bombervszombies_free.R;
import com.game.bombermanvszombies.FontManager;
import com.game.bombermanvszombies.GameTextureLoader;
import com.game.bombermanvszombies.SceneCache;
import com.game.bombermanvszombies.SoundManager;
import com.game.bombermanvszombies.ads.AdSettingsLoader;
import com.game.bombermanvszombies.ads.AdWaterfallManager;
import com.game.bombermanvszombies.scene.BaseScene;
import com.game.bombermanvszombies.scene.GameLevelScene;
import com.game.bombermanvszombies.scene.PreloadScene;
import com.game.bombermanvszombies.scene.TitleScene;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyrilix.ratemodule.Settings;

import java.util.ArrayList;

import org.andengine.b.a.a.a_2;
import org.andengine.b.b_2;
import org.andengine.b.c.a.d;
import org.andengine.opengl.view.RenderSurfaceView;

public class BomberBaseActivity extends org.andengine.d.a.b{
	private BaseScene currentScene;
	protected GameTextureLoader gameManager;
	public FrameLayout contentFrame;
	protected FontManager fontManager;
	protected SceneCache sceneCache;
	protected org.andengine.b.a.b camera;
	private a_2 rootScene;
	/**
	 * Overlays above currentScene, with the last element topmost; an empty list means the base
	 * scene gets input directly.
	 */
	private ArrayList<BaseScene> sceneStack=new ArrayList<BaseScene>();
	private FirebaseAnalytics analytics = null;
	@Override
	public org.andengine.b.a_2 a(org.andengine.b.c.b engineOptions) {
		return new b_2(engineOptions, 200);
	}

	/**
	 * rootLayer becomes the scene just below bs. With three entries it is index 1; with only one
	 * entry it is currentScene. This relies on bs already being the top entry.
	 */
	private void attachOverlay(BaseScene bs) {
		if (sceneStack.size()>=2) {
			bs.rootLayer=sceneStack.get(sceneStack.size()-2);
		} else
			bs.rootLayer=currentScene;
		bs.setActivity(this);
		bs.onCreateScene();
		bs.A();
		bs.a(new org.andengine.c.a.a(1.0f,0.0f,1.0f));
		getCamera().a(bs);
	}

	@Override
	protected void a() {
		contentFrame = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, Gravity.CENTER);

		this.g = new RenderSurfaceView(this);

		this.g.a(this.f_3, this);
		FrameLayout.LayoutParams surfaceViewLayoutParams;
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			surfaceViewLayoutParams = new FrameLayout.LayoutParams(h());
		} else {
			surfaceViewLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		}
		surfaceViewLayoutParams.gravity = Gravity.CENTER;
		contentFrame.addView(this.g, surfaceViewLayoutParams);
		setContentView(contentFrame, frameLayoutLayoutParams);

	}

	/**
	 * A true result is sent as "win" and false as "lose"; for example (3, false) logs event
	 * "level" with level=3 and result=lose. analytics is only assigned in onCreate.
	 */
	public void logLevelResult(int level, boolean result) {
		Bundle params = new Bundle();
		params.putString(FirebaseAnalytics.Param.ITEM_ID, "finish_level");
		params.putString(FirebaseAnalytics.Param.ITEM_NAME, "LevelResult");
		params.putInt("level",level);
		params.putString("result", result ? "win" : "lose");
		analytics.logEvent("level", params);
	}

	/**
	 * rootScene is captured only before the first push, so nested overlays still return to the
	 * same value once all are popped.
	 */
	public void showScene(BaseScene bs)
	{
		if (sceneStack.size()==0) rootScene=getCamera().l();
		sceneStack.add(bs);
		this.attachOverlay(bs);
	}

	@Override
	public void a(org.andengine.c.b.e scene, org.andengine.d.a_2.c callback)
			throws Exception
	{
		callback.a();
	}

	@Override
	public void a(final org.andengine.d.a_2.a callback)
			throws Exception
	{
		// Fonts are loaded before the callback, so any scene created afterwards can fetch them
		// through getFontManager.
		this.gameManager = new GameTextureLoader(r(),this,q());
		this.fontManager=new FontManager(this);
		sceneCache=new SceneCache(this);

		this.fontManager.loadFont("BRADBUNR_32_WHITE");
		this.fontManager.loadFont("DROID_32_RED");
		this.fontManager.loadFont("BRADBUNR_32_BLACK");
		callback.a();
	}

	@Override
	public void a(org.andengine.d.a_2.b callback) throws Exception {
		org.andengine.c.f.c handler = new org.andengine.c.f.c();
		f_3.a(handler);

		f_3.a(new org.andengine.b.b.c()
		{
			@Override
			public void a(float delta) {}
		});
		// When loading completes, the listener reads the saved control type (-1 if none was saved)
		// and the pad side (left by default) into GameLevelScene's static fields. Read failures
		// are ignored, and the listener then replaces the preload scene with TitleScene.
		PreloadScene ls = new PreloadScene();
		ls.setListener(new PreloadScene.LoadCompleteListener()
		{
					@Override
					public void onLoadComplete()
					{
						try{
							SharedPreferences sharedPref = BomberBaseActivity.this.getPreferences(Context.MODE_PRIVATE);
							GameLevelScene.controlType = sharedPref.getInt("typeOfControl",-1);
							GameLevelScene.padOnLeft = sharedPref.getBoolean("positionOfControl",true);
						}catch(Exception ex){}
						setScene(new TitleScene());
					}
		});
		this.setScene(ls);
		callback.a(new org.andengine.c.b.e());
	}

	public FontManager getFontManager()
	{
		return fontManager;
	}

	/**
	 * Sound is stopped only when leaving a GameLevelScene or PreloadScene, and sound errors are
	 * ignored. sceneStack is left unchanged.
	 */
	public void setScene(BaseScene scene) {
		if (currentScene instanceof GameLevelScene || currentScene instanceof PreloadScene) {
			try {
				SoundManager.getInstance().stopAll();
				SoundManager.getInstance().pauseAll();
			}
			catch (Exception e){}
		}
		this.currentScene = scene;
		getCamera().a(scene);
		scene.setActivity(this);
		scene.onCreateScene();
	}

	public org.andengine.b.a.b getCamera()
	{
		return this.camera;
	}

	public GameTextureLoader getGameManager()
	{
		return this.gameManager;
	}

	/**
	 * Discards every overlay without calling it, then hands rootScene back to the camera, so it
	 * depends on an earlier showScene having set rootScene.
	 */
	public void resetSceneStack() {
		this.sceneStack=new ArrayList<BaseScene>();
		getCamera().a(rootScene);
	}

	/**
	 * The stack must not be empty: remove(size-1) on an empty list throws
	 * IndexOutOfBoundsException.
	 */
	public void popScene()
	{
		this.sceneStack.remove(sceneStack.size()-1);
		// The new top is passed through attachOverlay again so its rootLayer points at the scene
		// beneath it.
		if (sceneStack.size()>0) attachOverlay(sceneStack.get(sceneStack.size()-1));
		else getCamera().a(rootScene);
	}

	@Override
	public void finish()
	{
		try {
			SoundManager.getInstance().stopAll();
			SoundManager.getInstance().pauseAll();
		}
		catch (Exception e){}
		this.f_3.c();
		super.finish();
		// Killing the process after finish means static state such as GameLevelScene.controlType
		// starts fresh on the next launch.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public org.andengine.b.c.b g() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		float screenRatio = ((float) metrics.widthPixels / (float) metrics.heightPixels);
		org.andengine.b.c.a.a aspect = null;
		final float desiredRatio=1.7066667f, epsilon=0.1f;

		if (Math.abs(desiredRatio -screenRatio) < epsilon) {
			// Use scaling w/h
			aspect = new org.andengine.b.c.a.b();
		} else {
			float targetRatio;
			if ((screenRatio - desiredRatio ) > 0)
				// Too wide screen
			{
				    targetRatio = desiredRatio+epsilon;
			}

			else
				// Too tall
				targetRatio = desiredRatio-epsilon;
			aspect = new d(targetRatio);
		}

		camera = new org.andengine.b.a.c(0.0f, 0.0f, 1024.0f, 600.0f);
		org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(true, org.andengine.b.c.e.LANDSCAPE_FIXED, aspect, camera);
		  engineOptions.d().a(true);
		  engineOptions.d().b(true);
		return engineOptions;
	}
   @Override
   public void onBackPressed()
   {
		if (currentScene != null)
		{
			if (sceneStack.size() == 0) {
				currentScene.onBackKeyPressed();
			}
			else
			{
				sceneStack.get(sceneStack.size()-1).onBackKeyPressed();
			}
		}
   }
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		try {
			GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this);
			analytics = FirebaseAnalytics.getInstance(this);
			if (analytics !=null)
			    analytics.setAnalyticsCollectionEnabled(true);
		}
		catch (Throwable er){}
		try {
			AppsFlyerLib.getInstance().enableUninstallTracking(getResources().getString(R.string.firebase_project_number));
			AppsFlyerLib.getInstance().startTracking(this.getApplication(), getResources().getString(R.string.appsflyer_key));
			AppsFlyerLib.getInstance().reportTrackSession(this);
		}
		catch (Throwable er){}
		new Settings(this);
		Settings.setShowFirstTime(false);
		Settings.saveSettings();
        AdSettingsLoader.start(this);
		AdWaterfallManager.init(this);
	}

	@Override
	protected void onDestroy() {
		SoundManager.getInstance().stopAll();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the search key, so it has no effect in the game.
		if (keyCode == KeyEvent.KEYCODE_SEARCH) return true;
		else return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		SoundManager.getInstance().stopAll();
		SoundManager.getInstance().pauseAll();
		super.onPause();
	}

	@Override
	protected synchronized void onResume() {
		try {
			if (!((currentScene instanceof GameLevelScene ||currentScene instanceof PreloadScene) && sceneStack.size() == 0))
				SoundManager.getInstance().resumeSound("background_menu.mp3");
		}
		catch (Exception e){}
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// During a level, progress is written to slot 0 before the state is saved; save errors are
		// ignored.
		if (currentScene!=null && currentScene instanceof GameLevelScene) {
			try {
				((GameLevelScene) currentScene).levelLoader.saveSlot(0);
			} catch (Exception e) {

			}
		}
		super.onSaveInstanceState(outState);
	}
	
}
