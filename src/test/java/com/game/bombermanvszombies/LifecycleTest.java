/*
 * Drives the activity through the back key, the search key, pause, resume, stop and the saving of
 * its instance state. Meanwhile a Robolectric shadow of SoundPool records every sound call as a
 * string, so each check can compare the exact sequence. Stream numbers count up from 1 in each
 * shadow, so after a restart the first sound is stream 1 again. The list of calls is static and
 * shared by every pool, which is why each check clears it first.
 */
package com.game.bombermanvszombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;

import com.game.bombermanvszombies.scene.GameLevelScene;
import com.game.bombermanvszombies.scene.LevelScene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/** The back and search keys, and the activity pausing, resuming and saving its state. */
@Config(shadows = LifecycleTest.RecordingSoundPool.class)
public class LifecycleTest extends GameTest {
	/** Robolectric's sound pool, noting plays (each on a stream of its own), stops, pauses and resumes */
	@Implements(SoundPool.class)
	public static class RecordingSoundPool extends ShadowSoundPool {
		/**
		 * Static, so the test reads it without reaching the shadow instance; entries pile up
		 * across pools and tests until cleared.
		 */
		static final List<String> calls = new ArrayList<>();
		/**
		 * Counter kept per shadow, starting at 0, so each new pool numbers its streams afresh.
		 */
		private int streams;

		@Override
		protected int _play(int soundId, float left, float right, int priority, int loop, float rate) {
			// The parent's play still runs so Robolectric keeps its own bookkeeping of the sound;
			// only the returned stream id is replaced by the counter.
			super._play(soundId, left, right, priority, loop, rate);
			// In SoundPool a loop of -1 means endless looping, so music shows as "loop n" and
			// one-shot effects as "play n". The pre-increment makes the first stream 1.
			calls.add((loop == -1 ? "loop " : "play ") + ++streams);
			return streams;
		}

		@Implementation
		protected void stop(int stream) {
			calls.add("stop " + stream);
		}

		@Implementation
		protected void pause(int stream) {
			calls.add("pause " + stream);
		}

		@Implementation
		protected void resume(int stream) {
			calls.add("resume " + stream);
		}
	}

	/**
	 * Tears the activity down in the usual lifecycle order so the next start() builds a new one.
	 */
	private void close() {
		controller.pause().stop().destroy();
	}

	@Test
	public void backSearchPauseResumeAndSavedState() throws Exception {
		// on the title the menu music loops on stream 1; Play clicks on stream 2 and opens the slot list over the title
		start();
		tap(800, 60);
		// Back on the slot list keeps the activity alive and the list on screen.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertTrue(screen() instanceof LevelScene);
		// The search key is consumed (true) and leaves the slot list where it is.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
		assertTrue(screen() instanceof LevelScene);
		controller.saveInstanceState(new Bundle());
		// Saving state while no level runs writes no autosave into slot0.
		assertEquals("", activity.getPreferences(Context.MODE_PRIVATE).getString("slot0", ""));

		RecordingSoundPool.calls.clear();
		controller.pause();
		// Pausing stops the one-shot click on stream 2 before pausing the looping music on stream
		// 1.
		assertEquals(Arrays.asList("stop 2", "pause 1"), RecordingSoundPool.calls);
		controller.resume();
		// Resuming brings back only the music stream; the stopped click stays stopped.
		assertEquals(Arrays.asList("stop 2", "pause 1", "resume 1"), RecordingSoundPool.calls);
		close();

		SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
		play();
		// Starting a level writes nothing to slot0; only saving the instance state does, as JSON
		// that carries the level number.
		assertEquals("", prefs.getString("slot0", ""));
		controller.saveInstanceState(new Bundle());
		assertEquals(1, new JSONObject(prefs.getString("slot0", "")).getInt("level"));

		// in a running level the activity pausing stops the sounds; resuming brings no menu music, back changes nothing
		RecordingSoundPool.calls.clear();
		controller.pause();
		assertTrue(RecordingSoundPool.calls.contains("pause 1"));
		controller.resume();
		// While a level runs, resuming does not restart the paused menu music.
		assertFalse(RecordingSoundPool.calls.contains("resume 1"));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		// Back during play neither finishes the activity nor replaces the running level.
		assertTrue(screen().d(0) instanceof GameLevelScene);
	}

	@Test
	public void soundButtonPausesAndBringsBackTheMusic() {
		start();
		RecordingSoundPool.calls.clear();
		tap(875, 444);
		tap(875, 444);
		// The first tap pauses the music. The second plays its click on a new stream and then
		// resumes the music, so the click is heard only when the sound is turned on.
		assertEquals(Arrays.asList("pause 1", "play 2", "resume 1"), RecordingSoundPool.calls);

		// started with the sound off, the title plays no music until the sound is turned on
		tap(875, 444);
		close();
		start();
		RecordingSoundPool.calls.clear();
		tap(875, 444);
		// From a silent start, turning the sound on plays the click first and then starts the
		// music anew as a loop on stream 2, rather than resuming a stream.
		assertEquals(Arrays.asList("play 1", "loop 2"), RecordingSoundPool.calls);
	}
}
