// Stand-in written from the game's calls: RenderSurfaceView, a plain View handing its touches to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class RenderSurfaceView extends View {
	private org.andengine.b.a_2 engine;

	public RenderSurfaceView(Context context) {
		super(context);
	}

	/** setRenderer */
	public void a(org.andengine.b.a_2 engine, org.andengine.d.a.b activity) {
		this.engine = engine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return engine != null && engine.onTouch(this, event);
	}
}
