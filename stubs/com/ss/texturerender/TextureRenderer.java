/*
 * Stand-in for the texture renderer's base: the GL state that a renderer subclass reads (program
 * and attribute handles, the quad's vertex buffers, the texture matrix) and a GL thread whose
 * messages go to handleGLThreadMessage. It makes no EGL context: the stand-in player decodes
 * nothing, so there is nothing to draw. States: 0 ready, -1 error, 1 released.
 */
package com.ss.texturerender;

import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public abstract class TextureRenderer {

    protected static final String LOG_TAG = "TextureRenderer";

    /** A full-screen quad as a triangle strip: x, y, z per vertex. */
    protected static final float[] sVertexData = {
            -1f, -1f, 0f,
            1f, -1f, 0f,
            -1f, 1f, 0f,
            1f, 1f, 0f};
    private static final float[] sTextureData = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    protected final FloatBuffer mTriangleVertices = floatBuffer(sVertexData);
    protected final FloatBuffer mTriangleVertexBuffer = mTriangleVertices;
    protected final FloatBuffer mTextureVertices = floatBuffer(sTextureData);
    protected final float[] mSTMatrix = new float[16];
    protected EGLDisplay mEglDisplay = EGL14.EGL_NO_DISPLAY;
    protected final Handler mHandler;
    protected int mState;
    protected int mDrawingObjectId;
    protected boolean mSROpen;
    protected int mProgram;
    protected int mSrProgram;
    protected int maPositionHandle;
    protected int maTextureHandle;
    protected int muSTMatrixHandle;
    protected int maSrPositionHandle;
    protected int maSrTextureHandle;
    private final HandlerThread glThread;

    protected TextureRenderer(boolean useGl3, int viewType) {
        glThread = new HandlerThread("TextureRenderer");
        glThread.start();
        mHandler = new Handler(glThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleGLThreadMessage(msg);
            }
        };
    }

    public abstract boolean draw(VideoSurfaceTexture surfaceTexture);

    public abstract void initGLComponents();

    public abstract void deinitGLComponents();

    public abstract void deinitSrComponents();

    public abstract void onInternalStateChanged(int state);

    public abstract void handleGLThreadMessage(Message msg);

    public abstract void updateDisplaySize(int width, int height);

    protected void notifyEGLError(int code, String message) {
        TextureRenderLog.d(LOG_TAG, "egl error " + code + ": " + message);
        mState = -1;
        onInternalStateChanged(mState);
    }

    public synchronized void release() {
        mState = 1;
        onInternalStateChanged(mState);
        glThread.quitSafely();
    }

    private static FloatBuffer floatBuffer(float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data).position(0);
        return buffer;
    }
}
