/*
 * Checks start-up timing: right after launch a splash shows while no SceneManager scene is current
 * yet. It is still the scene at 600 ms, and by 800 ms the menu is current with its music playing
 * and set to loop.
 */
package com.torlarel.chujumpgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class StartTest extends GameTest {
	@Test
	public void splashShowsAtOnceThenTheMenuWithLoopingMusic() throws Exception {
		launch();
		final Scene splash = scene();
		// The splash holds the logo, centred on the camera.
		final Sprite logo = (Sprite) splash.getChildByIndex(0);
		assertEquals(300 - logo.getWidth() / 2, logo.getX(), 0.01f);
		assertEquals(512 - logo.getHeight() / 2, logo.getY(), 0.01f);
		assertNull(current());

		advance(600);
		assertSame(splash, scene());

		advance(200);
		assertEquals(SceneManager.AllScenes.MENU, current());
		assertTrue(globals.mSoundMusic.isPlaying());
		assertTrue(globals.mSoundMusic.isLooping());
	}
}
