/*
 * Renders each decoded video frame from a VideoSurfaceTexture onto that texture's EGL window
 * surfaces with OpenGL ES 2.0, optionally running the frame through a VideoOCLSRWrapper
 * super-resolution step first. initGLComponents builds two shader programs: one samples the
 * external OES texture through the SurfaceTexture transform matrix, and one samples a plain 2D
 * texture for super-resolution output. draw updates the texture image and tries super resolution.
 * It then draws the frame to every extra surface and finally to the texture's own surface, using
 * drawOes or drawTexture2D depending on which kind of texture it holds. Super-resolution state is
 * built from GL-thread messages in setSuperResolutionConfig and read in videoOclSRProcess, and one
 * shared instance is handed out by getRenderer and cleared by release.
 */
package com.ss.texturerender;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Message;
import android.view.Surface;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.nio.Buffer;
import java.util.Map;

public class VideoTextureRenderer extends TextureRenderer {
    /**
     * Shared instance created lazily by getRenderer; release sets it back to null so the next
     * getRenderer call constructs a fresh renderer.
     */
    private static VideoTextureRenderer mRenderInstance = null;

    /**
     * Each position vertex is 3 floats of 4 bytes, so 12 bytes, matching the component count 3
     * given to glVertexAttribPointer.
     */
    private final static int TRIANGLE_VERTICES_DATA_STRIDE_BYTES = 3 * 4;
    private final static int TRIANGLE_VERTICES_DATA_POS_OFFSET = 0;
    /**
     * Texture coordinates live in their own buffer, mTextureVertices, rather than interleaved with
     * positions, so their offset is also 0.
     */
    private final static int TRIANGLE_VERTICES_DATA_UV_OFFSET = 0;
    /**
     * Each texture-coordinate vertex is 2 floats of 4 bytes, so 8 bytes.
     */
    private final static int TEXTURE_VERTICES_DATA_STRIDE_BYTES = 2 * 4;

    /**
     * Starts at SUPER_RES_NONE_SR_ALG (3), so the first config naming any other type builds a
     * wrapper, while a config naming 3 changes nothing; draw only runs super resolution for types
     * 0 and 1.
     */
    protected int mSuperAlgType = 3;
    protected VideoOCLSRWrapper mOclSr;
    protected static final int SUPER_RES_NONE_SR_ALG = 3;
    protected static final int SUPER_RES_NN_ALG = 2;
    protected static final int SUPER_RES_STAT_ALG_R = 0;
    protected static final int SUPER_RES_STAT_ALG_V = 1;
    /**
     * Set when InitVideoOclSr fails; the next draw that attempts super resolution reports error
     * code 1 to the texture once and clears the flag.
     */
    private boolean mInitSRError = false;
    /**
     * Vertex shader for the 2D path: positions pass straight through and texture coordinates are
     * used without any transform matrix.
     */
    private final String vertexDefaultShader =
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "  gl_Position =  aPosition;\n" +
            "  vTextureCoord = aTextureCoord.xy;\n" +
            "}\n";

    private final String fragmentDefaultShader =
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    /**
     * Vertex shader for the OES path: uSTMatrix, uploaded from the SurfaceTexture in drawOes,
     * transforms the texture coordinates before sampling.
     */
    private final String oesVertexShader =
            "uniform mat4 uSTMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "  gl_Position = aPosition;\n" +
            "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
            "}\n";

    /**
     * samplerExternalOES needs the GL_OES_EGL_image_external directive, and drawOes binds the
     * frame to the GL_TEXTURE_EXTERNAL_OES target to match.
     */
    private final String oesFragmentShader =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    public VideoTextureRenderer(final boolean use_gl_3, int viewType) {
        super(use_gl_3, viewType);
    }

    /**
     * Creates a GL array buffer, uploads mTriangleVertexBuffer as static data and leaves it bound
     * to GL_ARRAY_BUFFER; returns 0 when glGenBuffers yields no name. A GL context must be current
     * on the calling thread.
     */
    int genQuadArrayBuffer(){
        final int[] bufferID = new int[1];
        GLES20.glGenBuffers(1, bufferID, 0);
        if (bufferID[0] == 0) {
            TextureRenderLog.d(LOG_TAG, "glGenBuffers bufferID: 0");
            return 0;
        }
        TextureRenderLog.d(LOG_TAG, "gen buffer id : " + bufferID[0]);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferID[0]);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, sVertexData.length, mTriangleVertexBuffer, GLES20.GL_STATIC_DRAW);
        return bufferID[0];
    }

    /**
     * Compiles and links the OES program and caches its attribute and uniform locations. A missing
     * location is reported through notifyEGLError with code 0, and the first two checks return
     * early, leaving later handles unset.
     */
    private void setupGraphics() {
        final int vertexShader = ShaderHelper.compileShader(GLES20.GL_VERTEX_SHADER, oesVertexShader);
        final int fragmentShader = ShaderHelper.compileShader(GLES20.GL_FRAGMENT_SHADER, oesFragmentShader);
        mProgram = ShaderHelper.createAndLinkProgram(vertexShader, fragmentShader, null);
        GLES20.glUseProgram(mProgram);

        maPositionHandle = GLES20.glGetAttribLocation(mProgram, "aPosition");
        if (maPositionHandle == -1) {
            notifyEGLError(0, "Could not get attrib location for vPosition");
            return;
        }
        maTextureHandle = GLES20.glGetAttribLocation(mProgram, "aTextureCoord");
        if (maTextureHandle == -1) {
            notifyEGLError(0, "Could not get attrib location for aTextureCoord");
            return;
        }
        muSTMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uSTMatrix");
        if (muSTMatrixHandle == -1) {
            notifyEGLError(0, "Could not get attrib location for uSTMatrix");
        }
    }

    /**
     * Builds the program used by drawTexture2D, only when mSROpen is already true at GL init time;
     * otherwise mSrProgram is never created here.
     */
    private void setupSrGraphics() {
        if (!mSROpen) {
            return;
        }
        final int vertexShader = ShaderHelper.compileShader(GLES20.GL_VERTEX_SHADER, vertexDefaultShader);
        final int fragmentShader = ShaderHelper.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentDefaultShader);
        mSrProgram = ShaderHelper.createAndLinkProgram(vertexShader, fragmentShader, null);
        GLES20.glUseProgram(mSrProgram);

        maSrPositionHandle = GLES20.glGetAttribLocation(mSrProgram, "aPosition");
        if (maSrPositionHandle == -1) {
            notifyEGLError(0, "Could not get attrib location for aPosition");
            return;
        }
        maSrTextureHandle = GLES20.glGetAttribLocation(mSrProgram, "aTextureCoord");
        if (maSrTextureHandle == -1) {
            notifyEGLError(0, "Could not get attrib location for aTextureCoord");
            return;
        }
    }

    @Override
    public synchronized void release() {
        super.release();
        mRenderInstance = null;
    }

    /**
     * Lazily constructs the renderer with use_gl_3 false and viewType 0. When mState is -1 the
     * instance is kept but null is returned, so every call keeps returning null until release
     * clears the instance.
     */
    public static synchronized VideoTextureRenderer getRenderer() {
        if (mRenderInstance == null) {
            mRenderInstance = new VideoTextureRenderer(false, 0);
        }
        if (mRenderInstance != null && mRenderInstance.mState == -1) {
            return null;
        }
        return mRenderInstance;
    }

    /**
     * Queries the EGL width of a surface on mEglDisplay, returning -1 for EGL_NO_SURFACE instead
     * of querying.
     */
    private int getConsumerWidth(final EGLSurface surface) {
        if (surface == EGL14.EGL_NO_SURFACE) {
            return -1;
        }
        int[] value = new int[1];
        EGL14.eglQuerySurface(mEglDisplay, surface, EGL14.EGL_WIDTH, value, 0);
        return value[0];
    }

    private int getConsumerHeight(final EGLSurface surface) {
        if (surface == EGL14.EGL_NO_SURFACE) {
            return -1;
        }
        int[] value = new int[1];
        EGL14.eglQuerySurface(mEglDisplay, surface, EGL14.EGL_HEIGHT, value, 0);
        return value[0];
    }

    /**
     * Returns the wrapper's output texture id on success, or -1 whenever super resolution cannot
     * run, so draw falls back to the OES texture. Only the two failures that call notifySRError (1
     * for a failed init, 2 for a failed process) are reported to the texture.
     */
    private int videoOclSRProcess(int textureId, VideoSurfaceTexture surfaceTexture, boolean isOesType) {
        int srcWidth = surfaceTexture.getTexWidth();
        int srcHeight = surfaceTexture.getTexHeight();

        // No wrapper means either no config arrived or init failed; in the failed case error 1 is
        // sent once, because the flag is cleared right after.
        if (mOclSr == null) {
            if (mInitSRError) {
                surfaceTexture.notifySRError(1);
                mInitSRError = false;
            }
            return -1;
        }

        // An unsupported source size falls back silently, without an error notification.
        if (!surfaceTexture.supportProcessResolution(srcWidth, srcHeight)) {
            return -1;
        }

        // The current frame's transform matrix goes into the process call together with isOesType,
        // so the wrapper reads the OES frame with the same mapping drawOes would use.
        surfaceTexture.getTransformMatrix(mSTMatrix);
        if (mOclSr.VideoOclSrOesProcess(textureId, srcWidth, srcHeight, mSTMatrix, isOesType) == -1) {
            TextureRenderLog.d(LOG_TAG, "process SR failed");
            surfaceTexture.notifySRError(2);
            return -1;
        } else {
            return mOclSr.GetVideoOclSrOutput();
        }
    }

    @Override
    public boolean draw(VideoSurfaceTexture surfaceTexture) {
        if (surfaceTexture == null) {
            TextureRenderLog.d(LOG_TAG, "surface texture is null not draw");
            return false;
        }

        // The lock covers both the release check and updateTexImage so the frame is not latched
        // into a texture released in between; unlock runs in finally, including on the early
        // return.
        try {
            surfaceTexture.lock();
            if (surfaceTexture.isRelease()) {
                TextureRenderLog.d(LOG_TAG, "surface texture is released not draw");
                return false;
            }
            surfaceTexture.updateTexImage();
        } finally {
            surfaceTexture.unlock();
        }

        // A paused texture has still latched the new frame above, but nothing is drawn.
        if (surfaceTexture.isPaused()) {
            TextureRenderLog.d(LOG_TAG, "texture" + surfaceTexture + " is paused");
            return false;
        }

        // If the texture has no current EGL surface, a window surface is recreated here, unless
        // message 4 is already queued on mHandler, in which case creation is left to that message
        // and drawing continues.
        if (!surfaceTexture.isMakeCurrent()) {
            if (surfaceTexture.getRenderSurface() == null) {
                TextureRenderLog.d(LOG_TAG, "texture : " + surfaceTexture + " not set surface");
                return false;
            }
            if (!mHandler.hasMessages(4)) {
                TextureRenderLog.d(LOG_TAG, "texture : " + surfaceTexture + ", retry create");
                boolean ret = surfaceTexture.createEGLWindowSurface(false, EGL14.EGL_NO_SURFACE);
                if (!ret) {
                    TextureRenderLog.d(LOG_TAG, "texture : " + surfaceTexture + ", retry failed");
                    return false;
                }
            }
        }

        // The texture id stays locked for the whole draw; both later exits, the object-id mismatch
        // and the normal end, unlock it.
        ITexture texId = surfaceTexture.getTexId();
        int textureID = texId.lock();

        // super resolution: on success the output is a 2D texture instead of the OES one
        boolean isOesType = true;
        // Super resolution runs only for algorithm types 0 or 1, with mSROpen set and the texture
        // asking for it (getUseSr() == 1); for example, type 2 skips straight to the OES draw.
        if (((mSuperAlgType == SUPER_RES_STAT_ALG_R) || (SUPER_RES_STAT_ALG_V == mSuperAlgType)) && mSROpen && surfaceTexture.getUseSr() == 1) {
            int outputTexID = videoOclSRProcess(textureID, surfaceTexture, isOesType);
            if (outputTexID != -1) {
                TextureRenderLog.d(LOG_TAG, "sr process success");
                isOesType = false;
                textureID = outputTexID;
            } else {
                TextureRenderLog.d(LOG_TAG, "ocl sr failed");
            }
        }

        // Every extra surface gets the same frame: it is made current, drawn at that surface's
        // consumer size, then swapped.
        final Map<?, ?> surfaces = surfaceTexture.getExtraRealSurfaces();
        boolean needDrawToExternalSurface = false;
        for (Object item : surfaces.entrySet()) {
            final Map.Entry<?, ?> entry = (Map.Entry<?, ?>) ZeusTransformUtils.preCheckCast(item, Map.Entry.class, "com.byted.dpsdklivesp");
            final EGLSurface renderSurface = (EGLSurface) ZeusTransformUtils.preCheckCast(entry.getValue(), EGLSurface.class, "com.byted.dpsdklivesp");
            surfaceTexture.makeCurrent(renderSurface);
            if (isOesType) {
                drawOes(textureID, surfaceTexture, surfaceTexture.getConsumerWidth(renderSurface), surfaceTexture.getConsumerHeight(renderSurface));
            } else
            {
                drawTexture2D(textureID, surfaceTexture.getConsumerWidth(renderSurface), surfaceTexture.getConsumerHeight(renderSurface));
            }
            surfaceTexture.eglSwapBuffer(renderSurface);
            // After extra surfaces the context points at the last one, so the flag forces the
            // texture's own surface to be made current again below.
            needDrawToExternalSurface = true;
        }

        // A texture that is not the current drawing object is only drawn if its surface is already
        // made current; it then becomes the drawing object, otherwise the frame is dropped.
        if (!surfaceTexture.isCurrentObject(mDrawingObjectId)) {
            if (!surfaceTexture.isMakeCurrent()) {
                TextureRenderLog.d(LOG_TAG, "tex: " + surfaceTexture + " not current object id " + mDrawingObjectId + ", " + surfaceTexture.getOjbectId());
                texId.unlock();
                return false;
            } else {
                TextureRenderLog.d(LOG_TAG, "not active texture but already make current : " + surfaceTexture);
                surfaceTexture.makeCurrent();
                mDrawingObjectId = surfaceTexture.getOjbectId();
                TextureRenderLog.d(LOG_TAG, "texture switch surface & playing " + mDrawingObjectId);
            }
        } else {
            if (needDrawToExternalSurface) {
                surfaceTexture.makeCurrent();
            }
        }

        // The main draw uses the texture's viewport size rather than a queried surface size.
        if (isOesType) {
            drawOes(textureID, surfaceTexture, surfaceTexture.getViewportWidth(), surfaceTexture.getViewportHeight());
        } else {
            drawTexture2D(textureID, surfaceTexture.getViewportWidth(), surfaceTexture.getViewportHeight());
        }
        texId.unlock();

        // Success means no GL error flag is pending after drawing; an error raised by any earlier
        // call and not yet read would also make this false.
        final int err = GLES20.glGetError();
        return err == GLES20.GL_NO_ERROR;
    }

    /**
     * Clears to transparent black, sets the viewport and draws a 4-vertex triangle strip (one
     * quad) from client-side arrays with the 2D program, then unbinds the texture and disables
     * both attributes.
     */
    private void drawTexture2D(int textureId, int displayWidth, int displayHeight) {
        GLES20.glUseProgram(mSrProgram);

        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(0, 0, displayWidth, displayHeight);

        ((Buffer) mTriangleVertices).position(TRIANGLE_VERTICES_DATA_POS_OFFSET);
        GLES20.glVertexAttribPointer(maSrPositionHandle, 3, GLES20.GL_FLOAT, false, TRIANGLE_VERTICES_DATA_STRIDE_BYTES, mTriangleVertices);
        GLES20.glEnableVertexAttribArray(maSrPositionHandle);

        ((Buffer) mTextureVertices).position(TRIANGLE_VERTICES_DATA_UV_OFFSET);
        GLES20.glVertexAttribPointer(maSrTextureHandle, 2, GLES20.GL_FLOAT, false, TEXTURE_VERTICES_DATA_STRIDE_BYTES, mTextureVertices);
        GLES20.glEnableVertexAttribArray(maSrTextureHandle);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glDisableVertexAttribArray(maSrPositionHandle);
        GLES20.glDisableVertexAttribArray(maSrTextureHandle);
    }

    /**
     * Same quad draw as drawTexture2D but with the OES program, uploading the frame's transform
     * matrix and binding to the external-texture target.
     */
    private void drawOes(int textureId, VideoSurfaceTexture surfaceTexture, int displayWidth, int displayHeight) {
        GLES20.glUseProgram(mProgram);
        surfaceTexture.getTransformMatrix(mSTMatrix);

        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(0, 0, displayWidth, displayHeight);

        ((Buffer) mTriangleVertices).position(TRIANGLE_VERTICES_DATA_POS_OFFSET);
        GLES20.glVertexAttribPointer(maPositionHandle, 3, GLES20.GL_FLOAT, false, TRIANGLE_VERTICES_DATA_STRIDE_BYTES, mTriangleVertices);
        GLES20.glEnableVertexAttribArray(maPositionHandle);

        ((Buffer) mTextureVertices).position(TRIANGLE_VERTICES_DATA_UV_OFFSET);
        GLES20.glVertexAttribPointer(maTextureHandle, 2, GLES20.GL_FLOAT, false, TEXTURE_VERTICES_DATA_STRIDE_BYTES, mTextureVertices);
        GLES20.glEnableVertexAttribArray(maTextureHandle);

        GLES20.glUniformMatrix4fv(muSTMatrixHandle, 1, false, mSTMatrix, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        // The sampler uniform is never set, so it keeps its default unit 0, which is why texture
        // unit 0 is selected.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glDisableVertexAttribArray(maPositionHandle);
        GLES20.glDisableVertexAttribArray(maTextureHandle);
    }

    /**
     * Skipped entirely when mState is -1; the super-resolution program is only built if mSROpen is
     * already set.
     */
    @Override
    public void initGLComponents() {

        if (mState == -1) {
            return;
        }

        setupGraphics();
        setupSrGraphics();
    }

    /**
     * Programs are deleted only when a positive handle exists; the handle fields keep their old
     * values afterwards.
     */
    @Override
    public void deinitGLComponents() {
        TextureRenderLog.d(LOG_TAG, "delete program");
        if (mProgram > 0) {
            GLES20.glDeleteProgram(mProgram);
        }

        if (mSrProgram > 0) {
            GLES20.glDeleteProgram(mSrProgram);
        }
    }

    @Override
    public void onInternalStateChanged(int state) {
    }

    /**
     * Releases and drops the wrapper; mSuperAlgType keeps its value, so a later config with the
     * same type does not build a new one.
     */
    @Override
    public void deinitSrComponents() {
        if (mOclSr != null) {
            TextureRenderLog.d(LOG_TAG, "release video sr");
            mOclSr.ReleaseVideoOclSr();
            mOclSr = null;
        }
    }

    /**
     * Message 12 applies a super-resolution config; message 25 manages extra output surfaces,
     * where arg1 1 adds one, 2 releases one and 3 releases all, and any other arg1 is ignored.
     */
    @Override
    public void handleGLThreadMessage(Message msg) {
        switch (msg.what) {
            case 12:
                setSuperResolutionConfig(msg);
                break;
            case 25:
                Bundle msgData = msg.getData();
                Surface surface = (Surface) ZeusTransformUtils.preCheckCast(msgData.getParcelable("surface"), Surface.class, "com.byted.dpsdklivesp");
                VideoSurfaceTexture texture = (VideoSurfaceTexture) ZeusTransformUtils.preCheckCast(msgData.getSerializable("texture"), VideoSurfaceTexture.class, "com.byted.dpsdklivesp");
                if (msg.arg1 == 1) {
                    texture.initExtraSurface(surface);
                } else if (msg.arg1 == 2) {
                    texture.releaseExtraSurface(surface);
                } else if (msg.arg1 == 3) {
                    texture.releaseAllExtraSurface();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updateDisplaySize(int width, int height) {
    }

    /**
     * Reads the algorithm type, optional maximum texture size and three required strings from the
     * message bundle; only the kernel path and type are passed on to the wrapper.
     */
    private void setSuperResolutionConfig(Message msg) {
        Bundle bundle = msg.getData();
        if (bundle == null) {
            TextureRenderLog.d(LOG_TAG, "set super resolution config but missing bundle?");
            return;
        }
        int srAlgType = bundle.getInt("srAlgType");
        int srMaxTextureWidth = bundle.getInt("srMaxSizeWidth");
        int srMaxTextureHeight = bundle.getInt("srMaxSizeHeight");
        String srAlgKernelBinPath = (String) ZeusTransformUtils.preCheckCast(bundle.getSerializable("kernelBinPath"), String.class, "com.byted.dpsdklivesp");
        String srAlgmodleName = (String) ZeusTransformUtils.preCheckCast(bundle.getSerializable("oclModleName"), String.class, "com.byted.dpsdklivesp");
        String srAlgmodleNameDsp = (String) ZeusTransformUtils.preCheckCast(bundle.getSerializable("dspModleName"), String.class, "com.byted.dpsdklivesp");

        // All three strings must be present and non-empty, or the config is dropped and the
        // current wrapper is left as it is.
        if (srAlgKernelBinPath == null || srAlgKernelBinPath.isEmpty() || srAlgmodleName == null || srAlgmodleName.isEmpty() ||
                srAlgmodleNameDsp == null || srAlgmodleNameDsp.isEmpty()) {
            TextureRenderLog.d(LOG_TAG, "sr config is empty");
            return;
        }

        // The wrapper is rebuilt only when the type changes: with current type 3, a config of 0
        // releases any old wrapper and initialises a new one, and a second config of 0 does
        // nothing.
        if (mSuperAlgType != srAlgType) {
            if (mOclSr != null) {
                TextureRenderLog.d(LOG_TAG, "release prev SR instance");
                mOclSr.ReleaseVideoOclSr();
                mOclSr = null;
            }

            TextureRenderLog.d(LOG_TAG, "start init sr");
            mOclSr = new VideoOCLSRWrapper();
            // A non-positive width or height selects the init without a size limit; otherwise the
            // size form is used, which takes height before width.
            if (srMaxTextureWidth <= 0 || srMaxTextureHeight <= 0) {
                if (!mOclSr.InitVideoOclSr(srAlgKernelBinPath, srAlgType, true)) {
                    // On failure mSuperAlgType is not updated, so repeating the same config
                    // retries initialisation.
                    mInitSRError = true;
                    TextureRenderLog.d(LOG_TAG, "sr init failed");
                    mOclSr.ReleaseVideoOclSr();
                    mOclSr = null;
                    return;
                }
            } else {
                if (!mOclSr.InitVideoOclSr(srAlgKernelBinPath, srAlgType, true, srMaxTextureHeight, srMaxTextureWidth)) {
                    mInitSRError = true;
                    TextureRenderLog.d(LOG_TAG, "sr init set max texture size failed");
                    mOclSr.ReleaseVideoOclSr();
                    mOclSr = null;
                    return;
                }
            }
            // The type is recorded only after a successful init, which is what the change check
            // above compares against.
            mSuperAlgType = srAlgType;
            TextureRenderLog.d(LOG_TAG, "init sr success");
        }
    }
}
