/*
 * Stand-in for AndEngine's ITextureRegion (the renderer cannot be had here): a region's size.
 */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
