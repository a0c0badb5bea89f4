/*
 * Save-slot screen used to start play. It adds a background, lets SaveSlotScene build the four
 * slots, then adds a back button and a new-game button. Choosing a slot with create false starts a
 * GameLevelScene with startState set to the slot index. New game starts level 1 instead. Both
 * paths reset the scene stack, set the level and start ad loading. Corrupted slots are made
 * unclickable. If all four are corrupted, they are hidden and a centred no-saves message is added.
 */
package com.game.bombermanvszombies.scene;

import com.game.bombermanvszombies.ads.AdWaterfallManager;

public class LevelScene extends SaveSlotScene {
    @Override
    public void onSlotSelected(int slotIndex, boolean create) {
        super.onSlotSelected(slotIndex, create);

        // With create true, only the base method runs and no level starts.
        if (!create) {
            // start game

            GameLevelScene level = new GameLevelScene();
            // startState gets the slot index 0 to 3, while the new-game path sets level instead.
            level.startState = slotIndex;
            getActivity().resetSceneStack();
            getActivity().setScene(level);

            AdWaterfallManager.getInstance().startLoading();
        }
    }

    @Override
    public void onCreateScene() {
        addRootLayer();

        // The background is added before super.onCreateScene, so the slot roots come after it.
        c(
                new org.andengine.c.d.d(
                        0.0f, 0.0f,
                        getActivity().getGameManager().savesBackground,
                        getActivity().q()));

        // slot0 to slot3 are created only by this call, so the corrupted checks below must stay
        // after it.
        super.onCreateScene();


        ToggleButton exitButton = new ToggleButton(
                0.0f, 0.0f,
                getActivity().getGameManager().saveBackButton, getActivity().q()
        );
        ToggleButton newGameButton = new ToggleButton(
                563.2f, 0.0f,
                getActivity().getGameManager().saveStartNewGameButton, getActivity().q()
        );

        exitButton.setClickListener(new ToggleButton.ClickListener() {
            @Override
            public void onClick() {
                // popScene, not resetSceneStack, so this leaves by going back one scene.
                getActivity().popScene();
            }
        });

        newGameButton.setClickListener(new ToggleButton.ClickListener() {
            @Override
            public void onClick() {
                GameLevelScene level = new GameLevelScene();
                level.level = 1;

                getActivity().resetSceneStack();
                getActivity().setScene(level);

                AdWaterfallManager.getInstance().startLoading();
            }
        });

        c(exitButton);
        c(newGameButton);

        a((org.andengine.c.b.d) exitButton);
        a((org.andengine.c.b.d) newGameButton);

        // if all slots are corrupted, hide them and display the no-saves message
        if (slot0.corrupted && slot1.corrupted && slot2.corrupted && slot3.corrupted) {
            slot0.root.x();
            slot1.root.x();
            slot2.root.x();
            slot3.root.x();

            // x = (1024 - b()) * 0.5. Example: with b() equal to 400, x is 312.
            c(new org.andengine.c.d.d(
                    (1024.0f - getActivity().getGameManager().noSavesMessage.b()) * 0.5f,
                    210.0f,
                    getActivity().getGameManager().noSavesMessage,
                    getActivity().q()
            ));
        }

        // disable button so player cannot click corrupted slots
        if (slot0.corrupted) slot0.clickable = false;
        if (slot1.corrupted) slot1.clickable = false;
        if (slot2.corrupted) slot2.clickable = false;
        if (slot3.corrupted) slot3.clickable = false;
    }
}
