/*
 * Title menu. It resumes the menu track and builds a background plus ToggleButtons for play,
 * scores, help, sound and quit. Play shows LevelScene, help sets OptionsScene, sound toggles the
 * setting and plays a click, and quit finishes the activity, as the back key also does. Unlike
 * PauseScene and MainMenuScene, it neither stops other sounds first nor calls addRootLayer.
 */
package com.game.bombermanvszombies.scene;

import com.game.bombermanvszombies.GameTextureLoader;
import com.game.bombermanvszombies.SoundManager;

public class TitleScene extends BaseScene {

    @Override
    public void onBackKeyPressed() {
        // Of the scenes here, only this one finishes the activity on back. The others leave
        // onBackKeyPressed empty or, in ControlsScene, only set a default.
        getActivity().finish();
    }

    @Override
    public void onCreateScene() {
        SoundManager.getInstance().resumeSound("background_menu.mp3");

        GameTextureLoader tex = getActivity().getGameManager();
        org.andengine.opengl.d.e vbom = getActivity().q();

        org.andengine.c.d.d background
                = new org.andengine.c.d.d(
                0.0f, 0.0f,
                tex.mainBackground,
                vbom);

        ToggleButton newGameButton = new ToggleButton(
                768.0f,
                18.0f,
                tex.mainPlay, vbom
        );
        newGameButton.setClickListener(new ToggleButton.ClickListener() {
            @Override
            public void onClick() {
                // Opened with showScene. LevelScene's exit button leaves it with popScene.
                getActivity().showScene(new LevelScene());
            }
        });

        ToggleButton highScores = new ToggleButton(
                768.0f,
                144.0f,
                tex.mainScore, vbom
        );
        highScores.setClickListener(new ToggleButton.ClickListener() {
            @Override
            public void onClick() {

            }
        });

        ToggleButton optionsButton = new ToggleButton(
                768.0f,
                251.99998f,
                tex.mainHelp, vbom
        );
        optionsButton.setClickListener(new ToggleButton.ClickListener() {
            @Override
            public void onClick() {
                // Opened with setScene, and OptionsScene's back button likewise sets a new
                // TitleScene.
                getActivity().setScene(new OptionsScene());
            }
        });

        ToggleButton soundButton = new ToggleButton(
                737.28f,
                384.0f,
                tex.mainSound, vbom

        );
        // The starting state comes from the current sound setting, as for PauseScene's sound
        // button.
        soundButton.setState(true, SoundManager.getInstance().isSoundEnabled());
        soundButton.setClickListener(new ToggleButton.ClickListener() {
            @Override
            public void onClick() {
                SoundManager.getInstance().toggleSound();
                SoundManager.getInstance().playSound("button_click.mp3");
                SoundManager.getInstance().resumeSound("background_menu.mp3");
            }
        });

        ToggleButton quitButton = new ToggleButton(
                128.0f,
                60.0f,
                tex.mainQuit, vbom
        );
        quitButton.setClickListener(new ToggleButton.ClickListener() {
            @Override
            public void onClick() {
                getActivity().finish();
            }
        });

        c(background);
        c(newGameButton);
        c(soundButton);
        c(quitButton);
        c(optionsButton);

        a((org.andengine.c.b.d) newGameButton);
        a((org.andengine.c.b.d) highScores);
        a((org.andengine.c.b.d) soundButton);
        a((org.andengine.c.b.d) quitButton);
        a((org.andengine.c.b.d) optionsButton);
    }
}
