/*
 * Stand-in for the texture renderer's OpenCL super-resolution module. It is not available here:
 * init fails, so the renderer draws the plain texture.
 */
package com.ss.texturerender;

public class VideoOCLSRWrapper {

    public boolean InitVideoOclSr(String kernelBinPath, int algType, boolean isOes) {
        return false;
    }

    public boolean InitVideoOclSr(String kernelBinPath, int algType, boolean isOes, int maxHeight, int maxWidth) {
        return false;
    }

    public int VideoOclSrOesProcess(int textureId, int width, int height, float[] matrix, boolean isOes) {
        return -1;
    }

    public int GetVideoOclSrOutput() {
        return -1;
    }

    public void ReleaseVideoOclSr() {
    }
}
