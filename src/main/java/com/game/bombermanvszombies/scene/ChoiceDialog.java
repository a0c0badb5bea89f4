/*
 * Shows a Yes/No popup scene: a background, a dialog sprite, an inner panel and two buttons placed
 * relative to that panel. Releasing Ok passes true to callback and releasing Cancel passes false,
 * then the dialog pops itself. callback is called with no null check, so it must be set before a
 * button is released.
 */
package com.game.bombermanvszombies.scene;

import com.game.bombermanvszombies.GameTextureLoader;

import org.andengine.input.a.a_2;

/* Show dialog and waits for a user to choose (Yes or No)
 */
public class ChoiceDialog extends BaseScene {
	
	public static interface ChoiceListener {
		void onChoice(boolean choice);
	}
	
	public ChoiceListener callback;
	
	public ChoiceDialog() {
	}

	/**
	 * Left empty, so the back key does nothing and the dialog can only be closed with one of its
	 * two buttons.
	 */
	@Override
	public void onBackKeyPressed() {	
	}
	
	@Override
	public void onCreateScene() {
		/* Add the main layer */
		addRootLayer();
		
		/* Local copies of each one */
		GameTextureLoader textures = getActivity().getGameManager();
		org.andengine.opengl.d.e vbo = getActivity().q();
		
		/* Setup scene background */
		org.andengine.c.d.d background = null;
		background = new org.andengine.c.d.d(0,0,textures.emptyBackground, getActivity().q());
		
		c(background);
		
		/* Setup the dialog */
		org.andengine.c.d.d dialogSprite = new org.andengine.c.d.d(0, 0, textures.quitPopup, vbo);
		// Centres the popup across the 1024-wide screen and puts it 35% of the way down the free
		// vertical space, e.g. a 300-high popup gives y = (600 - 300) * 0.35 = 105.
		dialogSprite.b((1024 - textures.quitPopup.b()) * 0.5f, (600 - textures.quitPopup.c()) * 0.35f);
		
		/* Panel inside the dialog that the buttons are aligned to */
		float x = dialogSprite.t() + (dialogSprite.b() - textures.areYouSavePopup.b()) * 0.5f;
		// The panel is centred horizontally inside the dialog and starts 48% of the way down it.
		float y = dialogSprite.u() + dialogSprite.c() * 0.48f;
		org.andengine.c.d.d filesBg = new org.andengine.c.d.d(x, y, textures.areYouSavePopup, vbo);
		
		/* Ok button */
		org.andengine.opengl.c.c.f okTex = textures.popupOkButton;
		// The Ok button sits just below the panel, shifted left of the panel's left edge by 7% of
		// the panel's width.
		float okX = filesBg.t() - filesBg.b() * 0.07f;
		float okY = filesBg.u() + filesBg.c();
		
		org.andengine.c.d.e okButton = new org.andengine.c.d.e(okX, okY, okTex, vbo) {
			@Override
			public boolean a(a_2 touchEvent, float x, float y) {
				// Pressing shows frame 1. Releasing restores frame 0 and then reports the choice.
				if(touchEvent.f()) {
					onRefresh();
					a(1);
				} else if(touchEvent.g()) {
					a(0);
					callback.onChoice(true);
					getActivity().popScene();
				}
				
				return true;
			}
		};
		
		/* Cancel button */
		float cx = filesBg.t() + filesBg.b() - textures.quitCancelButton.b() + filesBg.b() * 0.07f;
		float cy = filesBg.u() + filesBg.c() - textures.quitCancelButton.c() * 0.20f;
		
		org.andengine.c.d.e cancelButton = new org.andengine.c.d.e(cx, cy, textures.quitCancelButton, vbo){
			@Override
			public boolean a(a_2 touchEvent, float x, float y) {
				if(touchEvent.f()) {
					onRefresh();
					a(1);
				} else if(touchEvent.g()) {
					a(0);
					callback.onChoice(false);
					getActivity().popScene();
				}
				
				return true;
			}
		};
		
		/* Add to scene */
		c(dialogSprite);
		c(filesBg);
		c(okButton);
		c(cancelButton);
		
		/* Register */
		a((org.andengine.c.b.d) okButton);
        a((org.andengine.c.b.d) cancelButton);
	}
}
