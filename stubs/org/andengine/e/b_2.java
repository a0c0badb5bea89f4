// Stand-in written from the game's calls: HorizontalAlign.
package org.andengine.e;

public enum b_2 {
	LEFT, CENTER, RIGHT
}
