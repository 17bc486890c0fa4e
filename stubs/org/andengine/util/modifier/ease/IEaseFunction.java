/*
 * Stand-in for AndEngine's IEaseFunction (the engine cannot be had here): maps the time passed to
 * the share of the change that is done.
 */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
