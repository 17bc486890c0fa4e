/*
 * Stand-in for AndEngine's MoveByModifier (the engine cannot be had here): moves the entity by an offset from wherever it is.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class MoveByModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final float mX, mY;
	private float mPercentageDone;

	public MoveByModifier(final float pDuration, final float pX, final float pY) {
		super(pDuration, null);
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		final float step = pPercentage - this.mPercentageDone;
		this.mPercentageDone = pPercentage;
		pItem.setPosition(pItem.getX() + this.mX * step, pItem.getY() + this.mY * step);
	}

	@Override
	public void reset() {
		super.reset();
		this.mPercentageDone = 0;
	}
}
