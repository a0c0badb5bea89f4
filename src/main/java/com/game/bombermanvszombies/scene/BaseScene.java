/*
 * Base for the scenes below. The constructor passes the scene to its own a(...) as an
 * org.andengine.c.b.c listener. setActivity stores the owning activity, which getActivity returns
 * to subclasses. Subclasses override the empty hooks onCreateScene and onBackKeyPressed. The
 * shared onRefresh plays a click and then walks the children, calling a on some of them.
 */
package com.game.bombermanvszombies.scene;

import com.game.bombermanvszombies.SoundManager;
import com.game.bombermanvszombies.activities.BomberBaseActivity;

import org.andengine.b.a.a.a_2;

// Base scene class that all others inherit from
public class BaseScene extends a_2 implements org.andengine.c.b.c {
    // a reference to the root layer
    public org.andengine.c.b.e rootLayer;
    /**
     * Null until setActivity runs. The subclasses' onCreateScene methods all read it through
     * getActivity, so it must be set before any of them run.
     */
    protected BomberBaseActivity activity;

    public BaseScene() {
        // this scene listens to its own scene touches
        a((org.andengine.c.b.c) this);
    }

    public void onBackKeyPressed() {
    }

    public void setActivity(BomberBaseActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public boolean a(org.andengine.c.b.e scene, org.andengine.input.a.a_2 pointer) {
        return false;
    }

    @Override
    protected void a_(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
        super.a_(pGLState, pCamera);
    }

    public void onCreateScene() {
    }

    public void onRefresh() {
        SoundManager.getInstance().playSound("button_click.mp3");

        // put pressed buttons back to their normal tile
        for (int i = 0; i < w(); i++) {
            if (d(i) instanceof org.andengine.c.d.e) {
                org.andengine.c.d.e item = (org.andengine.c.d.e) d(i);
                // Mapping by M(): a child at 2 gets a(0). A child at 4 gets a(0) while sound is
                // enabled and a(2) while it is off. Children with any other value, or of another
                // type, are left alone.
                if (item.M() == 2) {
                    item.a(0);
                } else if (item.M() == 4) {
                    if (SoundManager.getInstance().isSoundEnabled()) {
                        item.a(0);
                    } else {
                        item.a(2);
                    }
                }
            }
        }
    }

    protected void addRootLayer() {
        // ControlsScene, LevelScene, MainMenuScene and PauseScene call this first in
        // onCreateScene, before adding their own children.
        c(rootLayer);
    }

    public BomberBaseActivity getActivity() {
        return activity;
    }
}
