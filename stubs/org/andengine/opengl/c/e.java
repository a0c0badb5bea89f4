// Stand-in written from the game's calls: TextureManager, only passed around.
package org.andengine.opengl.c;

public class e {
}
