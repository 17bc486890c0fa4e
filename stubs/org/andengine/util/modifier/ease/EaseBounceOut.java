/*
 * Stand-in for AndEngine's EaseBounceOut (the engine cannot be had here): reaches the end and
 * bounces back from it three times, each bounce lower.
 */
package org.andengine.util.modifier.ease;

public class EaseBounceOut implements IEaseFunction {
	private static final EaseBounceOut INSTANCE = new EaseBounceOut();

	public static EaseBounceOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float percentage = pSecondsElapsed / pDuration;
		if (percentage < 1 / 2.75f) {
			return 7.5625f * percentage * percentage;
		} else if (percentage < 2 / 2.75f) {
			final float t = percentage - 1.5f / 2.75f;
			return 7.5625f * t * t + 0.75f;
		} else if (percentage < 2.5f / 2.75f) {
			final float t = percentage - 2.25f / 2.75f;
			return 7.5625f * t * t + 0.9375f;
		}
		final float t = percentage - 2.625f / 2.75f;
		return 7.5625f * t * t + 0.984375f;
	}
}
