/*
 * Screen shown between levels. It stops all sound, resumes the menu track, builds its background
 * from a texture loaded here, and adds two buttons. Resume builds a GameLevelScene for the next
 * index and starts ad loading unless that index is a multiple of 5. It then sets the level and
 * copies the stored player, tip flags and stats into it. Main menu clears the scene stack and sets
 * TitleScene.
 */
package com.game.bombermanvszombies.scene;

import com.game.bombermanvszombies.GameTextureLoader;
import com.game.bombermanvszombies.PlayerStats;
import com.game.bombermanvszombies.SoundManager;
import com.game.bombermanvszombies.ads.AdWaterfallManager;
import com.game.bombermanvszombies.actors.Protagonist;

import org.andengine.input.a.a_2;

/**
 * Shown after a level, holding the finished level's index, its player data, tip flags and stats.
 */
class LevelCompleteScene extends BaseScene {
    /**
     * Index of the finished level. The next level is this value plus one.
     */
    private int levelIndex;
    /**
     * Its toJson output is loaded into the next level's player.
     */
    private Protagonist player;
    private long tipFlags;
    private PlayerStats stats;

    LevelCompleteScene(final int pLevelIndex, final Protagonist pPlayer, final long pTipFlags, final PlayerStats pStats) {
        levelIndex = pLevelIndex;
        player = pPlayer;
        tipFlags = pTipFlags;
        stats = pStats;
    }

    @Override
    public void onBackKeyPressed() {
    }

    @Override
    public void onCreateScene() {
        SoundManager.getInstance().stopAll();
        SoundManager.getInstance().resumeSound("background_menu.mp3");

        GameTextureLoader tex = getActivity().getGameManager();
        org.andengine.opengl.d.e vbom = getActivity().q();

        // Loaded each time onCreateScene runs, at 1024 by 600 from preloader/preloader_bg.jpg.
        // Element a(0) of the result is used.
        org.andengine.opengl.c.c.b completeTex
                = GameTextureLoader.loadTiledTextures(
                getActivity().r(),
                getActivity(),
                1024, 600,
                "preloader/preloader_bg.jpg"
        ).a(0);

        org.andengine.c.d.d background
                = new org.andengine.c.d.d(
                0.0f, 0.0f,
                completeTex,
                getActivity().q());

        org.andengine.c.d.d pauseLabel
                = new org.andengine.c.d.d(
                0.0f, 0.0f,
                tex.pauseBackground,
                getActivity().q());

        org.andengine.c.d.e resumeButton
                = new org.andengine.c.d.e(
                1024 * 0.625f, 187.0f,
                tex.pauseResume,
                vbom
        ) {
            @Override
            public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.f()) {
                    onRefresh();
                    a(1);
                } else if (pSceneTouchEvent.g()) {
                    a(0);

                    GameLevelScene level = new GameLevelScene();
                    // Example: finishing level 4 gives 5, and 5 % 5 == 0 skips startLoading.
                    // Finishing level 5 gives 6, which starts it.
                    level.level = levelIndex + 1;

                    if (level.level % 5 != 0){
                        AdWaterfallManager.getInstance().startLoading();
                    }

                    getActivity().setScene(level);

                    // The copy runs after setScene. If any step throws, the catch ignores it and
                    // the remaining steps are skipped.
                    try {
                        // carry the previous player state over, keeping the new level's spawn cell
                        int previousCellX = level.getPlayer().getCellX();
                        int previousCellY = level.getPlayer().getCellY();
                        level.getPlayer().loadFromJson(player.toJson());
                        // One more than the loaded value. A player finishing with 2 lives starts
                        // the next level with 3.
                        level.getPlayer().lifeCount = level.getPlayer().lifeCount + 1;
                        level.getPlayer().setCell(previousCellX, previousCellY);
                        // Set to 0 instead of keeping the loaded count.
                        level.getPlayer().bombsOnMap = 0;
                        // The tip flags and stats go on, as on the direct path to the next level.
                        level.tipManager.flags = tipFlags;
                        level.progress = stats;
                    } catch (Exception e) {
                    }
                }
                return true;
            }
        };

        org.andengine.c.d.e mainMenuButton
                = new org.andengine.c.d.e(
                1024 * 0.625f, 275.0f,
                tex.pauseMainMenu,
                vbom
        ) {
            @Override
            public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.f()) {
                    onRefresh();
                    a(1);
                } else if (pSceneTouchEvent.g()) {
                    a(0);

                    getActivity().resetSceneStack();
                    getActivity().setScene(new TitleScene());
                }
                return true;
            }
        };

        // Only the two buttons are registered. background and pauseLabel are just added.
        c(background);
        c(pauseLabel);
        c(resumeButton);

        a((org.andengine.c.b.d) resumeButton);

        c(mainMenuButton);
        a((org.andengine.c.b.d) mainMenuButton);
    }
}
