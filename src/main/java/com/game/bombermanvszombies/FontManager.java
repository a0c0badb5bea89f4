/*
 * Builds fonts from TTF assets on request and keeps them in a table keyed by name, so callers can
 * fetch a loaded font later by that name.
 */
package com.game.bombermanvszombies;

import java.util.Hashtable;

import org.andengine.d.a.b;

public class FontManager 
{
	private Hashtable<String, org.andengine.opengl.a.a_2> fonts	= null;
	private b 							context	= null;

	public FontManager(b pContext) 
	{
		fonts 	= new Hashtable<>();
		context	= pContext;
	}

	/**
	 * Only three names are recognised; any other name loads nothing and returns false. Loading a
	 * name again builds a new font and replaces the cached one.
	 */
	public boolean loadFont(String pFontName) 
	{
		org.andengine.opengl.a.a_2 font = null;
		org.andengine.opengl.a.b.a("font/");
		boolean loaded = false;
		if ("BRADBUNR_32_WHITE".equals(pFontName)) 
		{
			font = org.andengine.opengl.a.b.a(context.s(), context.r(), 512, 512, org.andengine.opengl.c.f.b, context.getAssets(), "BradBunR.ttf", 32, true, android.graphics.Color.WHITE);
			font.d();

			fonts.put("BRADBUNR_32_WHITE", font);
			loaded = true;
		}
		else if ("DROID_32_RED".equals(pFontName)) 
		{
			font = org.andengine.opengl.a.b.a(context.s(), context.r(), 512, 512, org.andengine.opengl.c.f.b, context.getAssets(), "Droid.ttf", 32, true, android.graphics.Color.RED);
			font.d();

			fonts.put("DROID_32_RED", font);
			loaded = true;
		}
		else if ("BRADBUNR_32_BLACK".equals(pFontName)) 
		{
			font = org.andengine.opengl.a.b.a(context.s(), context.r(), 512, 512, org.andengine.opengl.c.f.b, context.getAssets(), "BradBunR.ttf", 32, true, android.graphics.Color.BLACK);
			font.d();

			fonts.put("BRADBUNR_32_BLACK", font);
			loaded = true;
		}
				
		return loaded;
	}

	public org.andengine.opengl.a.a_2 getFont(String pFontName) 
	{
		// Returns null for a name never loaded. A null name throws NullPointerException, because
		// Hashtable does not allow null keys.
		return fonts.get(pFontName);
	}
}
