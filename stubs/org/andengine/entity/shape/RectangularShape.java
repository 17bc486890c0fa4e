/*
 * Stand-in for AndEngine's RectangularShape (the engine cannot be had here; nothing is drawn): an
 * entity with a size, usable as a touch area; collision is the overlap of the two shapes'
 * rectangles in the scene.
 */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class RectangularShape extends Entity {
	protected float mWidth, mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** Whether the scene point lies in this shape's scene rectangle. */
	public boolean contains(final float pX, final float pY) {
		final float x = this.getSceneX();
		final float y = this.getSceneY();
		return pX >= x && pX <= x + this.mWidth && pY >= y && pY <= y + this.mHeight;
	}

	public boolean collidesWith(final RectangularShape pOtherShape) {
		final float x = this.getSceneX();
		final float y = this.getSceneY();
		final float otherX = pOtherShape.getSceneX();
		final float otherY = pOtherShape.getSceneY();
		return x < otherX + pOtherShape.mWidth && otherX < x + this.mWidth
				&& y < otherY + pOtherShape.mHeight && otherY < y + this.mHeight;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
