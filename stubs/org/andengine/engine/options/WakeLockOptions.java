/*
 * Stand-in for AndEngine's WakeLockOptions (the engine cannot be had here).
 */
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
