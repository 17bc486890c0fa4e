/*
 * Stand-in for AndEngine's ITimerCallback (the engine cannot be had here).
 */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
