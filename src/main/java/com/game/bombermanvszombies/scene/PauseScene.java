/*
 * Pause menu for a running GameLevelScene. It stops all sound, resumes the menu track, and places
 * six ToggleButtons in a column at x = 1024 * 0.625 = 640. Resume pauses sounds, clears
 * gameScene.transitioning and resets the scene stack. Save opens ShopScene with gameScene as its
 * session, load opens LevelScene, and controls opens ControlsScene for gameScene. Main menu clears
 * the stack and sets TitleScene. Sound toggles the sound setting.
 */
package com.game.bombermanvszombies.scene;

import com.game.bombermanvszombies.GameTextureLoader;
import com.game.bombermanvszombies.SoundManager;

import org.andengine.c.b.c;

/**
 * gameScene has no constructor or setter here. It must be assigned before onCreateScene, since resume,
 * save and controls read it.
 */
class PauseScene extends BaseScene implements c {
    /**
     * Package-private so the code that opens the menu can assign it.
     */
    GameLevelScene gameScene;

    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public void onCreateScene() {
        SoundManager.getInstance().stopAll();
        SoundManager.getInstance().resumeSound("background_menu.mp3");

        addRootLayer();

        GameTextureLoader tex = getActivity().getGameManager();
        org.andengine.opengl.d.e vbom = getActivity().q();

        org.andengine.c.d.d background
                = new org.andengine.c.d.d(
                0.0f, 0.0f,
                tex.pauseBackground,
                vbom);

        ToggleButton resume = new ToggleButton(
                1024 * 0.625f, 12.0f,
                tex.pauseResume, vbom
        );
        resume.setClickListener(new ToggleButton.ClickListener() {
            @Override
            public void onClick() {
                SoundManager.getInstance().pauseAll();
                // The same three steps the ControlsScene close button runs on its fromStart path,
                // without popScene and in a different order.
                gameScene.transitioning = false;
                getActivity().resetSceneStack();
            }
        });

        ToggleButton save = new ToggleButton(
                1024 * 0.625f, 100.0f,
                tex.pauseSaveGame, vbom
        );
        save.setClickListener(new ToggleButton.ClickListener() {
            @Override
            public void onClick() {
                ShopScene scene = new ShopScene();
                scene.session = gameScene;

                getActivity().showScene(scene);
            }
        });

        ToggleButton load = new ToggleButton(
                1024 * 0.625f, 187.0f,
                tex.pauseLoadGame, vbom
        );
        load.setClickListener(new ToggleButton.ClickListener() {
            @Override
            public void onClick() {
                getActivity().showScene(new LevelScene());
            }
        });

        ToggleButton controls = new ToggleButton(
                1024 * 0.625f, 275.0f,
                tex.pauseControl, vbom
        );
        controls.setClickListener(new ToggleButton.ClickListener() {
            @Override
            public void onClick() {
                getActivity().showScene(new ControlsScene(gameScene));
            }
        });

        ToggleButton mainMenu = new ToggleButton(
                1024 * 0.625f, 450.0f,
                tex.pauseMainMenu, vbom
        );
        mainMenu.setClickListener(new ToggleButton.ClickListener() {
            @Override
            public void onClick() {
                getActivity().resetSceneStack();
                getActivity().setScene(new TitleScene());
            }
        });

        ToggleButton sound = new ToggleButton(
                1024 * 0.625f, 362.0f,
                GameTextureLoader.concatTiledTextures(
                        tex.pauseSoundOn,
                        tex.pauseSoundOff), vbom
        );
        sound.setState(true, SoundManager.getInstance().isSoundEnabled());
        sound.setClickListener(new ToggleButton.ClickListener() {
            @Override
            public void onClick() {
                SoundManager.getInstance().toggleSound();
                // The click is played after the toggle, and the menu track is resumed again right
                // after.
                SoundManager.getInstance().playSound("button_click.mp3");
                SoundManager.getInstance().resumeSound("background_menu.mp3");
            }
        });

        c(background);
        c(resume);
        c(mainMenu);
        c(sound);
        c(load);
        c(save);
        c(controls);

        // All six buttons are registered, in a different order from the c calls.
        a((org.andengine.c.b.d) resume);
        a((org.andengine.c.b.d) save);
        a((org.andengine.c.b.d) load);
        a((org.andengine.c.b.d) mainMenu);
        a((org.andengine.c.b.d) sound);
        a((org.andengine.c.b.d) controls);
    }
}
