/*
 * Stand-in for AndEngine's IUpdateHandler (the engine cannot be had here): called every frame by
 * the engine or the entity it is registered on.
 */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
