/*
 * Stand-in for AndEngine's SoundManager (no audio device here; nothing is heard).
 */
package org.andengine.audio.sound;

public class SoundManager {
}
