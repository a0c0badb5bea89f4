// Stand-in written from the game's calls: EngineOptions; the engine takes its camera from them.
package org.andengine.b.c;

public class b {
	private final org.andengine.b.a.b camera;
	private final c audio = new c();

	/**
	 * Keeps only the camera; AndEngine also applies the other three.
	 */
	public b(boolean fullscreen, e orientation, org.andengine.b.c.a.a policy, org.andengine.b.a.b camera) {
		this.camera = camera;
	}

	/** audio options */
	public c d() {
		return audio;
	}

	public org.andengine.b.a.b getCamera() {
		return camera;
	}
}
