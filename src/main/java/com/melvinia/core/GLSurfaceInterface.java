/*
 * GLSurfaceView and JellyFishGLSurfaceView20 both implement this, and both forward the work to one
 * GL thread.
 */
package com.melvinia.core;

/**
 * What a renderer needs from the view that drives it: a way to run work on its GL thread.
 */
public interface GLSurfaceInterface {
	void queueEvent(Runnable r);
}
