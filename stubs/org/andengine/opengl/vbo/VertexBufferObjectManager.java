/*
 * Stand-in for AndEngine's VertexBufferObjectManager (the renderer cannot be had here; nothing is
 * drawn, so there are no buffers to manage).
 */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
