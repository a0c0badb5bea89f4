// Stand-in written from the game's calls (VungleAdapter); no ad service behind it.
package com.vungle.publisher;

/**
 * Values are only stored; Vungle applies them to each ad played.
 */
public class AdConfig {
    private boolean soundEnabled = true;
    private Orientation orientation;
    private boolean backButtonImmediatelyEnabled;

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setBackButtonImmediatelyEnabled(boolean enabled) {
        this.backButtonImmediatelyEnabled = enabled;
    }
}
