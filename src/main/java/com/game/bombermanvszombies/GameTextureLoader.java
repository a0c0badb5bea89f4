/*
 * Builds the game's frame objects from image asset paths and stores them in public fields that
 * other code reads after loading. loadAllTextures is the entry point: it initialises SoundManager,
 * then runs the private load* groups in a fixed order, reporting progress and pausing 200 ms
 * between most groups. Every group goes through the static loadTiledTextures, whose size scaling
 * is controlled by a static flag shared by all instances and toggled with setScaleEnabled. Groups
 * join several results into one indexed frame sequence with concatTiledTextures. Some fields reuse
 * objects set by an earlier group, so the group order matters.
 */
package com.game.bombermanvszombies;

import android.content.Context;

import org.andengine.opengl.c.a.a.c;
import org.andengine.opengl.c.c.b;
import org.andengine.opengl.c.c.d;

public class GameTextureLoader {

	public final float scaleRatio = 0.1792F;
	/**
	 * Kept from the constructor and passed to every loadTiledTextures call made by the load*
	 * methods.
	 */
	private org.andengine.opengl.c.e engine;
	private Context context;

	/**
	 * Stores only the engine and context; nothing is loaded until loadAllTextures is called.
	 */
	public GameTextureLoader(org.andengine.opengl.c.e engine, Context context, org.andengine.opengl.d.e vbOM) {
		this.engine = engine;
		this.context = context;
	}

	/**
	 * Static, so one setting covers every instance and every caller of loadTiledTextures. It
	 * starts true, and each group that clears it sets it back to true before returning. Any load
	 * between the two calls therefore runs at the sizes passed in.
	 */
	private static boolean scaleEnabled = true;
	public final float splitThreshold = 2000.0f;
	/**
	 * Returns one object whose indexed entries follow the order of paths, so callers can rely on
	 * frame i coming from paths[i]. texW and texH are the unscaled frame size. Every path gets its
	 * own c sized from them. When the frames side by side would be wider than 2000, the list is
	 * halved recursively and the halves are joined, with order kept.
	 */
	public static org.andengine.opengl.c.c.f loadTiledTextures(final org.andengine.opengl.c.e engine, final Context myContext, int texW, int texH, final String... paths) {
		if (scaleEnabled) {
			// Scaling multiplies by 1.28 and rounds. For example 67 becomes round(85.76) = 86, and
			// 107 becomes round(136.96) = 137. With the flag cleared, the sizes are used
			// unchanged.
			texW = Math.round((float) texW * 1.28F);
			texH = Math.round((float) texH * 1.28F);
		}

		org.andengine.opengl.c.c.f result;

		// Split the set in two when the strip would be wider than 2000px.
		if (paths.length * texW > 2000) {

			// Equals the ceiling of half, so the first half takes the odd entry. For 3 paths:
			// floor(1.5) + 1 = 2 go to A and 1 goes to B. For 34 paths each half gets 17.
			int lengthA = (int) (Math.floor((double) paths.length / 2.0) + paths.length % 2);
			int lengthB = paths.length - lengthA;

			// A holds paths[0..lengthA-1] and B holds the rest, so concatenating A's result and
			// then B's restores the original order.
			String A[] = new String[lengthA];
			for (int i = 0; i < A.length; i++)
				A[i] = paths[i];

			String B[] = new String[lengthB];
			for (int i = 0; i < B.length; i++)
				B[i] = paths[lengthA + i];

			// Each half may split again if it is still wider than 2000. This recursion ends
			// because a single path is only split when texW alone exceeds 2000, and every caller
			// passes at most 1024.
			org.andengine.opengl.c.c.f resultA = loadTiledTextures(engine, myContext, texW, texH, A);
			org.andengine.opengl.c.c.f resultB = loadTiledTextures(engine, myContext, texW, texH, B);
			result = concatTiledTextures(resultA, resultB);

		} else {

			// Pusta blocking atlas.
			org.andengine.opengl.c.a.a.b.a("gfx/");
			// A 1 by 1 a_2 is passed as the first argument of the result below. The frames
			// themselves live in the separate c objects built in the loop.
			org.andengine.opengl.c.a.a.a_2 tempBlockingTextureAtlas = new org.andengine.opengl.c.a.a.a_2(engine, 1, 1, org.andengine.opengl.c.b.a.RGBA_8888, org.andengine.opengl.c.f.b);

			// Textures from resources.
			b regions[] = new b[paths.length];

			// Each pass builds a c two pixels larger than the frame in each direction. A scaled 67
			// by 67 frame becomes 86 by 86, so its c is 88 by 88.
			for (int i = 0; i < paths.length; i++) {
				// One atlas per texture.
				// `+2`-space for texture frame.
				c tA = new c(engine, texW + 2, texH + 2, org.andengine.opengl.c.f.b);
				// Writing into regions[i] keeps frame index equal to path index.
				regions[i] = org.andengine.opengl.c.a.a.b.a(tA, myContext, paths[i]);

				// Build the atlas.
				try {
					// An exception of the caught type is dropped here, so the loop still reaches
					// tA.f() and goes on to the next path.
					tA.a(new org.andengine.opengl.c.a.b.a.a(0, 1, 1));
				}
				catch (final org.andengine.opengl.c.a.b.a.b.a e) {}

				tA.f();
			}

			// Built only on the non-split branch. The split branch takes its result from
			// concatTiledTextures.
			result = new org.andengine.opengl.c.c.f(tempBlockingTextureAtlas, false, regions);
		}

		return result;
	}

	/**
	 * Joins any number of results into one object whose entries are all entries of tTRs[0], then
	 * all of tTRs[1], and so on. Two results with 2 and 3 entries give 5 entries, with indices 3
	 * and 4 taken from the second result.
	 */
	public static org.andengine.opengl.c.c.f concatTiledTextures(org.andengine.opengl.c.c.f... tTRs) {
		int resultLength = 0;
		int r = 0;
		b regionsRes[];

		// The first pass only counts, so the output array can be sized exactly before copying.
		for (int i = 0; i < tTRs.length; i++) {
			int m = 0;
			while (m < tTRs[i].i()) {
				m++;
				resultLength++;
			}
		}

		regionsRes = new b[resultLength];
		// r runs across all inputs, while m restarts at 0 for each input. That places input i's
		// entries right after the previous input's.
		for (int i = 0; i < tTRs.length; i++) {
			int m = 0;
			while (m < tTRs[i].i()) {
				regionsRes[r] = tTRs[i].a(m);
				m++;
				r++;
			}
		}
		// The new object's first argument comes from the first collected entry. With no entries at
		// all, regionsRes[0] throws ArrayIndexOutOfBoundsException.
		return new org.andengine.opengl.c.c.f(regionsRes[0].a(), false, regionsRes);
	}

	/**
	 * Loads the arrow, dot, boom control and radio frames at the given sizes, with scaling off.
	 * Each load has its own catch of Throwable, so a failed load leaves only that field unset and
	 * the rest still run. The final setScaleEnabled(true) is reached either way.
	 */
	private void loadArrowTextures() {
		setScaleEnabled(false);

		try {
			// Two frames at 230: 2 × 230 = 460, so there is no split. Index 0 is arrow_large_0 and
			// index 1 is arrow_large_1.
			arrowLargeAnimation = loadTiledTextures(
					engine, context,
						230, 230,
							"game/arrow_large_0.png", "game/arrow_large_1.png"
			);
		}
		catch (final Throwable t) {

		}

		try {
			arrowSmallAnimation = loadTiledTextures(
					engine, context,
						160, 160,
							"game/arrow_small_0.png", "game/arrow_small_1.png"
			);
		}
		catch (final Throwable t) {

		}

		try {
			// A one-path load keeps only entry 0, so this field holds a single frame rather than a
			// sequence.
			arrowDotSmall = loadTiledTextures(
					engine, context,
						50, 50,
							"game/arrow_dot_small.png"
			).a(0);
		}
		catch (final Throwable t) {

		}

		try {
			arrowDotLarge = loadTiledTextures(
					engine, context,
						70, 70,
							"game/arrow_dot_large.png"
			).a(0);
		}
		catch (final Throwable t) {

		}

		try {
			// Index 0 and 1 follow boom_control_but_0 and boom_control_but_1. The same two-entry
			// pattern applies to radioButton below.
			boomControlButton = loadTiledTextures(
					engine, context,
						143, 143,
							"game/boom_control_but_0.png", "game/boom_control_but_1.png"
			);
		}
		catch (final Throwable t) {

		}

		try {
			radioButton = loadTiledTextures(
					engine, context,
						126, 126,
							"game/radio_0.png", "game/radio_1.png"
			);
		}
		catch (final Throwable t) {

		}

		// Restores scaling for the groups that loadAllTextures runs next.
		setScaleEnabled(true);
	}

	/**
	 * Affects later loadTiledTextures calls from any instance until the flag is changed again.
	 * Calls already finished keep the sizes they were built with.
	 */
	public static void setScaleEnabled(boolean scaleEnabled) {
		GameTextureLoader.scaleEnabled = scaleEnabled;
	}

	/**
	 * The three 1024-wide pages, unscaled, give 3072 > 2000, so the list splits 2 and 1. The pair
	 * gives 2048 > 2000 and splits again into 1 and 1. The result is three single-path loads
	 * joined back as comics_1, comics_2, comics_3.
	 */
	private void loadComicsTextures() {
		setScaleEnabled(false);
		org.andengine.opengl.c.c.f texture = loadTiledTextures(
				engine, context,
					1024, 600,
						"comics/comics_1.jpg", "comics/comics_2.jpg", "comics/comics_3.jpg"
		);
		// Indices 0 to 2 match the path order above, which is kept through the splits.
		comicsPage1 = texture.a(0);
		comicsPage2 = texture.a(1);
		comicsPage3 = texture.a(2);
		setScaleEnabled(true);
	}

	/**
	 * The largest group. It runs with scaling on, except for the explosion frames. It builds
	 * several multi-part sequences whose index ranges are fixed by the path order and by the order
	 * of the concatTiledTextures arguments. tD is loaded early because both the green and the
	 * violet zombie sequences append it.
	 */
	private void loadGameTextures() {
		// Scaled, 391 by 79 becomes 500 by 101, since 500.48 and 101.12 round down.
		informMessage = loadTiledTextures(engine, context, 391, 79, "game/inform_msg.png").a(0);
		darkPlane = loadTiledTextures(engine, context, 1024, 141, "game/dark_plane.png").a(0);
		scorePlane = loadTiledTextures(engine, context, 505, 54, "game/score_plane.png").a(0);
		gameLifeIcon = loadTiledTextures(engine, context, 59, 29, "game/game_life_x.png").a(0);
		congratulationImage = loadTiledTextures(engine, context, 466, 386, "game/congratulation.png").a(0);
		// Two scaled frames, pause_0 at index 0 and pause_1 at index 1.
		pauseButton = loadTiledTextures(engine, context, 66, 63, "game/pause_0.png", "game/pause_1.png");
		emptyBackground = loadTiledTextures(engine, context, 1024, 600, "empty.png").a(0);

		// Seven frames at 137 scaled: 7 × 137 = 959, so there is no split. The same image paths
		// also form the tail of skeletonAnimation, loaded again there as separate entries.
		skeletonDead = loadTiledTextures(
				engine, context,
					107, 107,
						"game/cherep/cherep_dead_0001.png",
						"game/cherep/cherep_dead_0002.png",
						"game/cherep/cherep_dead_0003.png",
						"game/cherep/cherep_dead_0004.png",
						"game/cherep/cherep_dead_0005.png",
						"game/cherep/cherep_dead_0006.png",
						"game/cherep/cherep_dead_0007.png"
		);

		boomCoffinDead = loadTiledTextures(
				engine, context,
					107, 107,
						"game/boom/boom_coffin_0001.png",
						"game/boom/boom_coffin_0002.png",
						"game/boom/boom_coffin_0003.png",
						"game/boom/boom_coffin_0004.png",
						"game/boom/boom_coffin_0005.png",
						"game/boom/boom_coffin_0006.png",
						"game/boom/boom_coffin_0007.png"
		);

		// Twelve frames at 86 scaled give 1032, which is under the split width. This one result is
		// appended to both zombieGreenAnimation and zombieVioletAnimation.
		org.andengine.opengl.c.c.f tD = loadTiledTextures(
				engine, context,
					67, 67,
						"game/zombie_dead_0001.png",
						"game/zombie_dead_0002.png",
						"game/zombie_dead_0003.png",
						"game/zombie_dead_0004.png",
						"game/zombie_dead_0005.png",
						"game/zombie_dead_0006.png",
						"game/zombie_dead_0007.png",
						"game/zombie_dead_0008.png",
						"game/zombie_dead_0009.png",
						"game/zombie_dead_0010.png",
						"game/zombie_dead_0011.png",
						"game/zombie_dead_0012.png"
		);

		// Sixteen scaled frames give 16 × 86 = 1376, so there is no split. The layout is indices
		// 0-3 top, 4-7 right, 8-11 bot and 12-15 left.
		soldierAnimation = loadTiledTextures(
				engine, context,
					67, 67,
						"game/soldier/soldier_top_0001.png",
						"game/soldier/soldier_top_0002.png",
						"game/soldier/soldier_top_0003.png",
						"game/soldier/soldier_top_0004.png",

						"game/soldier/soldier_right_0001.png",
						"game/soldier/soldier_right_0002.png",
						"game/soldier/soldier_right_0003.png",
						"game/soldier/soldier_right_0004.png",

						"game/soldier/soldier_bot_0001.png",
						"game/soldier/soldier_bot_0002.png",
						"game/soldier/soldier_bot_0003.png",
						"game/soldier/soldier_bot_0004.png",

						"game/soldier/soldier_left_0001.png",
						"game/soldier/soldier_left_0002.png",
						"game/soldier/soldier_left_0003.png",
						"game/soldier/soldier_left_0004.png"
		);

		// Sixteen frames that become indices 16-31 of soldierAnimation after the concat below.
		final org.andengine.opengl.c.c.f tSDb = loadTiledTextures(
				engine, context,
					67, 67,
						"game/soldier/soldier_dead_from_b_0001.png",
						"game/soldier/soldier_dead_from_b_0002.png",
						"game/soldier/soldier_dead_from_b_0003.png",
						"game/soldier/soldier_dead_from_b_0004.png",
						"game/soldier/soldier_dead_from_b_0005.png",
						"game/soldier/soldier_dead_from_b_0006.png",
						"game/soldier/soldier_dead_from_b_0007.png",
						"game/soldier/soldier_dead_from_b_0008.png",
						"game/soldier/soldier_dead_from_b_0009.png",
						"game/soldier/soldier_dead_from_b_0010.png",
						"game/soldier/soldier_dead_from_b_0011.png",
						"game/soldier/soldier_dead_from_b_0012.png",
						"game/soldier/soldier_dead_from_b_0013.png",
						"game/soldier/soldier_dead_from_b_0014.png",
						"game/soldier/soldier_dead_from_b_0015.png",
						"game/soldier/soldier_dead_from_b_0016.png"
		);

		// Nine frames that become indices 32-40 of soldierAnimation.
		final org.andengine.opengl.c.c.f tSD_Z = loadTiledTextures(
				engine, context,
					67, 67,
						"game/soldier/soldier_dead_from_z_0001.png",
						"game/soldier/soldier_dead_from_z_0002.png",
						"game/soldier/soldier_dead_from_z_0003.png",
						"game/soldier/soldier_dead_from_z_0004.png",
						"game/soldier/soldier_dead_from_z_0005.png",
						"game/soldier/soldier_dead_from_z_0006.png",
						"game/soldier/soldier_dead_from_z_0007.png",
						"game/soldier/soldier_dead_from_z_0008.png",
						"game/soldier/soldier_dead_from_z_0009.png"
		);

		// Reassigns the field to the joined 41-entry sequence: walking at 0-15,
		// soldier_dead_from_b at 16-31 and soldier_dead_from_z at 32-40.
		soldierAnimation = concatTiledTextures(soldierAnimation, tSDb, tSD_Z);
		// One frame at 56 by 69, scaled to 72 by 88 (71.68 and 88.32 rounded).
		final org.andengine.opengl.c.c.f tWBB = loadTiledTextures(engine, context, 56, 69, "game/brick_wood.png");
		// Eight frames at 161 become 206 scaled: 8 × 206 = 1648, so there is no split.
		final org.andengine.opengl.c.c.f tPBB =
		loadTiledTextures(
				engine, context,
					161, 161,
						"game/boom_woodbox_0001.png",
						"game/boom_woodbox_0002.png",
						"game/boom_woodbox_0003.png",
						"game/boom_woodbox_0004.png",
						"game/boom_woodbox_0005.png",
						"game/boom_woodbox_0006.png",
						"game/boom_woodbox_0007.png",
						"game/boom_woodbox_0008.png"
		);

		// Index 0 is brick_wood and indices 1-8 are boom_woodbox_0001 to 0008.
		brickWoodBoxes = concatTiledTextures(tWBB, tPBB);
		brickStone = loadTiledTextures(engine, context, 56, 69, "game/brick_stone.png").a(0);

		// Nine frames at 99 become 127 scaled: 9 × 127 = 1143, so there is no split.
		skeletonStart = loadTiledTextures(
				engine, context,
					99, 99,
						"game/cherep/cherep_start_0001.png",
						"game/cherep/cherep_start_0002.png",
						"game/cherep/cherep_start_0003.png",
						"game/cherep/cherep_start_0004.png",
						"game/cherep/cherep_start_0005.png",
						"game/cherep/cherep_start_0006.png",
						"game/cherep/cherep_start_0007.png",
						"game/cherep/cherep_start_0008.png",
						"game/cherep/cherep_start_0009.png"
		);

		soldierShield = loadTiledTextures(
				engine, context,
					67, 67,
						"game/soldier/soldier_shield_0001.png",
						"game/soldier/soldier_shield_0002.png",
						"game/soldier/soldier_shield_0003.png",
						"game/soldier/soldier_shield_0004.png"
		);

		// Index 0 is exit_off and index 1 is exit_on.
		exitTiles = loadTiledTextures(engine, context, 56, 56, "game/exit_off.png", "game/exit_on.png");
		// Starts as the single gas_lyuk frame and is reassigned below to include the gas frames.
		gasAnimation = loadTiledTextures(engine, context, 56, 56, "game/gas/gas_lyuk.png");
		// Eighteen frames sized 67 by 107, scaled to 86 by 137: 18 × 86 = 1548, so there is no
		// split.
		org.andengine.opengl.c.c.f tPCG = loadTiledTextures(
				engine,
				context,
					67, 107,
						"game/gas/gas_0001.png",
						"game/gas/gas_0002.png",
						"game/gas/gas_0003.png",
						"game/gas/gas_0004.png",
						"game/gas/gas_0005.png",
						"game/gas/gas_0006.png",
						"game/gas/gas_0007.png",
						"game/gas/gas_0008.png",
						"game/gas/gas_0009.png",
						"game/gas/gas_0010.png",
						"game/gas/gas_0011.png",
						"game/gas/gas_0012.png",
						"game/gas/gas_0013.png",
						"game/gas/gas_0014.png",
						"game/gas/gas_0015.png",
						"game/gas/gas_0016.png",
						"game/gas/gas_0017.png",
						"game/gas/gas_0018.png"
		);

		// The joined result has 19 entries, with gas_lyuk at index 0 and gas_0001 to 0018 at
		// indices 1-18.
		gasAnimation = concatTiledTextures(gasAnimation, tPCG);
		// Seven frames at 56 become 72 scaled.
		bombAnimation = loadTiledTextures(
				engine,
				context,
					56, 56,
						"game/bomb_0001.png",
						"game/bomb_0002.png",
						"game/bomb_0003.png",
						"game/bomb_0004.png",
						"game/bomb_0005.png",
						"game/bomb_0006.png",
						"game/bomb_0007.png"
		);

		// The explosion frames are loaded at 70 by 70 unscaled. Scaling is turned back on before
		// the zombie frames.
		setScaleEnabled(false);
		// 24 frames × 70 = 1680, so there is no split. boom_center is at 0-11 and boom_midle_h at
		// 12-23.
		final org.andengine.opengl.c.c.f tB = loadTiledTextures(
				engine,
				context,
					70, 70,
						"game/boom/boom_center_0001.png",
						"game/boom/boom_center_0002.png",
						"game/boom/boom_center_0003.png",
						"game/boom/boom_center_0004.png",
						"game/boom/boom_center_0005.png",
						"game/boom/boom_center_0006.png",
						"game/boom/boom_center_0007.png",
						"game/boom/boom_center_0008.png",
						"game/boom/boom_center_0009.png",
						"game/boom/boom_center_0010.png",
						"game/boom/boom_center_0011.png",
						"game/boom/boom_center_0012.png",

						"game/boom/boom_midle_h_0001.png",
						"game/boom/boom_midle_h_0002.png",
						"game/boom/boom_midle_h_0003.png",
						"game/boom/boom_midle_h_0004.png",
						"game/boom/boom_midle_h_0005.png",
						"game/boom/boom_midle_h_0006.png",
						"game/boom/boom_midle_h_0007.png",
						"game/boom/boom_midle_h_0008.png",
						"game/boom/boom_midle_h_0009.png",
						"game/boom/boom_midle_h_0010.png",
						"game/boom/boom_midle_h_0011.png",
						"game/boom/boom_midle_h_0012.png"
		);

		// 36 frames × 70 = 2520 > 2000, so this splits 18 and 18, with 1260 each. Order is kept:
		// midle_v, end_t, end_r.
		final org.andengine.opengl.c.c.f tM = loadTiledTextures(
				engine,
				context,
					70, 70,
						"game/boom/boom_midle_v_0001.png",
						"game/boom/boom_midle_v_0002.png",
						"game/boom/boom_midle_v_0003.png",
						"game/boom/boom_midle_v_0004.png",
						"game/boom/boom_midle_v_0005.png",
						"game/boom/boom_midle_v_0006.png",
						"game/boom/boom_midle_v_0007.png",
						"game/boom/boom_midle_v_0008.png",
						"game/boom/boom_midle_v_0009.png",
						"game/boom/boom_midle_v_0010.png",
						"game/boom/boom_midle_v_0011.png",
						"game/boom/boom_midle_v_0012.png",

						"game/boom/boom_end_t_0001.png",
						"game/boom/boom_end_t_0002.png",
						"game/boom/boom_end_t_0003.png",
						"game/boom/boom_end_t_0004.png",
						"game/boom/boom_end_t_0005.png",
						"game/boom/boom_end_t_0006.png",
						"game/boom/boom_end_t_0007.png",
						"game/boom/boom_end_t_0008.png",
						"game/boom/boom_end_t_0009.png",
						"game/boom/boom_end_t_0010.png",
						"game/boom/boom_end_t_0011.png",
						"game/boom/boom_end_t_0012.png",

						"game/boom/boom_end_r_0001.png",
						"game/boom/boom_end_r_0002.png",
						"game/boom/boom_end_r_0003.png",
						"game/boom/boom_end_r_0004.png",
						"game/boom/boom_end_r_0005.png",
						"game/boom/boom_end_r_0006.png",
						"game/boom/boom_end_r_0007.png",
						"game/boom/boom_end_r_0008.png",
						"game/boom/boom_end_r_0009.png",
						"game/boom/boom_end_r_0010.png",
						"game/boom/boom_end_r_0011.png",
						"game/boom/boom_end_r_0012.png"
		);

		// 24 frames × 70 = 1680, so there is no split: end_b, then end_l.
		final org.andengine.opengl.c.c.f tE = loadTiledTextures(
				engine,
				context,
					70, 70,
						"game/boom/boom_end_b_0001.png",
						"game/boom/boom_end_b_0002.png",
						"game/boom/boom_end_b_0003.png",
						"game/boom/boom_end_b_0004.png",
						"game/boom/boom_end_b_0005.png",
						"game/boom/boom_end_b_0006.png",
						"game/boom/boom_end_b_0007.png",
						"game/boom/boom_end_b_0008.png",
						"game/boom/boom_end_b_0009.png",
						"game/boom/boom_end_b_0010.png",
						"game/boom/boom_end_b_0011.png",
						"game/boom/boom_end_b_0012.png",

						"game/boom/boom_end_l_0001.png",
						"game/boom/boom_end_l_0002.png",
						"game/boom/boom_end_l_0003.png",
						"game/boom/boom_end_l_0004.png",
						"game/boom/boom_end_l_0005.png",
						"game/boom/boom_end_l_0006.png",
						"game/boom/boom_end_l_0007.png",
						"game/boom/boom_end_l_0008.png",
						"game/boom/boom_end_l_0009.png",
						"game/boom/boom_end_l_0010.png",
						"game/boom/boom_end_l_0011.png",
						"game/boom/boom_end_l_0012.png"
		);

		// An 84-entry sequence: center 0-11, midle_h 12-23, midle_v 24-35, end_t 36-47, end_r
		// 48-59, end_b 60-71, end_l 72-83.
		boomExplosion = concatTiledTextures(tB, tM, tE);

		// Must come before the zombie loads, which expect scaled 67-pixel frames like the
		// soldier's.
		setScaleEnabled(true);
		zombieGreenAnimation =
		loadTiledTextures(
				engine, context,
					67, 67,
						"game/zombie_green/zombie_green_top_0001.png",
						"game/zombie_green/zombie_green_top_0002.png",
						"game/zombie_green/zombie_green_top_0003.png",
						"game/zombie_green/zombie_green_top_0004.png",

						"game/zombie_green/zombie_green_right_0001.png",
						"game/zombie_green/zombie_green_right_0002.png",
						"game/zombie_green/zombie_green_right_0003.png",
						"game/zombie_green/zombie_green_right_0004.png",

						"game/zombie_green/zombie_green_bot_0001.png",
						"game/zombie_green/zombie_green_bot_0002.png",
						"game/zombie_green/zombie_green_bot_0003.png",
						"game/zombie_green/zombie_green_bot_0004.png",

						"game/zombie_green/zombie_green_left_0001.png",
						"game/zombie_green/zombie_green_left_0002.png",
						"game/zombie_green/zombie_green_left_0003.png",
						"game/zombie_green/zombie_green_left_0004.png"
		);

		// Adds tD as indices 16-27 after the 16 walking frames, giving 28 entries.
		zombieGreenAnimation = concatTiledTextures(zombieGreenAnimation, tD);
		// Sixteen walking frames only, with no death frames appended. The same holds for
		// zombieVioletGAnimation and zombie1GAnimation.
		zombieGreenGAnimation = loadTiledTextures(
				engine,
				context,
					67, 67,
						"game/zombie_green/zombie_green_g_top_0001.png",
						"game/zombie_green/zombie_green_g_top_0002.png",
						"game/zombie_green/zombie_green_g_top_0003.png",
						"game/zombie_green/zombie_green_g_top_0004.png",

						"game/zombie_green/zombie_green_g_right_0001.png",
						"game/zombie_green/zombie_green_g_right_0002.png",
						"game/zombie_green/zombie_green_g_right_0003.png",
						"game/zombie_green/zombie_green_g_right_0004.png",

						"game/zombie_green/zombie_green_g_bot_0001.png",
						"game/zombie_green/zombie_green_g_bot_0002.png",
						"game/zombie_green/zombie_green_g_bot_0003.png",
						"game/zombie_green/zombie_green_g_bot_0004.png",

						"game/zombie_green/zombie_green_g_left_0001.png",
						"game/zombie_green/zombie_green_g_left_0002.png",
						"game/zombie_green/zombie_green_g_left_0003.png",
						"game/zombie_green/zombie_green_g_left_0004.png"
		);

		zombieVioletAnimation = loadTiledTextures(
				engine, context,
					67, 67,
						"game/zombie_violet/zombie_violet_top_0001.png",
						"game/zombie_violet/zombie_violet_top_0002.png",
						"game/zombie_violet/zombie_violet_top_0003.png",
						"game/zombie_violet/zombie_violet_top_0004.png",

						"game/zombie_violet/zombie_violet_right_0001.png",
						"game/zombie_violet/zombie_violet_right_0002.png",
						"game/zombie_violet/zombie_violet_right_0003.png",
						"game/zombie_violet/zombie_violet_right_0004.png",

						"game/zombie_violet/zombie_violet_bot_0001.png",
						"game/zombie_violet/zombie_violet_bot_0002.png",
						"game/zombie_violet/zombie_violet_bot_0003.png",
						"game/zombie_violet/zombie_violet_bot_0004.png",

						"game/zombie_violet/zombie_violet_left_0001.png",
						"game/zombie_violet/zombie_violet_left_0002.png",
						"game/zombie_violet/zombie_violet_left_0003.png",
						"game/zombie_violet/zombie_violet_left_0004.png"
		);
		// Same layout as the green sequence: walking at 0-15 and the shared tD frames at 16-27.
		zombieVioletAnimation = concatTiledTextures(zombieVioletAnimation, tD);
		zombieVioletGAnimation = loadTiledTextures(
				engine,
				context,
					67, 67,
						"game/zombie_violet/zombie_violet_g_top_0001.png",
						"game/zombie_violet/zombie_violet_g_top_0002.png",
						"game/zombie_violet/zombie_violet_g_top_0003.png",
						"game/zombie_violet/zombie_violet_g_top_0004.png",

						"game/zombie_violet/zombie_violet_g_right_0001.png",
						"game/zombie_violet/zombie_violet_g_right_0002.png",
						"game/zombie_violet/zombie_violet_g_right_0003.png",
						"game/zombie_violet/zombie_violet_g_right_0004.png",

						"game/zombie_violet/zombie_violet_g_bot_0001.png",
						"game/zombie_violet/zombie_violet_g_bot_0002.png",
						"game/zombie_violet/zombie_violet_g_bot_0003.png",
						"game/zombie_violet/zombie_violet_g_bot_0004.png",

						"game/zombie_violet/zombie_violet_g_left_0001.png",
						"game/zombie_violet/zombie_violet_g_left_0002.png",
						"game/zombie_violet/zombie_violet_g_left_0003.png",
						"game/zombie_violet/zombie_violet_g_left_0004.png"
		);

		// Thirty-four scaled frames give 34 × 86 = 2924 > 2000, so the list is split and rejoined
		// in order. Walking is at 0-15, zalez at 16-24 and vylez at 25-33.
		zombie1Animation = loadTiledTextures(
				engine,
				context,
					67, 67,

						"game/zombie1/zombie1_top_0001.png",
						"game/zombie1/zombie1_top_0002.png",
						"game/zombie1/zombie1_top_0003.png",
						"game/zombie1/zombie1_top_0004.png",

						"game/zombie1/zombie1_right_0001.png",
						"game/zombie1/zombie1_right_0002.png",
						"game/zombie1/zombie1_right_0003.png",
						"game/zombie1/zombie1_right_0004.png",

						"game/zombie1/zombie1_bot_0001.png",
						"game/zombie1/zombie1_bot_0002.png",
						"game/zombie1/zombie1_bot_0003.png",
						"game/zombie1/zombie1_bot_0004.png",

						"game/zombie1/zombie1_left_0001.png",
						"game/zombie1/zombie1_left_0002.png",
						"game/zombie1/zombie1_left_0003.png",
						"game/zombie1/zombie1_left_0004.png",

						"game/zombie1/zombie1_zalez_0001.png",
						"game/zombie1/zombie1_zalez_0002.png",
						"game/zombie1/zombie1_zalez_0003.png",
						"game/zombie1/zombie1_zalez_0004.png",
						"game/zombie1/zombie1_zalez_0005.png",
						"game/zombie1/zombie1_zalez_0006.png",
						"game/zombie1/zombie1_zalez_0007.png",
						"game/zombie1/zombie1_zalez_0008.png",
						"game/zombie1/zombie1_zalez_0009.png",

						"game/zombie1/zombie1_vylez_0001.png",
						"game/zombie1/zombie1_vylez_0002.png",
						"game/zombie1/zombie1_vylez_0003.png",
						"game/zombie1/zombie1_vylez_0004.png",
						"game/zombie1/zombie1_vylez_0005.png",
						"game/zombie1/zombie1_vylez_0006.png",
						"game/zombie1/zombie1_vylez_0007.png",
						"game/zombie1/zombie1_vylez_0008.png",
						"game/zombie1/zombie1_vylez_0009.png"
						
		);

		final org.andengine.opengl.c.c.f tDZ = loadTiledTextures(
				engine,
				context,
					67, 67,
						"game/zombie1/zombie1_dead_0001.png",
						"game/zombie1/zombie1_dead_0002.png",
						"game/zombie1/zombie1_dead_0003.png",
						"game/zombie1/zombie1_dead_0004.png",
						"game/zombie1/zombie1_dead_0005.png",
						"game/zombie1/zombie1_dead_0006.png",
						"game/zombie1/zombie1_dead_0007.png",
						"game/zombie1/zombie1_dead_0008.png",
						"game/zombie1/zombie1_dead_0009.png",
						"game/zombie1/zombie1_dead_0010.png",
						"game/zombie1/zombie1_dead_0011.png",
						"game/zombie1/zombie1_dead_0012.png"
		);

		// Appends the twelve zombie1_dead frames as indices 34-45, for 46 entries.
		zombie1Animation = concatTiledTextures(zombie1Animation, tDZ);
		zombie1GAnimation = loadTiledTextures(
				engine,
				context,
					67, 67,
						"game/zombie1/zombie1_g_top_0001.png",
						"game/zombie1/zombie1_g_top_0002.png",
						"game/zombie1/zombie1_g_top_0003.png",
						"game/zombie1/zombie1_g_top_0004.png",

						"game/zombie1/zombie1_g_right_0001.png",
						"game/zombie1/zombie1_g_right_0002.png",
						"game/zombie1/zombie1_g_right_0003.png",
						"game/zombie1/zombie1_g_right_0004.png",

						"game/zombie1/zombie1_g_bot_0001.png",
						"game/zombie1/zombie1_g_bot_0002.png",
						"game/zombie1/zombie1_g_bot_0003.png",
						"game/zombie1/zombie1_g_bot_0004.png",

						"game/zombie1/zombie1_g_left_0001.png",
						"game/zombie1/zombie1_g_left_0002.png",
						"game/zombie1/zombie1_g_left_0003.png",
						"game/zombie1/zombie1_g_left_0004.png"
		);

		// 23 frames at 137 scaled give 3151 > 2000, so the list splits and is rejoined. Walking is
		// at 0-15 and the cherep_dead frames at 16-22.
		skeletonAnimation = loadTiledTextures(
				engine,
				context,

					107, 107,

						"game/cherep/cherep_top_0001.png",
						"game/cherep/cherep_top_0002.png",
						"game/cherep/cherep_top_0003.png",
						"game/cherep/cherep_top_0004.png",

						"game/cherep/cherep_right_0001.png",
						"game/cherep/cherep_right_0002.png",
						"game/cherep/cherep_right_0003.png",
						"game/cherep/cherep_right_0004.png",

						"game/cherep/cherep_bot_0001.png",
						"game/cherep/cherep_bot_0002.png",
						"game/cherep/cherep_bot_0003.png",
						"game/cherep/cherep_bot_0004.png",

						"game/cherep/cherep_left_0001.png",
						"game/cherep/cherep_left_0002.png",
						"game/cherep/cherep_left_0003.png",
						"game/cherep/cherep_left_0004.png",

								"game/cherep/cherep_dead_0001.png",
								"game/cherep/cherep_dead_0002.png",
								"game/cherep/cherep_dead_0003.png",
								"game/cherep/cherep_dead_0004.png",
								"game/cherep/cherep_dead_0005.png",
								"game/cherep/cherep_dead_0006.png",
								"game/cherep/cherep_dead_0007.png"
		);

		// Sixteen walking frames in the same top, right, bot, left order as the other creatures.
		batAnimation = loadTiledTextures(
				engine, context,
					67, 67,
						"game/bat/bat_top_0001.png",
						"game/bat/bat_top_0002.png",
						"game/bat/bat_top_0003.png",
						"game/bat/bat_top_0004.png",

						"game/bat/bat_right_0001.png",
						"game/bat/bat_right_0002.png",
						"game/bat/bat_right_0003.png",
						"game/bat/bat_right_0004.png",

						"game/bat/bat_bot_0001.png",
						"game/bat/bat_bot_0002.png",
						"game/bat/bat_bot_0003.png",
						"game/bat/bat_bot_0004.png",

						"game/bat/bat_left_0001.png",
						"game/bat/bat_left_0002.png",
						"game/bat/bat_left_0003.png",
						"game/bat/bat_left_0004.png"
		);

		// Each bonus field holds entry 0 of a one-path load at 67 by 67 scaled.
		bonusLife = loadTiledTextures(engine, context, 67, 67, "game/bonus_life.png").a(0);
		antiBonusLife = loadTiledTextures(engine, context, 67, 67, "game/anti_bonus_life.png").a(0);
		bonusSpeed = loadTiledTextures(engine, context, 67, 67, "game/bonus_speed.png").a(0);
		antiBonusSpeed = loadTiledTextures(engine, context, 67, 67, "game/anti_bonus_speed.png").a(0);
		bonusArmor = loadTiledTextures(engine, context, 67, 67, "game/bonus_armor.png").a(0);
		antiBonusArmor = loadTiledTextures(engine, context, 67, 67, "game/anti_bonus_armor.png").a(0);
		bonusBomb = loadTiledTextures(engine, context, 67, 67, "game/bonus_bomb.png").a(0);
		antiBonusBomb = loadTiledTextures(engine, context, 67, 67, "game/anti_bonus_bomb.png").a(0);
		bonusHit = loadTiledTextures(engine, context, 67, 67, "game/bonus_hit.png").a(0);
		antiBonusHit = loadTiledTextures(engine, context, 67, 67, "game/anti_bonus_hit.png").a(0);
		bonusControl = loadTiledTextures(engine, context, 67, 67, "game/bonus_control.png").a(0);
		antiBonusControl = loadTiledTextures(engine, context, 67, 67, "game/anti_bonus_control.png").a(0);
		bonusKey = loadTiledTextures(engine, context, 67, 67, "game/bonus_key.png").a(0);
		bonusPower = loadTiledTextures(engine, context, 67, 67, "game/bonus_power.png").a(0);
		antiBonusPower = loadTiledTextures(engine, context, 67, 67, "game/anti_bonus_power.png").a(0);
		bonusSearch = loadTiledTextures(engine, context, 67, 67, "game/bonus_search.png").a(0);
	}

	/**
	 * Runs with whatever scaling is set at call time. In loadAllTextures it follows
	 * loadPopupTextures, which leaves scaling on. The checker tiles skip loadTiledTextures and are
	 * placed by explicit coordinates.
	 */
	private void loadTileTextures() {
		org.andengine.opengl.c.a.a.b.a("gfx/");
		// 420 by 140 holds exactly three 140-wide tiles side by side.
		checkerAtlas = new org.andengine.opengl.c.a.a.a_2(engine, 420, 140, org.andengine.opengl.c.b.a.RGBA_8888, org.andengine.opengl.c.f.b);

		// The x offsets 0, 140 and 280 put the tiles in separate columns of the 420-wide a_2.
		// Changing tile width means changing these offsets and the a_2 width together.
		d r0 = org.andengine.opengl.c.a.a.b.a(checkerAtlas, context, "game/tile_checker_1.png",   0, 0);
		d r1 = org.andengine.opengl.c.a.a.b.a(checkerAtlas, context, "game/tile_checker_2.png", 140, 0);
		d r2 = org.andengine.opengl.c.a.a.b.a(checkerAtlas, context, "game/tile_checker_3.png", 280, 0);
		checkerAtlas.f();
		// Entry order r0, r1, r2 makes index 0 tile_checker_1 through index 2 tile_checker_3.
		checkerTiles = new org.andengine.opengl.c.c.f(checkerAtlas, new b[]{r0, r1, r2});

		// Scaled, 800 by 152 becomes 1024 by 195 (194.56 rounded).
		tileGround = loadTiledTextures(engine, context, 800, 152, "game/tile_ground.png").a(0);

		tileWallHoriz = loadTiledTextures(engine, context, 112, 59, "game/tile_wall_horiz.png").a(0);
		tileWallHorizEndLeft = loadTiledTextures(engine, context, 112, 59, "game/tile_wall_horiz_end_l.png").a(0);

		// The vertical pieces are 51 wide. The end pieces are 145 tall rather than 112, so they
		// are 186 tall after scaling (185.6 rounded).
		tileWallVert = loadTiledTextures(engine, context, 51, 112, "game/tile_wall_vert.png").a(0);
		tileWallVertEndLeft = loadTiledTextures(engine, context, 51, 145, "game/tile_wall_vert_end_l.png").a(0);

		tileWallHorizEndLeftRight = loadTiledTextures(engine, context, 112, 59, "game/tile_wall_horiz_end_l_r.png").a(0);
		tileWallVertRight = loadTiledTextures(engine, context, 51, 112, "game/tile_wall_vert_r.png").a(0);
		tileWallVertEndLeftRight = loadTiledTextures(engine, context, 51, 145, "game/tile_wall_vert_end_l_r.png").a(0);
	}

	/**
	 * Runs with scaling on. The 800 by 480 background becomes 1024 by 614 (614.4 rounded).
	 */
	private void loadPauseTextures() {
		pauseBackground = loadTiledTextures(engine, context, 800, 480, "pause/pause_bg.png").a(0);

		// Each pause button has two frames, the _0 image at index 0 and the _1 image at index 1.
		pauseResume = loadTiledTextures(engine, context, 246, 79, "pause/pause_resume_0.png", "pause/pause_resume_1.png");
		pauseLoadGame = loadTiledTextures(engine, context, 246, 79, "pause/pause_load_game_0.png", "pause/pause_load_game_1.png");
		pauseSaveGame = loadTiledTextures(engine, context, 246, 79, "pause/pause_save_game_0.png", "pause/pause_save_game_1.png");
		pauseMainMenu = loadTiledTextures(engine, context, 246, 79, "pause/pause_main_menu_0.png", "pause/pause_main_menu_1.png");

		pauseSoundOn = loadTiledTextures(engine, context, 246, 79, "pause/pause_sound_on_0.png", "pause/pause_sound_on_1.png");
		pauseSoundOff = loadTiledTextures(engine, context, 246, 79, "pause/pause_sound_off_0.png", "pause/pause_sound_off_1.png");
		pauseControl = loadTiledTextures(engine, context, 246, 79, "pause/pause_control_0.png", "pause/pause_control_1.png");
	}

	/**
	 * All save-screen images are loaded unscaled at their given sizes.
	 */
	private void loadSaveTextures() {
		setScaleEnabled(false);
		saveGameBackground = loadTiledTextures(engine, context, 1024, 600, "save/save_game_bg.png").a(0);
		savesBackground = loadTiledTextures(engine, context, 1024, 600, "save/save_games_bg.png").a(0);
		autosaveButton = loadTiledTextures(engine, context, 126, 38, "save/save_autosave.png").a(0);
		noSavesMessage = loadTiledTextures(engine, context, 744, 309, "save/save_dont_have_saves.png").a(0);
		emptySaveSlot = loadTiledTextures(engine, context, 201, 34, "save/save_empty.png").a(0);
		// 2 × 991 = 1982, just under 2000, so both frames come from one pass without a split.
		saveInfoPanel = loadTiledTextures(engine, context, 991, 101, "save/save_info_0.png", "save/save_info_1.png");
		saveBackButton = loadTiledTextures(engine, context, 199, 98, "save/save_back_0.png", "save/save_back_1.png");
		saveStartNewGameButton = loadTiledTextures(engine, context, 430, 98, "save/save_start_new_game_0.png", "save/save_start_new_game_1.png");
		setScaleEnabled(true);
	}

	/**
	 * Help images are all loaded with a 1024 by 600 frame size, unscaled.
	 */
	private void loadHelpTextures() {
		setScaleEnabled(false);
		helpBackground = loadTiledTextures(engine, context, 1024, 600, "help/help_bg.jpg").a(0);
		helpPages = loadTiledTextures(engine, context, 1024, 600, "help/help_page1.png", "help/help_page_3.png");
		helpBackButton = loadTiledTextures(engine, context, 1024, 600, "help/help_back_0.png", "help/help_back_1.png");
		// Four frames × 1024 split 2 and 2, then each pair splits 1 and 1. The order stays
		// arrow_r_0, arrow_r_1, arrow_l_0, arrow_l_1 at indices 0-3.
		helpArrows = loadTiledTextures(engine, context, 1024, 600,
				"help/help_arrow_r_0.png", "help/help_arrow_r_1.png", "help/help_arrow_l_0.png", "help/help_arrow_l_1.png"
		);
		setScaleEnabled(true);
	}

	/**
	 * Control-screen frames are loaded unscaled.
	 */
	private void loadControlTextures() {
		setScaleEnabled(false);
		controlBackground = loadTiledTextures(engine, context, 1024, 600, "control/control_bg.jpg").a(0);
		// 3 × 400 = 1200, so there is no split. Index 0 is the off image and 1-2 are the on
		// images. controlJoystickSmall and controlSlide follow the same layout.
		controlJoystickLarge = loadTiledTextures(engine, context, 400, 300, "control/control_joystick_l_off.png", "control/control_joystick_l_on_0.png", "control/control_joystick_l_on_1.png");
		controlJoystickSmall = loadTiledTextures(engine, context, 320, 190, "control/control_joystick_s_off.png", "control/control_joystick_s_on_0.png", "control/control_joystick_s_on_1.png");
		controlSlide = loadTiledTextures(engine, context, 500, 270, "control/control_slide_off.png", "control/control_slide_on_0.png", "control/control_slide_on_1.png");
		controlChange = loadTiledTextures(engine, context, 350, 250, "control/control_change_0.png", "control/control_change_1.png");
		controlChangeExample = loadTiledTextures(engine, context, 329, 142, "control/control_change_example_left.png", "control/control_change_example_right.png");
		controlAccept = loadTiledTextures(engine, context, 210, 130, "control/control_accept_0.png", "control/control_accept_1.png");
		setScaleEnabled(true);
	}

	/**
	 * Loaded unscaled. It must run after loadMainTextures, because shareQuitButton copies
	 * mainQuit.
	 */
	private void loadShareTextures() {
		setScaleEnabled(false);
		shareBackground = loadTiledTextures(engine, context, 1024, 600, "share/share_bg.jpg").a(0);
		shareFacebookButton = loadTiledTextures(engine, context, 190, 190, "share/share_f_0.png", "share/share_f_1.png");
		shareTwitterButton = loadTiledTextures(engine, context, 190, 190, "share/share_t_0.png", "share/share_t_1.png");
		shareMailButton = loadTiledTextures(engine, context, 190, 190, "share/share_mail_0.png", "share/share_mail_1.png");
		// Shares the same object as mainQuit rather than loading a new one. If mainQuit has not
		// been set yet, this field stays null.
		shareQuitButton = mainQuit;
		setScaleEnabled(true);
	}

	/**
	 * Loaded unscaled. The confirm button reuses the OK button object, so popupOkButton must be
	 * assigned first.
	 */
	private void loadPopupTextures() {
		setScaleEnabled(false);
		quitPopup = loadTiledTextures(engine, context, 503, 534, "popup/quit_popup.png").a(0);
		areYouSavePopup = loadTiledTextures(engine, context, 363, 122, "popup/are_you_save.png").a(0);

		// Two frames at 195 by 97, ok_0 at index 0 and ok_1 at index 1.
		popupOkButton = loadTiledTextures(engine, context, 195, 97, "popup/ok_0.png", "popup/ok_1.png");
		quitCancelButton = loadTiledTextures(engine, context, 199, 98, "popup/quit_cancel_0.png", "popup/quit_cancel_1.png");

		popupBig = loadTiledTextures(engine, context, 789, 533, "popup/popup_big.png").a(0);
		// Both fields refer to the same object after this line.
		popupConfirmButton = popupOkButton;
		buyButton = loadTiledTextures(engine, context, 199, 97, "popup/buy_0.png", "popup/buy_1.png");

		priceTip199 = loadTiledTextures(engine, context, 516, 191, "popup/1_99.png").a(0);
		priceTip099 = loadTiledTextures(engine, context, 516, 191, "popup/0_99.png").a(0);
		setScaleEnabled(true);
	}


	/**
	 * Game-over images are loaded unscaled, with two-frame buttons at 308 by 98.
	 */
	private void loadGameOverTextures() {
		setScaleEnabled(false);

		gameOverBackground = loadTiledTextures(engine, context, 1024, 600, "game_over/gameover_bg.png").a(0);
		gameOverLoadGameButton = loadTiledTextures(engine, context, 308, 98, "game_over/gameover_load_game_0.png", "game_over/gameover_load_game_1.png");
		gameOverMainMenuButton = loadTiledTextures(engine, context, 308, 98, "game_over/gameover_main_menu_0.png", "game_over/gameover_main_menu_1.png");
		gameOverNewGameButton = loadTiledTextures(engine, context, 308, 98, "game_over/gameover_new_game_0.png", "game_over/gameover_new_game_1.png");

		setScaleEnabled(true);
	}


	/**
	 * Loaded with scaling on. mainQuit set here is reused by the share and about groups, so this
	 * group must run before them.
	 */
	private void loadMainTextures() {
		// The 800 by 480 background is scaled to 1024 by 614.
		mainBackground = loadTiledTextures(engine, context, 800, 480, "main/main_bg.jpg").a(0);
		mainPlay = loadTiledTextures(engine, context, 173, 85, "main/main_play_0.png", "main/main_play_1.png");
		mainScore = loadTiledTextures(engine, context, 173, 85, "main/main_score_0.png", "main/main_score_1.png");
		// 4 × 276 = 1104 scaled (216 × 1.28 = 276.48), so there is no split. Indices 0-1 are
		// sound_on and 2-3 are sound_off.
		mainSound = loadTiledTextures(engine, context, 216, 94, "main/main_sound_on_0.png", "main/main_sound_on_1.png", "main/main_sound_off_0.png", "main/main_sound_off_1.png");
		// The quit button frames that aboutQuitButton and shareQuitButton later point at.
		mainQuit = loadTiledTextures(engine, context, 53, 59, "main/main_quit_0.png", "main/main_quit_1.png");
		mainAbout = loadTiledTextures(engine, context, 133, 53, "main/main_about_0.png", "main/main_about_1.png");
		mainShare = loadTiledTextures(engine, context, 133, 44, "main/main_share_0.png", "main/main_share_1.png");
		mainHelp = loadTiledTextures(engine, context, 169, 91, "main/main_help_0.png", "main/main_help_1.png");
		mainPremium = loadTiledTextures(engine, context, 213, 103, "main/main_pemium_0.png", "main/main_pemium_1.png");
		mainRemove = loadTiledTextures(engine, context, 266, 90, "main/remove_0.png", "main/remove_1.png");
	}

	/**
	 * Loaded unscaled. aboutQuitButton copies mainQuit, which loadMainTextures sets earlier in
	 * loadAllTextures.
	 */
	private void loadAboutTextures() {
		setScaleEnabled(false);
		aboutBackground = loadTiledTextures(engine, context, 1024, 600, "about/about_bg.jpg").a(0);
		aboutSupport = loadTiledTextures(engine, context, 599, 55, "about/support_andrpid_0.png", "about/support_andrpid_1.png");
		aboutGooglePlay = loadTiledTextures(engine, context, 337, 59, "about/google_play_0.png", "about/google_play_1.png");
		aboutFacebook = loadTiledTextures(engine, context, 116, 116, "about/f_0.png", "about/f_1.png");
		aboutTwitter = loadTiledTextures(engine, context, 116, 116, "about/t_0.png", "about/t_1.png");
		aboutQuitButton = mainQuit;
		setScaleEnabled(true);
	}

	/**
	 * Loads all texture groups, reporting progress in percent to the listener.
	 */
	public void loadAllTextures(ProgressListener listener) {
		// Runs before any texture group and before the first progress report.
		SoundManager.initialize(context);
		// Progress values rise from 12 to 100 in fixed steps chosen here. They are not measured
		// from work done.
		listener.onProgress(12);
		loadArrowTextures();
		listener.onProgress(17);
		// The 200 ms pause runs on the calling thread. An interrupt only ends the pause early, and
		// loading continues.
		try {
			Thread.sleep(200L);
		}
		catch (InterruptedException e) {}
		// Runs before loadTileTextures. Because it ends with scaling on, the tile loads are
		// scaled.
		loadPopupTextures();
		listener.onProgress(22);
		loadTileTextures();
		listener.onProgress(28);
		try {
			Thread.sleep(200L);
		}
		catch (InterruptedException e) {}
		loadHelpTextures();
		listener.onProgress(36);
		try {
			Thread.sleep(200L);
		}
		catch (InterruptedException e) {}
		loadPauseTextures();
		listener.onProgress(46);
		try {
			Thread.sleep(200L);
		}
		catch (InterruptedException e) {}
		// Must stay before loadShareTextures and loadAboutTextures, which copy mainQuit.
		loadMainTextures();
		listener.onProgress(56);
		try {
			Thread.sleep(200L);
		}
		catch (InterruptedException e) {}
		loadSaveTextures();
		listener.onProgress(66);
		try {
			Thread.sleep(200L);
		}
		catch (InterruptedException e) {}
		// Share and control load back to back with no pause between them and share one progress
		// step.
		loadShareTextures();
		loadControlTextures();
		listener.onProgress(72);
		try {
			Thread.sleep(200L);
		}
		catch (InterruptedException e) {}
		// The largest group. It starts after loadControlTextures has set scaling back on.
		loadGameTextures();
		listener.onProgress(85);
		try {
			Thread.sleep(200L);
		}
		catch (InterruptedException e) {}
		loadGameOverTextures();
		listener.onProgress(92);
		try {
			Thread.sleep(200L);
		}
		catch (InterruptedException e) {}
		// The last two groups share the final step, so 100 is reported only after the comics pages
		// are set.
		loadAboutTextures();
		loadComicsTextures();
		listener.onProgress(100);
	}

	/**
	 * Called by loadAllTextures with values between 12 and 100. Each call happens on the thread
	 * that runs loadAllTextures.
	 */
	public interface ProgressListener {
		void onProgress(int progress);
	}

// =========================================================== Создание объектов текстур ================================================================================
	
	// ----------------- КОМИКС --------------------
	public b comicsPage1, comicsPage2, comicsPage3;
	// ----------------- КОМИКС --------------------

	/**
	 * Фон паузы.
	 */
	public b pauseBackground;

	/**
	 * Текстуры кнопок для паузы.
	 */
	public org.andengine.opengl.c.c.f pauseResume, pauseLoadGame, pauseSaveGame, pauseMainMenu, pauseSoundOn, pauseSoundOff, pauseControl;

	/**
	 * Тьма.
	 */
	public b darkPlane;

	/**
	 * Анимация взрыва.
	 */
	public org.andengine.opengl.c.c.f boomExplosion;

	/**
	 * Каменная стена.
	 */
	public b brickStone;

	/**
	 * Ящики, которые можно подорвать.
	 */
	public org.andengine.opengl.c.c.f brickWoodBoxes;

	/**
	 * Выход уровня.
	 */
	public org.andengine.opengl.c.c.f exitTiles;

	/**
	 * Люк и анимация газа.
	 */
	public org.andengine.opengl.c.c.f gasAnimation;

	/*
	 * Бомба, которую установил игрок.
	 */
	public org.andengine.opengl.c.c.f bombAnimation;

	/**
	 * 28 entries: sixteen walking frames at 0-15 and the zombie_dead frames at 16-27.
	 */
	public org.andengine.opengl.c.c.f zombieGreenAnimation;

	/**
	 * Наводящий зеленый
	 */
	public org.andengine.opengl.c.c.f zombieGreenGAnimation;

	/**
	 * Same layout as zombieGreenAnimation, with the dead frames taken from the same shared tD
	 * result.
	 */
	public org.andengine.opengl.c.c.f zombieVioletAnimation;

	/**
	 * Наводящий фиолетовый
	 */
	public org.andengine.opengl.c.c.f zombieVioletGAnimation;

	/**
	 * 46 entries: walking 0-15, zalez 16-24, vylez 25-33, zombie1_dead 34-45.
	 */
	public org.andengine.opengl.c.c.f zombie1Animation;

	/**
	 * Sixteen walking frames: top 0-3, right 4-7, bot 8-11, left 12-15.
	 */
	public org.andengine.opengl.c.c.f zombie1GAnimation;

	/**
	 * Анимация скелета.
	 */
	public org.andengine.opengl.c.c.f skeletonAnimation, skeletonStart, skeletonDead;

	/**
	 * Анимация гробницы.
	 */
	public org.andengine.opengl.c.c.f boomCoffinDead;

	/**
	 * Анимация летучей мыши.
	 */
	public org.andengine.opengl.c.c.f batAnimation;

	/**
	 * Солдатик: ходьба и гибель.
	 */
	public org.andengine.opengl.c.c.f soldierAnimation;

	/**
	 * Щит на солдатике.
	 */
	public org.andengine.opengl.c.c.f soldierShield;

	/**
	 * Кнопка паузы.
	 */
	public org.andengine.opengl.c.c.f pauseButton;

	/**
	 * Сам пол, платформы.
	 */
	public b tileGround;

	/**
	 * 3 данные плитки пола.
	 */
	public org.andengine.opengl.c.c.f checkerTiles;

	/**
	 * Атлас плиток пола-текстур
	 */
	public org.andengine.opengl.c.a.a.a_2 checkerAtlas;

	/**
	 * Horizontal wall pieces share the 112 by 59 size before scaling.
	 */
	public b tileWallHoriz;
	public b tileWallHorizEndLeft;

	/**
	 * Vertical pieces are 51 by 112 and the end piece 51 by 145, all scaled at load.
	 */
	public b tileWallVert;
	public b tileWallVertEndLeft;

	public b tileWallHorizEndLeftRight;
	public b tileWallVertRight;
	public b tileWallVertEndLeftRight;

	/**
	 * Each holds one scaled 67 by 67 frame taken as entry 0.
	 */
	public b bonusLife;
	public b antiBonusLife;
	public b bonusSpeed;
	public b antiBonusSpeed;
	public b bonusArmor;
	public b antiBonusArmor;
	public b bonusBomb;
	public b antiBonusBomb;
	public b bonusHit;
	public b antiBonusHit;
	public b bonusControl;
	public b antiBonusControl;
	public b bonusPower;
	public b antiBonusPower;
	public b bonusSearch;
	public b bonusKey;

	/**
	 * Фон для окон.
	 */
	public b emptyBackground;

	/**
	 * Информационное сообщение.
	 */
	public b informMessage;

	/**
	 * Иконка жизни солдатика.
	 */
	public b gameLifeIcon;

	/**
	 * Панель счета.
	 */
	public b scorePlane;

	/**
	 * Поздравительная открытка.
	 */
	public b congratulationImage;

	/**
	 * Фон для главного меню.
	 */
	public b mainBackground;

	/**
	 * Two-frame buttons, except mainSound with four frames. mainQuit is also the object behind
	 * aboutQuitButton and shareQuitButton.
	 */
	public org.andengine.opengl.c.c.f mainPlay, mainScore, mainSound, mainQuit, mainAbout, mainShare, mainHelp, mainPremium, mainRemove;

	/**
	 * Фон для окна About.
	 */
	public b aboutBackground;

	/**
	 * Фон окна управления.
	 */
	public b controlBackground;

	/**
	 * Кнопка для активации возможности управления через джойстик.
	 */
	public org.andengine.opengl.c.c.f controlJoystickLarge;
	/**
	 * Three frames as in controlJoystickLarge: off at index 0, on at indices 1-2.
	 */
	public org.andengine.opengl.c.c.f controlJoystickSmall;

	/**
	 * Кнопка для активации возможности управления слайдером (броском).
	 */
	public org.andengine.opengl.c.c.f controlSlide;

	/**
	 * Two-frame sequences, _0 or left at index 0 and _1 or right at index 1.
	 */
	public org.andengine.opengl.c.c.f controlChange, controlChangeExample, controlAccept;

	/**
	 * Unscaled two-frame sequences. saveInfoPanel frames are 991 by 101.
	 */
	public org.andengine.opengl.c.c.f saveInfoPanel, saveBackButton, saveStartNewGameButton;

	/**
	 * Single unscaled frames from the save group, each taken as entry 0.
	 */
	public b emptySaveSlot, saveGameBackground, noSavesMessage, savesBackground;
	public b autosaveButton;

	public b shareBackground;

	/**
	 * aboutQuitButton and shareQuitButton are not loaded separately; they point at mainQuit.
	 * popupOkButton is also reached through popupConfirmButton.
	 */
	public org.andengine.opengl.c.c.f aboutFacebook, aboutTwitter, aboutQuitButton, shareFacebookButton, shareTwitterButton, shareMailButton, shareQuitButton, popupOkButton, aboutSupport, aboutGooglePlay;

	public b helpBackground;

	/**
	 * Loaded at 1024 by 600 unscaled. helpArrows has four entries, helpPages and helpBackButton
	 * two each.
	 */
	public org.andengine.opengl.c.c.f helpPages, helpBackButton, helpArrows;

	public b gameOverBackground;

	/**
	 * Two frames each, at 308 by 98 unscaled.
	 */
	public org.andengine.opengl.c.c.f gameOverLoadGameButton, gameOverMainMenuButton, gameOverNewGameButton;

	/**
	 * Single unscaled popup frames taken as entry 0.
	 */
	public b quitPopup;
	public b areYouSavePopup;

	public org.andengine.opengl.c.c.f quitCancelButton;

	public b popupBig;

	/**
	 * The same object as popupOkButton, assigned in loadPopupTextures.
	 */
	public org.andengine.opengl.c.c.f popupConfirmButton;

	/**
	 * buyButton has two frames. The two price tips are single 516 by 191 frames.
	 */
	public org.andengine.opengl.c.c.f buyButton;
	public b priceTip199;
	public b priceTip099;

	// -------------------------------------------------

	public org.andengine.opengl.c.c.f arrowLargeAnimation;
	/**
	 * Two 160 by 160 unscaled frames. This stays null if its load throws, since loadArrowTextures
	 * catches the failure.
	 */
	public org.andengine.opengl.c.c.f arrowSmallAnimation;

	/**
	 * Single unscaled frames, 50 and 70 pixels square, taken as entry 0.
	 */
	public b arrowDotSmall;
	public b arrowDotLarge;

	/**
	 * Two 143 by 143 unscaled frames from boom_control_but_0 and _1.
	 */
	public org.andengine.opengl.c.c.f boomControlButton;

	/**
	 * Two 126 by 126 unscaled frames from radio_0 and radio_1.
	 */
	public org.andengine.opengl.c.c.f radioButton;
}
