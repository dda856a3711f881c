/*
 * Each constant holds its int in value: client version 2, an RGBA 8-8-8-8 colour buffer, a 16-bit
 * depth buffer and an 8-bit stencil buffer.
 */
package org.egret.runtime.core;

/** The EGL context version and the sizes of the frame buffer that GLView asks for. */
public enum EGLSetting {
    CLIENT_VERSION(2),
    RED_SIZE(8),
    GREEN_SIZE(8),
    BLUE_SIZE(8),
    ALPHA_SIZE(8),
    DEPTH_SIZE(16),
    STENCIL_SIZE(8);

    public final int value;

    EGLSetting(int value) {
        this.value = value;
    }
}
