/*
 * Stand-in for AndEngine's FillResolutionPolicy (the engine cannot be had here): the camera is
 * stretched over the whole view, which is how the stand-in Engine maps touches.
 */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
