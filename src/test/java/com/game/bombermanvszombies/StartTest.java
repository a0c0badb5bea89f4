/*
 * Starts the game under Robolectric, follows its loading screen to the title screen, and loads a
 * font through the activity's font manager.
 */
package com.game.bombermanvszombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.game.bombermanvszombies.scene.PreloadScene;
import com.game.bombermanvszombies.scene.TitleScene;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: the loading screen shows, its bar follows the loader, then the title screen with its buttons. */
public class StartTest extends GameTest {
	@Test
	public void loadingScreenHandsOverToTitleScreen() {
		controller = Robolectric.buildActivity(com.game.bombermanvszombies.activities.BomberBaseActivity.class).setup();
		activity = controller.get();
		assertTrue(screen() instanceof PreloadScene);
		org.andengine.c.d.e bar = (org.andengine.c.d.e) screen().d(1);
		// first keeps bar.M() from the start; the wait ends at 5 or at the title screen, whichever
		// comes first, and bar.M() must then be larger.
		int first = bar.M();
		waitFor(() -> bar.M() >= 5 || screen() instanceof TitleScene);
		assertTrue(bar.M() > first);
		waitFor(() -> screen() instanceof TitleScene);
		System.out.println("On screen: " + screen().getClass().getSimpleName());
		for (int i = 0; i < screen().w(); i++) System.out.println("  " + screen().d(i));
		// Waits for the "ads_order" key, so the printout below never falls back to its default.
		waitFor(() -> ads().contains("ads_order"));
		System.out.println("Ad networks from the settings service: " + ads().getString("ads_order", ""));
		// background, new game, sound, quit and help
		assertEquals(5, screen().w());
	}

	@Test
	public void fontsLoadByTheirNames() {
		start();
		FontManager fonts = activity.getFontManager();
		// The name is assembled at run time, so an equal but separate String must find the same
		// font.
		assertTrue(fonts.loadFont(new StringBuilder("BRADBUNR_32_").append("BLACK").toString()));
		assertNotNull(fonts.getFont("BRADBUNR_32_BLACK"));
	}
}
