/*
 * Stand-in for AndEngine's Background (the engine cannot be had here; nothing is drawn): the
 * colour a scene is cleared to.
 */
package org.andengine.entity.scene.background;

public class Background {
	private final float mRed, mGreen, mBlue;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}
}
