/*
 * Stand-in for AndEngine's IRendererListener (the engine and its renderer cannot be had here).
 */
package org.andengine.opengl.view;

public interface IRendererListener {
}
