/*
 * Stand-in for the texture renderer's shared texture id handle.
 */
package com.ss.texturerender;

public interface ITexture {
    /** Locks the texture for drawing and returns its GL id. */
    int lock();

    void unlock();
}
