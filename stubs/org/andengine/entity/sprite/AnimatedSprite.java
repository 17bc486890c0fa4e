/*
 * Stand-in for AndEngine's AnimatedSprite (the engine cannot be had here; nothing is drawn): a
 * tiled sprite whose animate() steps through its tiles, one duration in milliseconds a tile, as
 * update time passes.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private long mAnimationMilliseconds;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long[] pFrameDurations, final boolean pLoop) {
		this.mFrameDurations = pFrameDurations;
		this.mLoop = pLoop;
		this.mAnimationMilliseconds = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(0);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mAnimationRunning) {
			long total = 0;
			for (final long frameDuration : this.mFrameDurations) {
				total += frameDuration;
			}
			// Elapsed time is rounded to whole milliseconds on each update, so a 60 fps frame of
			// 16.67 ms counts as 17. AndEngine's AnimatedSprite adds the elapsed nanoseconds
			// instead.
			this.mAnimationMilliseconds += Math.round(pSecondsElapsed * 1000);
			if (this.mAnimationMilliseconds >= total) {
				if (!this.mLoop) {
					this.mAnimationRunning = false;
					this.setCurrentTileIndex(this.mFrameDurations.length - 1);
					return;
				}
				this.mAnimationMilliseconds %= total;
			}
			long frameEnd = 0;
			for (int i = 0; i < this.mFrameDurations.length; i++) {
				frameEnd += this.mFrameDurations[i];
				if (this.mAnimationMilliseconds < frameEnd) {
					this.setCurrentTileIndex(i);
					break;
				}
			}
		}
	}
}
