/*
 * End-of-game menu. It stops all sound, resumes the menu track, and draws a background, a score
 * label built from scoreText, and three buttons. New game starts ad loading, clears the scene
 * stack and sets level 1. Load game shows LevelScene. Main menu clears the stack and sets
 * TitleScene. Each button calls onRefresh on f(), acts on g(), and returns true.
 */
package com.game.bombermanvszombies.scene;

import com.game.bombermanvszombies.GameTextureLoader;
import com.game.bombermanvszombies.SoundManager;
import com.game.bombermanvszombies.activities.BomberBaseActivity;
import com.game.bombermanvszombies.ads.AdWaterfallManager;

import org.andengine.c.e.b_2;
import org.andengine.input.a.a_2;

/**
 * scoreText must be set before onCreateScene runs, since the label copies it when it is built there.
 */
public class MainMenuScene extends BaseScene {
    /**
     * Empty by default, so the label shows no text unless a caller assigns this first.
     */
    public String scoreText = "";

    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public void onCreateScene() {
        SoundManager.getInstance().stopAll();
        SoundManager.getInstance().resumeSound("background_menu.mp3");

        addRootLayer();

        BomberBaseActivity activity = getActivity();
        GameTextureLoader tex = activity.getGameManager();
        org.andengine.opengl.d.e vbom = activity.q();

        org.andengine.c.d.d background
                = new org.andengine.c.d.d(
                0.0f, 0.0f,
                tex.gameOverBackground,
                vbom);

        b_2 scoreLabel
                = new b_2(
                1024 * 0.72f, 90.0f,
                activity.getFontManager().getFont("BRADBUNR_32_WHITE"),
                scoreText,
                vbom);
        // After f(2.0f), the label moves left by half of b() and keeps its u() value. Example: x
        // starts at 1024 * 0.72 = 737.28; with b() equal to 100, it becomes 687.28.
        scoreLabel.f(2.0f);
        scoreLabel.b(scoreLabel.t() -
                scoreLabel.b() * 0.5f,
                scoreLabel.u());

        org.andengine.c.d.e newGameButton
                = new org.andengine.c.d.e(
                1024 * 0.6f, 210.0f,
                tex.gameOverNewGameButton,
                vbom
        ) {
            @Override
            public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.f()) {
                    onRefresh();
                    a(1);
                } else if (pSceneTouchEvent.g()) {
                    a(0);

                    // Ad loading starts before the level is built, as on LevelScene's new-game
                    // path.
                    AdWaterfallManager.getInstance().startLoading();

                    onBackKeyPressed();

                    GameLevelScene level = new GameLevelScene();
                    level.level = 1;
                    getActivity().resetSceneStack();
                    getActivity().setScene(level);
                }
                return true;
            }
        };

        org.andengine.c.d.e loadGameButton
                = new org.andengine.c.d.e(
                1024 * 0.6f, 330.0f,
                tex.gameOverLoadGameButton,
                vbom
        ) {
            @Override
            public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.f()) {
                    onRefresh();
                    a(1);
                } else if (pSceneTouchEvent.g()) {
                    a(0);
                    onBackKeyPressed();

                    // Unlike the other two buttons, this one skips resetSceneStack and uses
                    // showScene.
                    getActivity().showScene(new LevelScene());
                }
                return true;
            }
        };

        org.andengine.c.d.e mainMenuButton
                = new org.andengine.c.d.e(
                1024 * 0.6f, 450.0f,
                tex.gameOverMainMenuButton,
                vbom
        ) {
            @Override
            public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.f()) {
                    onRefresh();
                    a(1);
                } else if (pSceneTouchEvent.g()) {
                    a(0);
                    onBackKeyPressed();

                    getActivity().resetSceneStack();
                    getActivity().setScene(new TitleScene());
                }
                return true;
            }
        };

        // Add order and registration order differ. background and scoreLabel are added only.
        c(background);
        c(scoreLabel);
        c(loadGameButton);
        c(mainMenuButton);
        c(newGameButton);

        a((org.andengine.c.b.d) loadGameButton);
        a((org.andengine.c.b.d) mainMenuButton);
        a((org.andengine.c.b.d) newGameButton);
    }
}
