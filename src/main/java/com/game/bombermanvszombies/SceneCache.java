/*
 * Creates an empty Hashtable of BaseScene objects keyed by string and keeps the given activity; no
 * method here reads or fills either field.
 */
package com.game.bombermanvszombies;

import com.game.bombermanvszombies.activities.BomberBaseActivity;
import com.game.bombermanvszombies.scene.BaseScene;

import java.util.Hashtable;

public class SceneCache {
    private Hashtable<String,BaseScene> scenes = null;
	private BomberBaseActivity activity = null;
	
	
	public SceneCache(BomberBaseActivity context){
		
		this.scenes = new Hashtable<String, BaseScene>();
		this.activity = context;
		
	}

}
