/*
 * Stand-in for AndEngine's IEntityModifier (the engine cannot be had here): a modifier that an
 * entity runs on each of its updates until it is finished.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
	float onUpdate(float pSecondsElapsed, IEntity pItem);

	boolean isFinished();

	void reset();
}
