/*
 * Stand-in for AndEngine's BaseModifier (the engine cannot be had here): a modifier that runs for
 * its duration from the first update it gets, sets its value from the share of that duration that
 * has passed (through its ease function, if it has one) and ends on its final value. Its start and
 * finish hooks run once each until reset().
 */
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class BaseModifier<T> {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted, mFinished;

	protected BaseModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction;
	}

	public boolean isFinished() {
		return this.mFinished;
	}

	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}

	/** Runs the modifier for at most pSecondsElapsed and returns the seconds it used. */
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pItem);
		}
		final float secondsUsed = this.onManagedUpdate(pSecondsElapsed, pItem);
		if (this.isDone()) {
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
		return secondsUsed;
	}

	protected float onManagedUpdate(final float pSecondsElapsed, final T pItem) {
		final float secondsLeft = this.mDuration - this.mSecondsElapsed;
		final float secondsUsed = Math.min(pSecondsElapsed, secondsLeft);
		this.mSecondsElapsed = secondsUsed == secondsLeft ? this.mDuration : this.mSecondsElapsed + secondsUsed;
		this.onSetValue(pItem, this.mEaseFunction == null ? this.mSecondsElapsed / this.mDuration
				: this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration));
		return secondsUsed;
	}

	protected boolean isDone() {
		return this.mSecondsElapsed >= this.mDuration;
	}

	protected void onSetValue(final T pItem, final float pPercentage) {
	}

	protected void onModifierStarted(final T pItem) {
	}

	protected void onModifierFinished(final T pItem) {
	}
}
