package com.game.bombermanvszombies.scene;

import com.game.bombermanvszombies.GameTextureLoader;

/**
 * Scene shown while the game loads.
 * Shows a loading bar and notifies a listener when loading is complete.
 */
public class PreloadScene extends BaseScene {

	/**
	 * Tiled sprite whose frame follows progress, one frame per ten points.
	 */
	private org.andengine.c.d.e progressSprite = null;
	private LoadCompleteListener listener = null;
	/**
	 * Written by the loader thread through onProgress and read in b(float); 100 or more
	 * counts as finished.
	 */
	private int progress = 0;
	
	public interface LoadCompleteListener {
		public void onLoadComplete();
	}
	
	public void setListener(LoadCompleteListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onCreateScene() {
		/* Prepare the loading screen */
		org.andengine.opengl.c.c.b backgroundTexture = GameTextureLoader.loadTiledTextures(getActivity().r(), getActivity(), 1024, 600, "preloader/preloader_bg.jpg").a(0);
		// Ten frame images in order; frame index 0 is preloader_01 and index 9 is preloader_10.
		org.andengine.opengl.c.c.f progressTexture = GameTextureLoader.loadTiledTextures(getActivity().r(), getActivity(), 333,34, "preloader/preloader_01.png",
                															                      "preloader/preloader_02.png",
                                                                                          "preloader/preloader_03.png",
                                                                                          "preloader/preloader_04.png",
                                                                                          "preloader/preloader_05.png",
                                                                                          "preloader/preloader_06.png",
                                                                                          "preloader/preloader_07.png",
                                                                                          "preloader/preloader_08.png",
                                                                                          "preloader/preloader_09.png",
                                                                                          "preloader/preloader_10.png");

		org.andengine.c.d.d backgroundSprite = new org.andengine.c.d.d(0, 0, backgroundTexture, getActivity().q());
		progressSprite = new org.andengine.c.d.e((backgroundTexture.b() - progressTexture.b()) * 0.5f, (backgroundTexture.c() - progressTexture.c()) * 0.97f, progressTexture, getActivity().q());
		// Start on the first frame before any progress has been reported.
		progressSprite.a(0);
		
		progressSprite.a(true);
		backgroundSprite.a(true);
		
		/* Add to main layer */
		c(backgroundSprite);
		c(progressSprite);
		
		/* Waits briefly, then loads the game's assets
		 * in the background */
		new PreloadThread().start();
	}
	
	@Override
	protected void b(float pastTime) {
		super.b(pastTime);
		// Once progress reaches 100 this fires on every update, not just once.
		if(progress >= 100 && listener != null) {
			listener.onLoadComplete();
		} else {
			/* Updates the progress loading bar */
			int frame = (int) Math.floor((progress - 1) / 10);
			progressSprite.a(frame);
		}
	}
	
	
	/**
	 * Thread that waits briefly, then loads the assets and reports the progress
	 *
	 */
	private class PreloadThread extends Thread implements GameTextureLoader.ProgressListener {

		PreloadThread() {
			// Lowest priority so the loading work competes less with the thread that draws the
			// scene.
			setPriority(Thread.MIN_PRIORITY);
		}
		
		@Override
		public void onProgress(int progress) {
			// Only stores the value; the bar and the listener are driven from b(float), not
			// from this thread.
			PreloadScene.this.progress = progress;
		}

		@Override
		public void run() {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			// Passes this thread as the ProgressListener, so progress reported by loadAllTextures lands in
			// the scene's field.
			getActivity().getGameManager().loadAllTextures(this);
		}
	}
}
