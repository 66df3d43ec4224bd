/*
 * Stand-in for the texture renderer's video texture (the decoder's output and its EGL window
 * surfaces). The stand-in player decodes nothing, so it holds no frame, no size and no EGL
 * surface, and never becomes current: it keeps its lock and its extra surfaces.
 */
package com.ss.texturerender;

import android.opengl.EGLSurface;
import android.opengl.Matrix;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class VideoSurfaceTexture {

    private final ReentrantLock lock = new ReentrantLock();
    private final Map<Surface, EGLSurface> extraSurfaces = new HashMap<>();

    private final ITexture texture = new ITexture() {
        @Override
        public int lock() {
            return 0;
        }

        @Override
        public void unlock() {
        }
    };

    public void lock() {
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }

    public boolean isRelease() {
        return false;
    }

    public boolean isPaused() {
        return false;
    }

    public void updateTexImage() {
    }

    public boolean isMakeCurrent() {
        return false;
    }

    public Surface getRenderSurface() {
        return null;
    }

    public boolean createEGLWindowSurface(boolean force, EGLSurface surface) {
        return false;
    }

    public ITexture getTexId() {
        return texture;
    }

    public int getUseSr() {
        return 0;
    }

    public int getTexWidth() {
        return 0;
    }

    public int getTexHeight() {
        return 0;
    }

    public int getViewportWidth() {
        return 0;
    }

    public int getViewportHeight() {
        return 0;
    }

    public void getTransformMatrix(float[] matrix) {
        Matrix.setIdentityM(matrix, 0);
    }

    public void notifySRError(int code) {
        TextureRenderLog.d("VideoSurfaceTexture", "sr error " + code);
    }

    public boolean supportProcessResolution(int width, int height) {
        return false;
    }

    public Map<Surface, EGLSurface> getExtraRealSurfaces() {
        return extraSurfaces;
    }

    public void makeCurrent() {
    }

    public void makeCurrent(EGLSurface surface) {
    }

    public void eglSwapBuffer(EGLSurface surface) {
    }

    public int getConsumerWidth(EGLSurface surface) {
        return 0;
    }

    public int getConsumerHeight(EGLSurface surface) {
        return 0;
    }

    public boolean isCurrentObject(int id) {
        return id == getOjbectId();
    }

    public int getOjbectId() {
        return System.identityHashCode(this);
    }

    public void initExtraSurface(Surface surface) {
        extraSurfaces.put(surface, null);
    }

    public void releaseExtraSurface(Surface surface) {
        extraSurfaces.remove(surface);
    }

    public void releaseAllExtraSurface() {
        extraSurfaces.clear();
    }
}
