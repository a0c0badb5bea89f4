// Stand-in written from the game's calls: the FontManager the activity hands to FontFactory.
package org.andengine.opengl.a;

public class c {
}
