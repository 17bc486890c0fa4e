/*
 * Stand-in for AndEngine's EaseCubicInOut (the engine cannot be had here): cubic, speeding up over
 * the first half and slowing down over the second.
 */
package org.andengine.util.modifier.ease;

public class EaseCubicInOut implements IEaseFunction {
	private static final EaseCubicInOut INSTANCE = new EaseCubicInOut();

	public static EaseCubicInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float percentage = pSecondsElapsed / pDuration;
		if (percentage < 0.5f) {
			return 4 * percentage * percentage * percentage;
		}
		final float rest = 2 * percentage - 2;
		return 1 + rest * rest * rest / 2;
	}
}
