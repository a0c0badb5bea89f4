package com.game.bombermanvszombies.scene;

import com.game.bombermanvszombies.SoundManager;

import org.andengine.input.a.a_2;

/**
 * A button that uses one tiled texture to show its states.
 * When not toggleable it acts as a plain button: frame 0 normal, frame 1 pressed.
 * When toggleable it toggles: frame 0 selected, frame 2 not selected,
 * frames 1 and 3 are their pressed states.
 */
class ToggleButton extends org.andengine.c.d.e {
	
	/* Button state */
	private boolean toggleable = false;
	private boolean selected = false;
	
	private ClickListener clickListener = null;
	
	interface ClickListener {
		void onClick();
	}
	
	ToggleButton(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
			org.andengine.opengl.d.e vbo) {
		super(pX, pY, pTiledTextureRegion, vbo);
	}
	
	void setClickListener(ClickListener listener) {
		this.clickListener = listener;
	}
	
    void setState(boolean toggleable, boolean checked) {
    	this.toggleable = toggleable;
    	this.selected = checked;
    	
    	// A plain button shows frame 0, a toggle 0 or 2.
    	if(selected || !toggleable)
    		a(0);
    	else
    		a(2);
    }

    @Override
    public boolean a(a_2 touchEvent, float pX, float pY) {
        // Pressed frame matches the current state: 1 for selected or plain, 3 for unselected.
        if(touchEvent.f()) {
            if(!toggleable) {
            	a(1);
            } else {
            	if(selected)
            		a(1);
            	else
            		a(3);
            }
        } else if(touchEvent.g()) {
        	if(!toggleable) {
        		a(0);
        	} else {
        		// Selection flips only on g(), so a press that never reaches g() changes nothing.
        		selected = !selected;
        		
        		/* If button is now selected */
        		if(selected) {
        			a(0);
        		} else {
        			a(2);
        		}
        	}
        }
        
        if(touchEvent.g()) {
        	// Only plain buttons play the click sound; toggles are silent.
        	if(!toggleable) {
        		SoundManager.getInstance().playSound("button_click.mp3");
        	}        	
        	
        	// Runs after selected has flipped, so the listener sees the new state.
        	if(clickListener != null)
        		clickListener.onClick();
        }

        return true;
    }
}
