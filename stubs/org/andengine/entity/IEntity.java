/*
 * Stand-in for AndEngine's IEntity (the engine cannot be had here): what entity modifiers change.
 */
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setAlpha(float pAlpha);

	void setScale(float pScaleX, float pScaleY);

	float getRotation();

	void setRotation(float pRotation);
}
