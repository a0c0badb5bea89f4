/*
 * Builds four SavedGameSlot rows from the preference strings slot0 to slot3, stacks them down the
 * screen, then adds and registers each root. Subclasses react through onSlotSelected, which does
 * nothing here. onRefresh plays the base click, then gives each root a(0).
 */
package com.game.bombermanvszombies.scene;

import android.content.Context;
import android.content.SharedPreferences;

import com.game.bombermanvszombies.SavedGameSlot;

public class SaveSlotScene extends BaseScene implements SavedGameSlot.SlotListener, org.andengine.c.b.c {
    public SavedGameSlot slot2;
    public SavedGameSlot slot3;
    public SavedGameSlot slot1;
    public SavedGameSlot slot0;

    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public void onCreateScene() {
        SharedPreferences preferences = getActivity().getPreferences(Context.MODE_PRIVATE);

        // A missing preference gives SavedGameSlot an empty string.
        slot0 = new SavedGameSlot(getActivity(), this, preferences.getString("slot0", ""), 0, this);
        slot0.root.b(1024.0f * 0.5f - slot0.root.b() * 0.5f, 180.0f);
        slot1 = new SavedGameSlot(getActivity(), this, preferences.getString("slot1", ""), 1, this);
        // Each row's y is the row above's u() plus 1.05 times its c(). Example: u() 180 and c()
        // 100 give 285. slot1's x uses slot0's b(), and later rows use the row above.
        slot1.root.b(1024.0f * 0.5f - slot0.root.b() * 0.5f, slot0.root.u() + slot0.root.c() * 1.05f);
        slot2 = new SavedGameSlot(getActivity(), this, preferences.getString("slot2", ""), 2, this);
        slot2.root.b(1024.0f * 0.5f - slot1.root.b() * 0.5f, slot1.root.u() + slot1.root.c() * 1.05f);
        slot3 = new SavedGameSlot(getActivity(), this, preferences.getString("slot3", ""), 3, this);
        slot3.root.b(1024.0f * 0.5f - slot2.root.b() * 0.5f, slot2.root.u() + slot2.root.c() * 1.05f);

        c(slot0.root);
        c(slot1.root);
        c(slot2.root);
        c(slot3.root);
        a((org.andengine.c.b.d) slot0.root);
        a((org.andengine.c.b.d) slot1.root);
        a((org.andengine.c.b.d) slot2.root);
        a((org.andengine.c.b.d) slot3.root);
    }

    @Override
    public void onSlotSelected(int slotIndex, boolean create) {

    }

    @Override
    public void onRefresh() {
        // Reads slot0 to slot3, so it must not run before onCreateScene has built them.
        super.onRefresh();

        slot0.root.a(0);
        slot1.root.a(0);
        slot2.root.a(0);
        slot3.root.a(0);
    }
}
