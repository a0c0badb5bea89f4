// Stand-in written from the game's calls: BitmapTextureFormat.
package org.andengine.opengl.c.b;

public enum a {
	RGBA_8888
}
