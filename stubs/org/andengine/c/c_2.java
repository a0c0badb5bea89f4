// Stand-in written from the game's calls: IEntityComparator.
package org.andengine.c;

public interface c_2 extends java.util.Comparator<b_2> {
}
