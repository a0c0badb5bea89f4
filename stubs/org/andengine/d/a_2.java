// Stand-in written from the game's calls: IGameInterface's three start callbacks.
package org.andengine.d;

public interface a_2 {
	/** OnCreateResourcesCallback */
	interface a {
		void a();
	}

	/** OnCreateSceneCallback */
	interface b {
		void a(org.andengine.c.b.e scene);
	}

	/** OnPopulateSceneCallback */
	interface c {
		void a();
	}
}
