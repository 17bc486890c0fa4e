/*
 * Stand-in for AndEngine's DelayModifier (the engine cannot be had here): does nothing for its duration.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class DelayModifier extends BaseModifier<IEntity> implements IEntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration, null);
	}
}
