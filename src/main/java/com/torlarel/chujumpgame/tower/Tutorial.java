/*
 * Builds two help-line sprites and a tap sprite on the given entity, starting them fully
 * transparent, and preview() plays a one-shot fade-in, hold and fade-out animation on them. The
 * constructor must run first, since preview() drives the sprites it creates.
 */
package com.torlarel.chujumpgame.tower;

import com.torlarel.chujumpgame.Globals;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Tutorial
{

	Globals globals = Globals.getInst();

	/**
	 * All three sprites share one texture list; the two lines use the same region and differ only
	 * in x position.
	 */
	Sprite spriteHelpLineLeft, spriteHelpLineRight, spriteTap;

	public Tutorial(Entity pEntity, VertexBufferObjectManager pVbom)
	{

		// Each sprite also darkens its color along with its alpha while fading
		pEntity.attachChild(spriteHelpLineLeft = new Sprite(190, 734, globals.mTexRegionList2.get(7), pVbom)
		{
			@Override
			public void setAlpha(float pAlpha)
			{
				super.setAlpha(pAlpha);
				// Alpha doubles as the RGB tint, so alpha 0.5 also gives a mid-gray color.
				super.setColor(pAlpha, pAlpha, pAlpha);
			}
		});
		pEntity.attachChild(spriteHelpLineRight = new Sprite(400, 734, globals.mTexRegionList2.get(7), pVbom)
		{
			@Override
			public void setAlpha(float pAlpha)
			{
				super.setAlpha(pAlpha);
				super.setColor(pAlpha, pAlpha, pAlpha);
			}
		});
		pEntity.attachChild(spriteTap = new Sprite(245, 920, globals.mTexRegionList2.get(6), pVbom)
		{
			@Override
			public void setAlpha(float pAlpha)
			{
				super.setAlpha(pAlpha);
				super.setColor(pAlpha, pAlpha, pAlpha);
			}
		});
		// Hidden until preview() runs.
		spriteHelpLineLeft.setAlpha(0f);
		spriteHelpLineRight.setAlpha(0f);
		spriteTap.setAlpha(0f);
	}

	public void preview()
	{
		// Fade in 0.3s, hold 2s, fade out 0.3s: 2.6s in all.
		spriteHelpLineLeft.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.3f, 0f, 1f), new DelayModifier(2f), new AlphaModifier(0.3f, 1f, 0f)));
		spriteHelpLineRight.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.3f, 0f, 1f), new DelayModifier(2f), new AlphaModifier(0.3f, 1f, 0f)));

		// A previous preview leaves the sprite at y 820, so it is reset before fading in.
		spriteTap.setPosition(245, 920);
		// Totals 0.3+0.5+0.1+0.1+1.3+0.3 = 2.6s, ending with the help lines.
		spriteTap.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.3f, 0f, 1f), new MoveYModifier(0.5f, 920, 820), new ScaleModifier(0.1f, 1f, 0.7f), new ScaleModifier(0.1f, 0.7f, 1f),
				new DelayModifier(1.3f), new AlphaModifier(0.3f, 1f, 0f)));
	}

}
