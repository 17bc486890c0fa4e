/*
 * Stand-in for AndEngine's GLState (the renderer cannot be had here; nothing is drawn): the render
 * flags a sprite may switch on before it draws.
 */
package org.andengine.opengl.util;

public class GLState {
	private boolean mDitherEnabled;

	public boolean enableDither() {
		final boolean changed = !this.mDitherEnabled;
		this.mDitherEnabled = true;
		return changed;
	}
}
