/*
 * Stand-in for AndEngine's FontManager (the renderer cannot be had here; fonts need no GL upload).
 */
package org.andengine.opengl.font;

public class FontManager {
}
