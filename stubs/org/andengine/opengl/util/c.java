// Stand-in written from the game's calls: GLState, only a parameter type of the draw hook.
package org.andengine.opengl.util;

public class c {
}
