/*
 * Stand-in for AndEngine's Font (the renderer cannot be had here; nothing is drawn): a typeface at
 * a size, which Text measures with.
 */
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
	private final Typeface mTypeface;
	private final float mSize;
	private boolean mLoaded;

	Font(final Typeface pTypeface, final float pSize) {
		this.mTypeface = pTypeface;
		this.mSize = pSize;
	}

	public float getSize() {
		return this.mSize;
	}

	public void load() {
		this.mLoaded = true;
	}
}
