/*
 * Two-page help screen with a page sprite, an arrow that switches pages, and a back button that
 * sets TitleScene. firstPageShown is the only page state. The arrow's g() handler flips it, then
 * sets the arrow to a(0) or a(2) and the page to a(0) or a(1). onRefresh reads the flag again to
 * restore the arrow after any press.
 */
package com.game.bombermanvszombies.scene;

import com.game.bombermanvszombies.GameTextureLoader;
import com.game.bombermanvszombies.SoundManager;
import com.game.bombermanvszombies.activities.BomberBaseActivity;

import org.andengine.input.a.a_2;

public class OptionsScene extends BaseScene {
    private org.andengine.c.d.e pageArrow;
    private org.andengine.c.d.e backButton;

    /**
     * Starts true. Each g() on the arrow inverts it.
     */
    private boolean firstPageShown = true;

    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public void onCreateScene() {
        BomberBaseActivity activity = getActivity();
        GameTextureLoader tex = activity.getGameManager();
        org.andengine.opengl.d.e vbom = activity.q();

        org.andengine.c.d.d background
                = new org.andengine.c.d.d(
                0.0f, 0.0f,
                tex.helpBackground,
                vbom);

        final org.andengine.c.d.e helpPage
                = new org.andengine.c.d.e(
                0.0f, 0.0f,
                tex.helpPages,
                vbom);

        // y is 144 / 8 = 18.
        pageArrow = new org.andengine.c.d.e(870.4f, 144.0f / 8.0f,
                tex.helpArrows,
                vbom) {
            @Override
            public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.f()) {
                    onRefresh();
                    // Pressed shows 1 while on and 3 while off. Released shows 0 or 2, with
                    // helpPage at 0 or 1.
                    if (firstPageShown) {
                        a(1);
                    } else {
                        a(3);
                    }
                } else if (pSceneTouchEvent.g()) {
                    // Example: starting true, the first release makes it false and gives the arrow
                    // a(2) and helpPage a(1). A second release sets both back to 0.
                    if (firstPageShown) {
                        firstPageShown = false;
                    } else {
                        firstPageShown = true;
                    }
                    if (firstPageShown) {
                        a(0);
                        helpPage.a(0);
                    } else {
                        a(2);
                        helpPage.a(1);
                    }
                }
                return true;
            }
        };

        backButton = new org.andengine.c.d.e(1024.0f * 0.03f, 6.00f,
                tex.helpBackButton,
                vbom) {
            @Override
            public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.f()) {
                    onRefresh();
                    a(1);
                } else if (pSceneTouchEvent.g()) {
                    a(0);

                    // TitleScene opens this screen with setScene, and the back button likewise
                    // sets a new TitleScene rather than popping.
                    getActivity().setScene(new TitleScene());
                }
                return true;
            }
        };

        c(background);
        c(helpPage);
        c(pageArrow);
        c(backButton);

        a((org.andengine.c.b.d) pageArrow);
        a((org.andengine.c.b.d) backButton);
    }

    @Override
    public void onRefresh() {
        // Replaces the base onRefresh without calling super, so no children are walked. Only
        // pageArrow and backButton are reset here.
        SoundManager.getInstance().playSound("button_click.mp3");

        if (firstPageShown) {
            pageArrow.a(0);
        } else {
            pageArrow.a(2);
        }
        backButton.a(0);
    }
}
