// Stand-in written from the game's calls: FillResolutionPolicy.
package org.andengine.b.c.a;

public class b implements a {
}
