/*
 * Stand-in for AndEngine's SoundFactory (no audio device here): opens the clip asset, so a missing
 * one fails, and gives a Sound for it.
 */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext,
			final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Sound();
	}
}
