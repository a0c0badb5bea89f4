// Stand-in written from the game's calls: ScreenOrientation.
package org.andengine.b.c;

public enum e {
	LANDSCAPE_FIXED
}
