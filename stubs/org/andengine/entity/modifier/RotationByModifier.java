/*
 * Stand-in for AndEngine's RotationByModifier (the engine cannot be had here): turns the entity by an angle from wherever it is.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class RotationByModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final float mRotation;
	private float mPercentageDone;

	public RotationByModifier(final float pDuration, final float pRotation) {
		super(pDuration, null);
		this.mRotation = pRotation;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		final float step = pPercentage - this.mPercentageDone;
		this.mPercentageDone = pPercentage;
		pItem.setRotation(pItem.getRotation() + this.mRotation * step);
	}

	@Override
	public void reset() {
		super.reset();
		this.mPercentageDone = 0;
	}
}
