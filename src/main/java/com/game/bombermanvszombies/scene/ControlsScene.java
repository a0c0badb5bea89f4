/*
 * Lets the player pick one of three control types and the pad side. Each choice is kept in a
 * static field (GameLevelScene.controlType, padOnLeft) and in the activity preferences
 * (typeOfControl, positionOfControl). onCreateScene builds three type buttons that clear each
 * other, a side toggle with its indicator, and a close button, then marks the current choices.
 * When the scene is opened while controlType is -1, fromStart is set. The close button then also
 * clears gameScene.transitioning, resets the scene stack and pauses all sound.
 */
package com.game.bombermanvszombies.scene;

import android.content.Context;

import com.game.bombermanvszombies.GameTextureLoader;
import com.game.bombermanvszombies.SoundManager;
import com.game.bombermanvszombies.activities.BomberBaseActivity;

import org.andengine.c.d.a_2;

class ControlsScene extends BaseScene {
    /**
     * Set true only in onCreateScene when controlType was still -1. Only the close button reads
     * it.
     */
    private boolean fromStart = false;
    /**
     * Level that PauseScene passes in. Only the close button's fromStart branch touches it.
     */
    private GameLevelScene gameScene;
    private org.andengine.c.d.e typeOneButton;
    private org.andengine.c.d.e typeZeroButton;
    private org.andengine.c.d.e typeTwoButton;
    private org.andengine.c.d.e positionButton;
    private org.andengine.c.d.e positionIndicator;
    private a_2 closeButton;

    ControlsScene(GameLevelScene pGameScene) {
        gameScene = pGameScene;
    }

    @Override
    public void onBackKeyPressed() {
        // Applies the same default of 1 that onCreateScene writes when controlType is -1.
        if (GameLevelScene.controlType == -1) {
            GameLevelScene.controlType = 1;
        }
    }

    @Override
    public void onCreateScene() {
        addRootLayer();

        // fromStart is set only if controlType is still -1 at this point. Closing then also runs the
        // extra steps in the close button.
        if (GameLevelScene.controlType == -1) {
            fromStart = true;
            GameLevelScene.controlType = 1;
        }

        BomberBaseActivity activity = getActivity();
        GameTextureLoader tex = activity.getGameManager();
        org.andengine.opengl.d.e vbom = activity.q();

        org.andengine.c.d.d background
                = new org.andengine.c.d.d(
                0.0f, 0.0f,
                tex.controlBackground,
                activity.q());

        closeButton = new a_2(814.0f, 470.0f, tex.controlAccept, vbom) {
            @Override
            public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float x, float y) {
                // popScene runs on every g() event. The three steps after it run only when the
                // scene was opened from the -1 state. Every event returns true.
                if (pSceneTouchEvent.g()) {
                    getActivity().popScene();

                    if (fromStart) {
                        gameScene.transitioning = false;
                        getActivity().resetSceneStack();
                        SoundManager.getInstance().pauseAll();
                    }
                }
                return true;
            }
        };

        positionIndicator = new org.andengine.c.d.e(38, 152, tex.controlChangeExample, vbom);

        typeOneButton = new org.andengine.c.d.e(92.16f, 270.0f, tex.controlJoystickLarge, vbom) {
            @Override
            public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float x, float y) {
                // On f(), onRefresh runs first, then this button takes a(2). On g(), it takes
                // a(1), the other two take a(0), and type 1 is saved.
                if (pSceneTouchEvent.f()) {
                    onRefresh();
                    a(2);
                } else if (pSceneTouchEvent.g()) {
                    a(1);
                    typeZeroButton.a(0);
                    typeTwoButton.a(0);
                    // The stored int matches the controlType set on the next line. Keep the two
                    // values equal in all three buttons.
                    getActivity().getPreferences(Context.MODE_PRIVATE).edit().putInt("typeOfControl", 1).apply();
                    GameLevelScene.controlType = 1;
                }
                return true;
            }
        };

        typeZeroButton = new org.andengine.c.d.e(583.68f, 270.0f, tex.controlJoystickSmall, vbom) {
            @Override
            public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float x, float y) {
                if (pSceneTouchEvent.f()) {
                    onRefresh();
                    a(2);
                } else if (pSceneTouchEvent.g()) {
                    a(1);
                    typeTwoButton.a(0);
                    typeOneButton.a(0);
                    getActivity().getPreferences(Context.MODE_PRIVATE).edit().putInt("typeOfControl", 0).apply();
                    GameLevelScene.controlType = 0;
                }
                return true;
            }
        };

        typeTwoButton = new org.andengine.c.d.e(512, 6.00f, tex.controlSlide, vbom) {
            @Override
            public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float x, float y) {
                if (pSceneTouchEvent.f()) {
                    onRefresh();
                    a(2);
                } else if (pSceneTouchEvent.g()) {
                    a(1);
                    typeZeroButton.a(0);
                    typeOneButton.a(0);
                    getActivity().getPreferences(Context.MODE_PRIVATE).edit().putInt("typeOfControl", 2).apply();
                    GameLevelScene.controlType = 2;
                }
                return true;
            }
        };

        positionButton = new org.andengine.c.d.e(0, 6.00f, tex.controlChange, vbom) {
            @Override
            public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float x, float y) {
                if (pSceneTouchEvent.f()) {
                    onRefresh();
                    // Unlike the type buttons, this toggle uses a(1) on f() and a(0) on g().
                    a(1);
                } else if (pSceneTouchEvent.g()) {
                    a(0);
                    // The negated value is written before the flip, so the stored preference
                    // equals the new padOnLeft.
                    getActivity().getPreferences(Context.MODE_PRIVATE).edit().putBoolean("positionOfControl", !GameLevelScene.padOnLeft).apply();
                    GameLevelScene.padOnLeft = !GameLevelScene.padOnLeft;

                    // padOnLeft true maps to 0 and false maps to 1. This mapping is repeated in
                    // setup and onRefresh and must stay in step.
                    if (GameLevelScene.padOnLeft) {
                        positionIndicator.a(0);
                    } else {
                        positionIndicator.a(1);
                    }
                }
                return true;
            }
        };

        // Marks the current type with a(1). A controlType outside 0 to 2 leaves all three buttons
        // unmarked.
        if (GameLevelScene.controlType == 2) {
            typeTwoButton.a(1);
        } else if (GameLevelScene.controlType == 1) {
            typeOneButton.a(1);
        } else if (GameLevelScene.controlType == 0) {
            typeZeroButton.a(1);
        }

        if (GameLevelScene.padOnLeft) {
            positionIndicator.a(0);
        } else {
            positionIndicator.a(1);
        }

        c(background);
        c(typeOneButton);
        c(typeZeroButton);
        c(typeTwoButton);
        c(positionIndicator);
        c(positionButton);
        c(closeButton);

        // Only the five buttons are registered. background and positionIndicator are added with c
        // but never registered.
        a((org.andengine.c.b.d) typeOneButton);
        a((org.andengine.c.b.d) typeZeroButton);
        a((org.andengine.c.b.d) typeTwoButton);
        a((org.andengine.c.b.d) positionButton);
        a((org.andengine.c.b.d) closeButton);

        closeButton.a(200L);
    }

    @Override
    public void onRefresh() {
        // super.onRefresh plays the click and walks the children. The indicator is then set again
        // from padOnLeft, using the same 0/1 mapping.
        super.onRefresh();

        if (GameLevelScene.padOnLeft) {
            positionIndicator.a(0);
        } else {
            positionIndicator.a(1);
        }
    }
}
