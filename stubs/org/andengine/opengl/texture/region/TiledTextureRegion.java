/*
 * Stand-in for AndEngine's TiledTextureRegion (the renderer cannot be had here): a row of tiles;
 * its size is the first tile's.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TiledTextureRegion implements ITextureRegion {
	private final BitmapTextureAtlas mTexture;
	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(final BitmapTextureAtlas pTexture, final ITextureRegion... pTextureRegions) {
		this.mTexture = pTexture;
		this.mTextureRegions = pTextureRegions;
	}

	@Override
	public float getWidth() {
		return this.mTextureRegions[0].getWidth();
	}

	@Override
	public float getHeight() {
		return this.mTextureRegions[0].getHeight();
	}
}
