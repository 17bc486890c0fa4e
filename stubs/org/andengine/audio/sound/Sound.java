/*
 * Stand-in for AndEngine's Sound (no audio device here; nothing is heard): a short clip that keeps
 * its playback rate.
 */
package org.andengine.audio.sound;

public class Sound {
	private float mRate = 1;

	public void play() {
	}

	public void setRate(final float pRate) {
		this.mRate = pRate;
	}
}
