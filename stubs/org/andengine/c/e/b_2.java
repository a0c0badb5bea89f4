// Stand-in written from the game's calls: Text, measured with a plain metric from the font size.
package org.andengine.c.e;

public class b_2 extends org.andengine.c.a_2 {
	private final float size;
	private CharSequence text;

	public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence text, org.andengine.opengl.d.e vbom) {
		b(x, y);
		size = font.getSize();
		this.text = text;
	}

	public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence text, int maxChars,
			org.andengine.opengl.d.e vbom) {
		this(x, y, font, text, vbom);
	}

	public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence text, c options,
			org.andengine.opengl.d.e vbom) {
		// The options and their alignment are dropped, while AndEngine uses them to align the
		// lines.
		this(x, y, font, text, vbom);
	}

	/** setText; longer than the initial maximum is accepted */
	public void a(CharSequence text) {
		this.text = text;
	}

	/** width: 0.55 x size per character of the longest line */
	public float b() {
		int chars = 0;
		for (String line : text.toString().split("\n", -1)) chars = Math.max(chars, line.length());
		return chars * 0.55f * size;
	}

	/** height: 1.2 x size per line */
	public float c() {
		return text.toString().split("\n", -1).length * 1.2f * size;
	}

	/** what the text says, for reading the screen */
	@Override
	public String toString() {
		return text.toString();
	}
}
