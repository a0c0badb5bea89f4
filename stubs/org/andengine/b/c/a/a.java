// Stand-in written from the game's calls: IResolutionPolicy.
package org.andengine.b.c.a;

public interface a {
}
