/*
 * Stand-in for AndEngine's BaseGameActivity (the engine cannot be had here; nothing is drawn).
 * onCreate makes the Engine from onCreateEngineOptions() and calls onSetContentView(). Once the
 * activity is up (its first onResume, where the real engine's GL surface would be created), the
 * game is created: onCreateResources, onCreateScene (its scene set on the engine) and
 * onPopulateScene, each after the previous callback. onResumeGame() then starts the engine's frame
 * loop; onPause stops it.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface, IRendererListener {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated;
	private int mCreationStep;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = new Engine(this.onCreateEngineOptions());
		this.onSetContentView();
	}

	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		this.setContentView(this.mRenderSurfaceView, BaseGameActivity.createSurfaceViewLayoutParams());
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		if (!this.mGameCreated) {
			this.mGameCreated = true;
			try {
				this.onCreateGame();
			} catch (final Exception e) {
				throw new RuntimeException(e);
			}
		}
		this.onResumeGame();
	}

	private void onCreateGame() throws Exception {
		this.onCreateResources(() -> this.mCreationStep = 1);
		if (this.mCreationStep == 1) {
			this.onCreateScene(pScene -> {
				this.mEngine.setScene(pScene);
				this.mCreationStep = 2;
			});
		}
		if (this.mCreationStep == 2) {
			this.onPopulateScene(this.mEngine.getScene(), () -> this.mCreationStep = 3);
		}
	}

	@Override
	public synchronized void onResumeGame() {
		this.mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mEngine.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.mEngine.stop();
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	protected static FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}
}
