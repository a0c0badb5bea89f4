// Stand-in written from the game's calls: ITexture, what atlases are and regions belong to.
package org.andengine.opengl.c;

public interface g {
}
