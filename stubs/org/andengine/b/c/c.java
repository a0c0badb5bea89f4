// Stand-in written from the game's calls: audio options of EngineOptions (needsSound, needsMusic).
package org.andengine.b.c;

/**
 * Flags only stored; AndEngine creates sound and music managers from them.
 */
public class c {
	private boolean sound, music;

	public void a(boolean needsSound) {
		sound = needsSound;
	}

	public void b(boolean needsMusic) {
		music = needsMusic;
	}
}
