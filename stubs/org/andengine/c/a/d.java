// Stand-in written from the game's calls: IEntityModifier and its listener (a = finished, b = started).
package org.andengine.c.a;

import org.andengine.c.b_2;

public interface d extends org.andengine.e.h.e<b_2> {
	/** advances the modifier on its entity; true once it has finished */
	boolean a(float seconds, b_2 item);

	@SuppressWarnings({ "unchecked", "rawtypes" })
	interface a {
		void a(org.andengine.e.h.e<b_2> modifier, b_2 item);

		void b(org.andengine.e.h.e<b_2> modifier, b_2 item);

		/** the engine calls these raw forms */
		default void a(org.andengine.e.h.e modifier, Object item) {
			a((org.andengine.e.h.e<b_2>) modifier, (b_2) item);
		}

		default void b(org.andengine.e.h.e modifier, Object item) {
			b((org.andengine.e.h.e<b_2>) modifier, (b_2) item);
		}
	}
}
