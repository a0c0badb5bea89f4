/*
 * Plays three full-screen comic pages in turn, then sets TitleScene. Each page is placed at 0,0,
 * given g(0.0f) and added. animateSprite chains two modifiers on a page, and the second one's
 * listener calls next.onDone, whose handler starts the following page. The nested Callback chain
 * alone sets the page order. The back key does nothing.
 */
package com.game.bombermanvszombies.scene;

import com.game.bombermanvszombies.GameTextureLoader;
import com.game.bombermanvszombies.activities.BomberBaseActivity;

import org.andengine.c.b_2;

public class SplashScene extends BaseScene {

    private org.andengine.c.d.d comicPage1;

    private org.andengine.c.d.d comicPage2;

    private org.andengine.c.d.d comicPage3;

    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public void onCreateScene() {
        BomberBaseActivity activity = getActivity();
        GameTextureLoader tex = activity.getGameManager();
        org.andengine.opengl.d.e vbom = activity.q();

        comicPage1 = new org.andengine.c.d.d(0, 0, tex.comicsPage1, vbom);
        comicPage2 = new org.andengine.c.d.d(0, 0, tex.comicsPage2, vbom);
        comicPage3 = new org.andengine.c.d.d(0, 0, tex.comicsPage3, vbom);

        comicPage1.g(0.0f);
        comicPage2.g(0.0f);
        comicPage3.g(0.0f);

        c(comicPage1);
        c(comicPage2);
        c(comicPage3);

        // Each onDone starts the next page, so page 2 waits for page 1's second modifier, and
        // TitleScene is set only after page 3's.
        animateSprite(comicPage1, new Callback() {
            @Override
            public void onDone() {
                animateSprite(comicPage2, new Callback() {
                    @Override
                    public void onDone() {
                        animateSprite(comicPage3, new Callback() {
                            @Override
                            public void onDone() {

                                getActivity().setScene(new TitleScene());
                            }
                        });
                    }
                });
            }
        });
    }

    // fades the sprite in, then out, then hands over to the next step
    private void animateSprite(final org.andengine.c.d.d sprite, final Callback next) {
        // The first modifier gets 5.0f, 0.0f, 1.0f; the second gets the same values with the last
        // two reversed. The second is built only inside the first one's listener.
        sprite.a(new org.andengine.c.a.a(5.0f, 0.0f, 1.0f, new org.andengine.c.a.d.a() {
            @Override
            public void a(org.andengine.e.h.e pModifier, Object pItem) {
                // Each Object overload casts pItem to b_2 and forwards to the typed overload of
                // the other name. An a event reaches the typed b, which starts the second
                // modifier. A b event reaches the typed a, which is empty.
                b(pModifier, (b_2) pItem);
            }

            public void a(org.andengine.e.h.e<b_2> pModifier,
                               b_2 pItem) {
            }

            @Override
            public void b(org.andengine.e.h.e pModifier, Object pItem) {
                a(pModifier, (b_2) pItem);
            }

            public void b(org.andengine.e.h.e<b_2> pModifier,
                               b_2 pItem) {
                sprite.a(new org.andengine.c.a.a(5.0f, 1.0f, 0.0f, new org.andengine.c.a.d.a() {
                    @Override
                    public void a(org.andengine.e.h.e pModifier, Object pItem) {
                        b(pModifier, (b_2) pItem);
                    }

                    public void a(org.andengine.e.h.e<b_2> pModifier,
                                       b_2 pItem) {
                    }

                    @Override
                    public void b(org.andengine.e.h.e pModifier, Object pItem) {
                        a(pModifier, (b_2) pItem);
                    }

                    public void b(org.andengine.e.h.e<b_2> pModifier,
                                      b_2 pItem) {
                        // In the second listener, an a event ends up here and advances the chain.
                        next.onDone();
                    }
                }));
            }
        }));
    }

    /**
     * Lets animateSprite hand over to the next step without knowing what it is.
     */
    private interface Callback {
        void onDone();
    }
}
