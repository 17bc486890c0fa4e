/*
 * Stand-in for AndEngine's MusicManager (no audio device here; nothing is heard): keeps the master
 * volume that all music plays at.
 */
package org.andengine.audio.music;

public class MusicManager {
	private float mMasterVolume = 1;

	public float getMasterVolume() {
		return this.mMasterVolume;
	}

	public void setMasterVolume(final float pMasterVolume) {
		this.mMasterVolume = pMasterVolume;
	}
}
