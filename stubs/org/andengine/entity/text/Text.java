/*
 * Stand-in for AndEngine's Text (the engine cannot be had here; nothing is drawn): keeps its text,
 * which may grow no longer than the one it was made with; its width follows the longest line and
 * its height the line count, at the font's size.
 */
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	/** Average glyph advance as a share of the font size. */
	private static final float GLYPH_WIDTH_FACTOR = 0.6f;

	private final Font mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.mCharactersMaximum = pText.length();
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(final CharSequence pText) {
		if (pText.length() > this.mCharactersMaximum) {
			throw new IllegalArgumentException("Text holds at most " + this.mCharactersMaximum + " characters: " + pText);
		}
		this.mText = pText;
		int longestLine = 0;
		final String[] lines = pText.toString().split("\n", -1);
		for (final String line : lines) {
			longestLine = Math.max(longestLine, line.length());
		}
		this.setSize(longestLine * this.mFont.getSize() * GLYPH_WIDTH_FACTOR, lines.length * this.mFont.getSize());
	}
}
