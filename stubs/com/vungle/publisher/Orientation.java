// Stand-in written from the game's calls (VungleAdapter); no ad service behind it.
package com.vungle.publisher;

public enum Orientation {
    autoRotate
}
