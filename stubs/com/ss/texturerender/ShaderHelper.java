/*
 * Stand-in for the texture renderer's GL shader helpers: compile a shader, link a program.
 */
package com.ss.texturerender;

import android.opengl.GLES20;

public class ShaderHelper {

    public static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
        }
        return shader;
    }

    /** attributes: unused here (no attribute locations are bound before linking). */
    public static int createAndLinkProgram(int vertexShader, int fragmentShader, Object attributes) {
        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);
        }
        return program;
    }
}
