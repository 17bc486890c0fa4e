/*
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (the renderer cannot be had
 * here): opens the PNG asset (a missing one fails) and gives the region it covers in the atlas.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;

import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTextureX, final int pTextureY) {
		// A PNG starts with its 8-byte signature and the IHDR chunk's length and type; the width and
		// height follow as two big-endian ints.
		try (DataInputStream in = new DataInputStream(pContext.getAssets().open(pAssetPath))) {
			in.skipBytes(16);
			return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, in.readInt(), in.readInt());
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading the asset " + pAssetPath, e);
		}
	}
}
