// Stand-in written from the game's calls: IModifier.
package org.andengine.e.h;

public interface e<T> {
}
