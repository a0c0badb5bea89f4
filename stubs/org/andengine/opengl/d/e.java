// Stand-in written from the game's calls: VertexBufferObjectManager, only passed around.
package org.andengine.opengl.d;

public class e {
}
