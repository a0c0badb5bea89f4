// Stand-in written from the game's calls: BaseGameActivity, running the engine's start sequence in its lifecycle.
package org.andengine.d.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.andengine.opengl.view.RenderSurfaceView;

public abstract class b extends Activity {
	protected org.andengine.b.a_2 f_3;
	protected RenderSurfaceView g;
	private final org.andengine.opengl.d.e vbom = new org.andengine.opengl.d.e();
	private final org.andengine.opengl.c.e textures = new org.andengine.opengl.c.e();
	private final org.andengine.opengl.a.c fonts = new org.andengine.opengl.a.c();
	private boolean gameCreated;

	/** onCreateEngineOptions */
	public abstract org.andengine.b.c.b g();

	/** onCreateEngine */
	public org.andengine.b.a_2 a(org.andengine.b.c.b options) {
		return new org.andengine.b.a_2(options);
	}

	/** onSetContentView */
	protected abstract void a();

	/** onCreateResources */
	public abstract void a(org.andengine.d.a_2.a callback) throws Exception;

	/** onCreateScene */
	public abstract void a(org.andengine.d.a_2.b callback) throws Exception;

	/** onPopulateScene */
	public abstract void a(org.andengine.c.b.e scene, org.andengine.d.a_2.c callback) throws Exception;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		f_3 = a(g());
		a();
	}

	/** the game is created at the first resume, where a surface would be created; then the engine ticks */
	@Override
	protected void onResume() {
		super.onResume();
		if (!gameCreated) {
			gameCreated = true;
			must(() -> a((org.andengine.d.a_2.a) () -> must(() -> a((org.andengine.d.a_2.b) scene -> must(() -> {
				f_3.setScene(scene);
				// This populate callback does nothing; in AndEngine, finishing the populate step
				// leads on to onGameCreated.
				a(scene, () -> {
				});
			})))));
		}
		f_3.start();
	}

	@Override
	protected void onPause() {
		f_3.c();
		super.onPause();
	}

	private interface Step {
		void run() throws Exception;
	}

	private static void must(Step step) {
		try {
			step.run();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** layout params of the surface view */
	protected FrameLayout.LayoutParams h() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.CENTER);
	}

	/** the engine, whose g()/h() give the surface size */
	public org.andengine.b.a_2 p() {
		return f_3;
	}

	public org.andengine.opengl.d.e q() {
		return vbom;
	}

	public org.andengine.opengl.c.e r() {
		return textures;
	}

	public org.andengine.opengl.a.c s() {
		return fonts;
	}

	/** runs the runnable at the start of the next engine tick */
	public void runOnUpdateThread(Runnable runnable) {
		f_3.runOnUpdateThread(runnable);
	}
}
