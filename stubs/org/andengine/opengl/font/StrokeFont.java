/*
 * Stand-in for AndEngine's StrokeFont (the renderer cannot be had here; nothing is drawn): a font
 * with an outline.
 */
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.color.Color;

public class StrokeFont extends Font {
	private final float mStrokeWidth;

	public StrokeFont(final FontManager pFontManager, final BitmapTextureAtlas pTexture, final Typeface pTypeface,
			final float pSize, final boolean pAntiAlias, final Color pColor, final float pStrokeWidth, final Color pStrokeColor) {
		super(pTypeface, pSize);
		this.mStrokeWidth = pStrokeWidth;
	}
}
