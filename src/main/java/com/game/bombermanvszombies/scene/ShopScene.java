/*
 * After a save slot is picked, 500 points are taken from the session player, with the total
 * clamped at zero. The slot is then saved through session.levelLoader and the shop is popped. An
 * existing slot first asks for confirmation in a ChoiceDialog, while a newly created slot is
 * charged at once. Slot 0 is drawn higher, made unclickable and ignored on selection. session must
 * be set before any slot is chosen.
 */
package com.game.bombermanvszombies.scene;

import com.cup.bombervszombies_free.R;

import org.andengine.c.e.b_2;
import org.json.JSONException;

public class ShopScene extends SaveSlotScene {

    public GameLevelScene session;

    private void chargeAndSave(final int slot) {
        session.getPlayer().points = session.getPlayer().points - 500;
        // Example: 300 points minus 500 gives -200, which is clamped to 0.
        if (session.getPlayer().points < 0)
            session.getPlayer().points = 0;

        // We now save
        try {
            // The points are already deducted at this point, so a JSONException here is only
            // printed and the charge stays.
            session.levelLoader.saveSlot(slot);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSlotSelected(final int slot, final boolean create) {
        // The parent class handles the selection first. The charge below is added on top of that.
        super.onSlotSelected(slot, create);

        if (slot != 0) {
            // Without create the charge waits for a Yes in the dialog; with create it
            // happens at once.
            if (!create) {

                ChoiceDialog popup = new ChoiceDialog();
                popup.callback = new ChoiceDialog.ChoiceListener() {
                    public void onChoice(boolean choice) {
                        if (choice) {
                            chargeAndSave(slot);
                            // The dialog makes its own popScene after this callback returns. So
                            // Yes causes two pops, while No causes only the dialog's pop and
                            // leaves the shop open.
                            getActivity().popScene();
                        }
                    }
                };

                getActivity().showScene(popup);

            } else {
                chargeAndSave(slot);
                getActivity().popScene();
            }
        }
    }

    @Override
    public void onCreateScene() {

        addRootLayer();

        /* Add background */
        c(new org.andengine.c.d.d(0, 0, getActivity().getGameManager().saveGameBackground, getActivity().q()));

        /* Load the save slots */
        super.onCreateScene();

        /* Add the back button */
        ToggleButton cancel = new ToggleButton(0, 0, getActivity().getGameManager().saveBackButton, getActivity().q());
        cancel.setClickListener(new ToggleButton.ClickListener() {
            @Override
            public void onClick() {
                getActivity().popScene();
            }
        });
        c(cancel);
        a((org.andengine.c.b.d) cancel);

        /* Add the 'is saving' text */
        b_2 saveText = new b_2(0, 0, getActivity().getFontManager().getFont("BRADBUNR_32_WHITE"), getActivity().getResources().getString(R.string.txt_save), new org.andengine.c.e.c(org.andengine.e.b_2.CENTER), getActivity().q());
        // Centres the text across 1024 pixels and places it above slot1's root, offset by 1.05
        // times the text height.
        saveText.b((1024 - saveText.b()) * 0.5f, slot1.root.u() - saveText.c() * 1.05f);
        c(saveText);

        /* Shift slot0 up by the text height */
        slot0.root.b(slot0.root.t(), slot0.root.u() - saveText.c() * 1.05f);
        // Slot 0 is only shown and cannot be picked here.
        slot0.clickable = false;
    }
}
