// Stand-in written from the game's calls: ZoomCamera with bounds.
package org.andengine.b.a;

public class c extends b {
	private float xMin, yMin, xMax, yMax, zoom = 1, zoomD, zoomE;
	private boolean bounded;

	public c(float x, float y, float w, float h) {
		super(x, y, w, h);
	}

	/** setBounds */
	public void a(float xMin, float yMin, float xMax, float yMax) {
		this.xMin = xMin;
		this.yMin = yMin;
		this.xMax = xMax;
		this.yMax = yMax;
	}

	/** setBoundsEnabled */
	public void a(boolean enabled) {
		bounded = enabled;
	}

	/** setZoomFactor */
	public void f(float factor) {
		zoom = factor;
	}

	public float p() {
		return zoom;
	}

	/** stored only; nothing reads them back */
	public void d(float value) {
		zoomD = value;
	}

	public void e(float value) {
		zoomE = value;
	}

	@Override
	public void a(float seconds) {
		super.a(seconds);
		if (!bounded) return;
		centerX = clamp(centerX, xMin, xMax, getWidth() / zoom / 2);
		centerY = clamp(centerY, yMin, yMax, getHeight() / zoom / 2);
	}

	private static float clamp(float v, float min, float max, float half) {
		if (max - min < 2 * half) return (min + max) / 2;
		return Math.max(min + half, Math.min(max - half, v));
	}
}
