/*
 * Walks the title screen through its sound, help and quit buttons, then restarts the activity to
 * check that sound stays off and that the back key ends it.
 */
package com.game.bombermanvszombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Process;

import com.game.bombermanvszombies.scene.OptionsScene;
import com.game.bombermanvszombies.scene.TitleScene;

import org.andengine.c.d.e;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

/** The title screen: sound, help pages, quit and the back key. */
public class TitleScreenTest extends GameTest {
	/**
	 * Child 2 of the shown screen; per the checks below, its M() is 0 with sound on and 2 with
	 * sound off.
	 */
	private e soundButton() {
		return (e) screen().d(2);
	}

	@Test
	public void soundHelpAndQuit() {
		start();
		assertEquals(0, soundButton().M());
		tap(875, 444);
		assertFalse(SoundManager.getInstance().isSoundEnabled());
		assertEquals(2, soundButton().M());
		assertFalse(activity.getSharedPreferences("sound_state", Context.MODE_PRIVATE).getBoolean("sound", true));

		// the help screen: the arrow turns the page and back, then back returns to the title
		tap(876, 310);
		assertTrue(screen() instanceof OptionsScene);
		// The first tap at (935, 83) sets page.M() to 1 and arrow.M() to 2; the second returns
		// both to 0.
		e page = (e) screen().d(1), arrow = (e) screen().d(2);
		tap(935, 83);
		assertEquals(1, page.M());
		assertEquals(2, arrow.M());
		tap(935, 83);
		assertEquals(0, page.M());
		assertEquals(0, arrow.M());
		tap(130, 56);
		assertTrue(screen() instanceof TitleScene);

		tap(162, 98);
		assertTrue(activity.isFinishing());
		// Robolectric's ShadowProcess records the kill instead of ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));

		// the next start keeps the sound off; there the back key ends the activity
		controller.pause().stop().destroy();
		start();
		assertFalse(SoundManager.getInstance().isSoundEnabled());
		assertEquals(2, soundButton().M());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
